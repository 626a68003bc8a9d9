/*
 * A launcher button whose background is transparent with a two-pixel border in the model's
 * borderColor, drawn after the base styling.
 */
package com.peldefen.app.launcher.buttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.peldefen.app.launcher.models.ButtonModel;

public class TransparentWithBorderButton extends LauncherButton {
	public TransparentWithBorderButton(ButtonModel buttonModel, Context context) {
		super(buttonModel, context);
	}

	@Override
	void buildButton() {
		super.buildButton();

		GradientDrawable gd = new GradientDrawable();
		gd.setColor(0x00000000); // transparent
		// The border is set even when the button has no text; an unparseable borderColor throws,
		// which ButtonFactory catches.
		gd.setStroke(2,  Color.parseColor(mModel.borderColor));

		setBackground(gd);
	}
}
