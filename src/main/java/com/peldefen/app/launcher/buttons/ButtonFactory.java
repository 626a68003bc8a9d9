/*
 * Creates launcher buttons from ButtonModel entries by reflection. The buttonType names a
 * LauncherButton subclass in this package; the new button gets its fields injected through the App
 * and then builds its look and click handling.
 */
package com.peldefen.app.launcher.buttons;

import android.content.Context;

import com.peldefen.app.App;
import com.peldefen.app.launcher.LauncherFactory;
import com.peldefen.app.launcher.models.ButtonModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ButtonFactory extends LauncherFactory {

	@Inject
	public ButtonFactory() {
	}

	public LauncherButton buildButton(ButtonModel buttonModel, Context context) {
		LauncherButton button = null;
		try {
			// The named class must have a (ButtonModel, Context) constructor;
			// "TransparentWithBorderButton" resolves to this package's class of that name.
			button = (LauncherButton) Class.forName(getClass().getPackage().getName() + "." + buttonModel.buttonType)
							.getDeclaredConstructor(ButtonModel.class, Context.class)
							.newInstance(buttonModel, context);
			((App) context.getApplicationContext()).inject(button);
			button.buildButton();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null if lookup or construction failed; if a later step throws, the partly set up button
		// is still returned.
		return button;
	}

	@Override
	public boolean isTypeSupported(final String buttonType) {
		return isTypeSupported(getClass().getPackage().getName(), buttonType);
	}
}
