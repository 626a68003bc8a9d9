/*
 * A Button styled from a ButtonModel, whose click runs the model's onClick actions through
 * ActionDispatcher. ButtonFactory constructs it, injects the helper fields and then calls
 * buildButton, which sets text, size, colour, typeface and the click listener.
 */
package com.peldefen.app.launcher.buttons;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.actions.ActionDispatcher;
import com.peldefen.app.launcher.models.ButtonModel;
import com.peldefen.app.launcher.models.Direction;
import com.peldefen.app.launcher.text.TypefaceHelper;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class LauncherButton extends Button {
	/**
	 * These injected fields stay null until ButtonFactory injects them, so buildButton must not
	 * run before that.
	 */
	@Inject ScreenDimensionHelper mScreenDimensionHelper;
	@Inject ActionDispatcher mActionDispatcher;
	@Inject Bus mBus;
	@Inject TypefaceHelper mTypefaceHelper;

	protected final ButtonModel mModel;

	public LauncherButton(ButtonModel buttonModel, Context context) {
		super(context);

		mModel = buttonModel;
	}

	void buildButton() {
		// Text, styling and the click listener are all set only when buttonText is non-empty, so a
		// button without text does nothing on click.
		if (!TextUtils.isEmpty(mModel.buttonText)) {
			setText(mModel.buttonText);

			if (mModel.textHeight > 0) {
				// textHeight is in model units, turned into pixels along the vertical direction
				// and applied in raw pixels so Android adds no scaling of its own.
				setTextSize(TypedValue.COMPLEX_UNIT_PX,
						mScreenDimensionHelper.getModelToPixel(Direction.VERTICAL, mModel.textHeight));
			}

			if (!TextUtils.isEmpty(mModel.textColor)) {
				// An unparseable colour string throws here, and ButtonFactory catches it.
				setTextColor(Color.parseColor(mModel.textColor));
			}

			setFontTypeface();

			setEventHandlers();
		}
	}

	private void setEventHandlers() {
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each action in the onClick list is dispatched in order.
				mActionDispatcher.DispatchAction(mModel.onClick);
			}
		});
	}

	private void setFontTypeface() {
		if (!TextUtils.isEmpty(mModel.font)) {
			setTypeface(mTypefaceHelper.getTypeface(mModel.font));
		}
	}

}
