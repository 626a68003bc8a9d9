/*
 * Callback told whether the screen has just turned off.
 */
package com.zenvelio.common.screen;

public interface IScreenChangedListener {
	void screenChange(boolean screenOFF);
}
