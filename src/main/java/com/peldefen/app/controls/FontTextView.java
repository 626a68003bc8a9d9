package com.peldefen.app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.TypefaceStore;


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
        // The attribute's enum values follow the order of TypefaceStore.Type (bold = 0). Without
        // it the text keeps the default typeface.
        int font = a.getInt(R.styleable.FontTextView_font, -1);
        a.recycle();

        if (font >= 0) {
            TypefaceStore.apply(this, TypefaceStore.Type.values()[font]);
        }
    }
}
