/*
 * Reads images, video, audio, subtitles and raw text from the app's own packaged resources,
 * finding each item by name with Resources.getIdentifier under the app's package. Images are
 * decoded in two passes so they can be downsampled toward a requested size. If decoding yields
 * nothing or throws, the same request goes to an optional fallback accessor. Video and audio are
 * not opened but returned as android.resource URIs into the raw folder, subtitles are copied once
 * into app-private files so callers get a path, and the strings file is read through Resources
 * rebuilt for the requested language.
 */
package com.zenvelio.common.resourceManager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.zenvelio.common.io.FileUtil;
import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DataValidator;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class ResourceContentAccessor implements IContentAccessor {
    private final Context mContext;
    /**
     * Optional secondary accessor; when null, image lookups that fail simply return null.
     */
    private final IContentAccessor mFallbackAccessor;


    public ResourceContentAccessor(Context context, IContentAccessor fallbackAccessor) {
        DataValidator.throwIfNull(context,
                "Context cannot be null.");

        mContext = context;
        mFallbackAccessor = fallbackAccessor;
    }

    @Override
    public Bitmap readImage(String name, ReadOptions options, int reqHeight, int reqWidth) {
        Bitmap bitmap = null;
        if (name != null && !name.isEmpty()) {
            try {
                Resources res = mContext.getResources();

                // getIdentifier returns 0 when no drawable of that name exists in this package;
                // the decode then gives either a null bitmap or an exception, and both paths lead
                // to the fallback.
                int resourceId = res.getIdentifier(name, "drawable", mContext.getPackageName());

                final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // The first pass only fills outWidth and outHeight without allocating pixels,
                // which is what calculateInSampleSize needs.
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(res, resourceId, bitmapOptions);

                // Calculate inSampleSize
                bitmapOptions.inSampleSize = ImageTools.calculateInSampleSize(bitmapOptions, reqWidth, reqHeight);

                // Decode bitmap with inSampleSize set
                bitmapOptions.inJustDecodeBounds = false;
                // The second pass decodes for real, scaled down by inSampleSize; for example, a
                // sample size of 4 turns a 2000x1000 drawable into about 500x250.
                bitmap = BitmapFactory.decodeResource(res, resourceId, bitmapOptions);
                // A null result is retried through the fallback with the caller's original options
                // and size.
                if (bitmap == null && mFallbackAccessor != null)
                    bitmap = mFallbackAccessor.readImage(name, options, reqHeight, reqWidth);
            } catch (Exception ex) {
                final String errMsg = String.format("Failed to retrieve images resource '%s'", name);
                // The fallback is also consulted when an exception escapes the decode above.
                Logger.e(this.getClass().getSimpleName(), errMsg, ex);

                // Fall back to the secondary accessor if the resource can't be loaded.
                if (mFallbackAccessor != null)
                    bitmap = mFallbackAccessor.readImage(name, options, reqHeight, reqWidth);
            }
        } else {
            // Null or empty names are logged and return null without consulting the fallback.
            Logger.e(this.getClass().getSimpleName(), "Attempted to retrieve image with empty or null name.");
        }

        return bitmap;
    }

    /**
     * Returns the app's own Resources when the default locale's language already equals
     * options.LanguageId, for example default en_US and "en". Otherwise it builds new Resources
     * over the same assets, with its locale set to that language, so locale-qualified resource
     * folders resolve for it.
     */
    private Resources getResourceForLocale(final ReadOptions options) {
        final Resources resource;
        Locale currentLocale = Locale.getDefault();

        if (currentLocale.getLanguage().equals(options.LanguageId)) {
            resource = mContext.getResources();

        } else {
            // The configuration is copied so the app's live configuration is left unchanged.
            Configuration localeConfiguration = new Configuration(mContext.getResources().getConfiguration());
            localeConfiguration.locale = new Locale(options.LanguageId);

            DisplayMetrics dm = new DisplayMetrics();

            WindowManager wm =
                    (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

            // Metrics come from the default display so the rebuilt Resources keeps the device's
            // density.
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            resource = new Resources(mContext.getAssets(), dm, localeConfiguration);
        }
        return resource;
    }

    @Override
    public Uri readVideo(String videoName, ReadOptions readOptions) {
        Uri videoUri;

        if (videoName != null && !videoName.isEmpty()) {
            videoUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/" + videoName);
        } else {
            videoUri = null;
            Logger.e(this.getClass().getSimpleName(), "Attempted to retrieve video with empty or null name.");
        }

        return videoUri;
    }

    @Override
    public String getSubtitlePath(String fileName, ReadOptions readOptions) {
        String subtitlePath;

        // getFileStreamPath points to a file of the same name in the app's private files
        // directory, which serves as the cached copy of the raw resource.
        File mCopiedFile = mContext.getFileStreamPath(fileName);

        // An existing file is reused as is and never refreshed from the resource.
        if (mCopiedFile.exists()) {
            subtitlePath = mCopiedFile.getAbsolutePath();

        } else {
            InputStream is = null;
            OutputStream os = null;

            try {
                int offlineSubtitleResourceId = mContext.getResources().getIdentifier(fileName, "raw", mContext.getPackageName());
                is = mContext.getResources().openRawResource(offlineSubtitleResourceId);
                // Passing false opens the file for overwrite rather than append.
                os = new FileOutputStream(mCopiedFile, false);
                FileUtil.copyFile(is, os);
                subtitlePath = mCopiedFile.getAbsolutePath();

            } catch (Exception e) {
                // An empty string signals failure, and the partial copy is deleted so the exists
                // check above does not later treat it as a finished cache entry.
                subtitlePath = "";
                mCopiedFile.delete();
                e.printStackTrace();

            } finally {
                // Runs on both paths; either stream may still be null if the failure came before
                // it was opened.
                closeStreams(is, os);
            }
        }

        return subtitlePath;
    }

    @Override
    public Uri readHtml(ReadOptions readOptions, String itemName) {
        Log.e(this.getClass().getName(), "Not Implemented");
        return null;
    }

    /**
     * Closes each non-null stream separately, so one failing close does not stop the rest; errors
     * are only printed.
     */
    private void closeStreams(Closeable... closeables) {
        if (closeables != null) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch(IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public Uri readAudio(String audioName, ReadOptions options) {
        Uri audioUri;

        if (audioName != null && !audioName.isEmpty()) {
            // Built the same way as readVideo, without checking that the raw resource exists.
            audioUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/" + audioName);
        } else {
            audioUri = null;
            Logger.e(this.getClass().getSimpleName(), "Attempted to retrieve audio with empty or null name.");
        }

        return audioUri;
    }

    @Override
    public InputStream readStringsFile(ReadOptions options) {
        // Looking the file up in the language-specific resources lets a raw "strings" resource in
        // a locale-qualified folder win for that language.
        final Resources resource = getResourceForLocale(options);

        String stringsFile = "strings";
        int stringsId = resource.getIdentifier(stringsFile, "raw", mContext.getPackageName());

        // An identifier of 0 means no raw "strings" resource and is reported as null; the caller
        // is responsible for closing a returned stream.
        return (stringsId == 0)
                ? null
                : resource.openRawResource(stringsId);
    }

    @Override
    public InputStream readInputStream(ReadOptions options, String itemName) {
        // Strip the '.xml' from the item name.
        String itemFileName = itemName.replace(".xml", "");

        // Every ".xml" occurrence is removed, so "menu.xml" looks up raw "menu". Unlike
        // readStringsFile, this uses the default Resources, not the requested language.
        int resourceId = mContext.getResources().getIdentifier(itemFileName, "raw", mContext.getPackageName());

        // A missing resource yields null rather than an exception.
        return (resourceId == 0)
                ? null
                : mContext.getResources().openRawResource(resourceId);
    }
}
