/*
 * Base for reflectively built launcher actions, holding the model and bus that subclasses use when
 * performing.
 */
package com.peldefen.app.launcher.actions;

import com.peldefen.app.launcher.models.ActionModel;
import com.squareup.otto.Bus;

import java.util.Map;

public abstract class LauncherAction {
	protected final ActionModel mModel;
	protected final Bus mBus;

	public abstract void performAction(Map<String, String> details);

	/**
	 * ActionDispatcher looks up this exact (ActionModel, Bus) signature, so subclasses must keep
	 * it.
	 */
	public LauncherAction(ActionModel model, Bus bus) {
		mModel = model;
		mBus = bus;
	}
}
