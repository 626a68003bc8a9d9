/*
 * Keeps one Typeface per font type for the process. Both apply and the named providers in
 * AppModule go through get, which builds a type's font on first use and caches it in a static map
 * guarded by the class lock.
 */
package com.peldefen.app;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

import com.zenvelio.common.io.FileUtil;

/**
 * The app's fonts, read once from their raw resources.
 */
public class TypefaceStore {

    /**
     * Several types share a raw file, for example LIGHT and THIN; each still gets its own cached
     * Typeface, built from the same cache file.
     */
    public enum Type {
        BOLD(R.raw.helvetica_neue_bd),
        MEDIUM(R.raw.helvetica_neue_md),
        ROMAN(R.raw.helvetica_neue_roman),
        LIGHT(R.raw.helvetica_neue_lt),
        THIN(R.raw.helvetica_neue_lt),
        THIN_ITALIC(R.raw.helvetica_neue_lt_std_ltit),
        SAMSUNG_400(R.raw.roboto_regular),
        SAMSUNG_400C(R.raw.roboto_regular),
        SAMSUNG_700(R.raw.roboto_medium),
        SAMSUNG_700C(R.raw.roboto_medium),
        SAMSUNG_SHARP_SANS_BOLD(R.raw.helvetica_neue_bd);

        final int mRawId;

        Type(int rawId) {
            mRawId = rawId;
        }
    }

    private static final Map<Type, Typeface> sTypefaces = new EnumMap<>(Type.class);

    public static void apply(TextView textView, Type type) {
        textView.setTypeface(get(textView.getContext(), type));
    }

    /**
     * A typeface can only be made from a file, so the raw resource is copied to the cache first.
     */
    static synchronized Typeface get(Context context, Type type) {
        Typeface typeface = sTypefaces.get(type);
        if (typeface == null) {
            // The file is named after the resource entry, so types sharing a raw font overwrite
            // the same cache file.
            File file = new File(context.getCacheDir(), context.getResources().getResourceEntryName(type.mRawId) + ".ttf");
            try (InputStream in = context.getResources().openRawResource(type.mRawId);
                 OutputStream out = new FileOutputStream(file)) {
                FileUtil.copyFile(in, out);
                typeface = Typeface.createFromFile(file);
            } catch (Exception e) {
                // Any failure falls back to the default face, which is cached like a real one, so
                // the read is not retried until the process restarts.
                typeface = Typeface.DEFAULT;
            }
            sTypefaces.put(type, typeface);
        }
        return typeface;
    }
}
