/*
 * Text view variant that renders the model text as HTML: LauncherText.buildText calls this
 * applyText override, which parses the string with Html.fromHtml.
 */
package com.peldefen.app.launcher.text;

import android.content.Context;
import android.text.Html;

import com.peldefen.app.launcher.models.TextModel;

public class HtmlText extends LauncherText {

    public HtmlText(TextModel model, Context context) {
        super(model, context);
    }

    @Override
    protected void applyText(String text) {
        setText(Html.fromHtml(text));
    }
}
