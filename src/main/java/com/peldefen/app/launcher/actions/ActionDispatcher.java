/*
 * Runs launcher actions described by ActionModel entries, each naming a LauncherAction subclass in
 * this package. DispatchAction builds an instance of each named class by reflection, giving it the
 * model and the shared Bus, and calls performAction with the model's details, so subclasses do
 * their work by posting bus messages.
 */
package com.peldefen.app.launcher.actions;

import com.peldefen.app.launcher.LauncherFactory;
import com.peldefen.app.launcher.models.ActionModel;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActionDispatcher extends LauncherFactory {

	@Inject
	public ActionDispatcher() {
	}

	@Inject Bus mBus;

	public void DispatchAction(ArrayList<ActionModel> actions) {
		for(ActionModel actionModel : actions) {
			try {
				// The class name is this package plus the action string; "ShowScreenAction"
				// resolves to com.peldefen.app.launcher.actions.ShowScreenAction, which must have
				// an (ActionModel, Bus) constructor.
				LauncherAction action =
						(LauncherAction) Class.forName(getClass().getPackage().getName() + "." + actionModel.action)
								.getDeclaredConstructor(ActionModel.class, Bus.class)
								.newInstance(actionModel, mBus);
				action.performAction(actionModel.details);
			} catch (Exception e) {
				// A failing action is printed and the loop goes on to the next one; a null list is
				// not caught.
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isTypeSupported(final String action) {
		return isTypeSupported(getClass().getPackage().getName(), action);
	}

}
