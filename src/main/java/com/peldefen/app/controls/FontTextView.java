package com.peldefen.app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.TypefaceStore;

import java.util.Locale;

/**
 * TextView that takes one of the app's fonts from its "font" attribute.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // The attribute names a TypefaceStore.Type in lower case, e.g. "thin_italic". Without it
        // the text keeps the default typeface.
        String font = a.getString(R.styleable.FontTextView_font);
        a.recycle();

        if (font != null) {
            TypefaceStore.apply(this, TypefaceStore.Type.valueOf(font.toUpperCase(Locale.US)));
        }
    }
}
