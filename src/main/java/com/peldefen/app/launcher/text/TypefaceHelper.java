package com.peldefen.app.launcher.text;

import android.graphics.Typeface;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Loads the different fonts via Dagger injection and then provides a method to return the
 * right font via lookup
 */
@Singleton
public class TypefaceHelper {
    @Inject
    @Named("samsung_400")
    protected Typeface mSamsung400Font;

    @Inject
    @Named("samsung_700")
    protected Typeface mSamsung700Font;

    @Inject
    @Named("samsung_400c")
    protected Typeface mSamsung400cFont;

    @Inject
    @Named("samsung_700c")
    protected Typeface mSamsung700cFont;

    @Inject
    @Named("samsung_sharp_sans_bold")
    protected Typeface mSamsungSharpSansBoldFont;

    @Inject
    public TypefaceHelper() {

    }

    /**
     * Returns the typeface that corresponds with the given string - uses a lookup to
     * associate strings with the font loaded in dagger
     *
     * @param font font name, case-insensitive
     * @return the matching typeface, or the samsung_700c font if the name is unknown
     */
    public Typeface getTypeface(String font) {
        // A null font throws NullPointerException here. Matching ignores case, so "SAMSUNG_700C"
        // selects the same face as "samsung_700c".
        switch (font.toLowerCase()) {
            case "samsung_400": return mSamsung400Font;
            case "samsung_700": return mSamsung700Font;
            case "samsung_400c": return mSamsung400cFont;
            case "samsung_700c": return mSamsung700cFont;
            case "samsung_sharp_sans_bold": return mSamsungSharpSansBoldFont;
            // Unknown names return the samsung_700c face, so this method returns null only if that
            // injected face is null.
            default: return mSamsung700cFont;
        }
    }
}
