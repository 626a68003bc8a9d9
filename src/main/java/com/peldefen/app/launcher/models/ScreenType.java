/*
 * Chooses which of LauncherModel's three layout lists a lookup searches.
 */
package com.peldefen.app.launcher.models;

import java.io.Serializable;

public enum ScreenType implements Serializable {
  LAND_16_10,
  LAND_4_3,
  PORT_9_16;
}
