/*
 * Turns an action into a bus message asking to go to a store page, carrying the "packageName"
 * value from the details map.
 */
package com.peldefen.app.launcher.actions;

import com.peldefen.app.events.BusMessages;
import com.peldefen.app.launcher.models.ActionModel;
import com.squareup.otto.Bus;

import java.util.Map;

public class DirectToGooglePlayAction extends LauncherAction {
	public DirectToGooglePlayAction(ActionModel model, Bus bus) {
		super(model, bus);
	}

	@Override
	public void performAction(Map<String, String> details) {
		// If the map has no "packageName" entry, the message carries null.
		mBus.post(new BusMessages.MsgLauncherActionDirectToGooglePlay(details.get("packageName")));
	}
}
