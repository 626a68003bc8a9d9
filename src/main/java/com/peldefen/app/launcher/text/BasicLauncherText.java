/*
 * Text view variant whose buildText simply runs LauncherText's default build, so the model text is
 * shown unformatted.
 */
package com.peldefen.app.launcher.text;

import android.content.Context;

import com.peldefen.app.launcher.models.TextModel;

public class BasicLauncherText extends LauncherText {
    public BasicLauncherText(TextModel model, Context context) {
        super(model, context);
    }

    @Override
    public void buildText() {
        super.buildText();
    }
}
