package com.peldefen.app.launcher.text;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.models.Direction;
import com.peldefen.app.launcher.models.TextModel;

import javax.inject.Inject;

/**
 * Text view configured from a TextModel. Its two helpers are field-injected, so they stay null
 * until injection runs after construction.
 */
public class LauncherText extends TextView {

    @Inject
    TypefaceHelper mTypefaceHelper;

    @Inject
    ScreenDimensionHelper mScreenDimensionHelper;

    private final TextModel mModel;

    public LauncherText(TextModel model, Context context) {
        super(context);
        mModel = model;
    }

    /**
     * Called to begin building this text view
     * based on the text module configuration
     */
    public void buildText() {
        // Goes through applyText so subclasses can format the text. This runs before the size and
        // color are set.
        applyText(mModel.text);

        // A height of zero or less keeps the view's default size. The model height is converted to
        // pixels along the vertical axis.
        if (mModel.textHeight > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mScreenDimensionHelper.getModelToPixel(Direction.VERTICAL, mModel.textHeight));
        }

        if (!TextUtils.isEmpty(mModel.textColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            setTextColor(Color.parseColor(mModel.textColor));
        }

        // Applied on every build, so a false value turns single-line mode off.
        setSingleLine(mModel.isSingleLine);
        // Runs last. A font name unknown to TypefaceHelper falls back to its default face.
        setFontTypeface();
    }

    /**
     * Overwritten in subclass to apply formatting before showing on the view
     * @param text text to show
     */
    protected void applyText(String text) {
        setText(text);
    }

    /*
     * Looks up and sets the font on the view based on the module text attribute
     */
    protected void setFontTypeface() {
        if (!TextUtils.isEmpty(mModel.font)) {
            setTypeface(mTypefaceHelper.getTypeface(mModel.font));
        }
    }
}
