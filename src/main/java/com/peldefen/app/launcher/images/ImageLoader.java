/*
 * Loads a named image through the content reader and resizes it to a model-unit size converted to
 * screen pixels, returning null when the reader yields no image.
 */
package com.peldefen.app.launcher.images;

import android.graphics.Bitmap;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.models.Direction;

/**
 * Abstraction for image scaling and loading.
 */
public class ImageLoader {

    public static Bitmap loadScaledBitmap(IContentReader contentReader,
                                          ScreenDimensionHelper dimensionHelper,
                                          String dir,
                                          String image,
                                          int width,
                                          int height) {

        Bitmap bitmap = null;

        Bitmap originalBitmap = contentReader.readImage(
                image,
                ReadOptions.createInternal(dir),0, 0);

        if (originalBitmap != null) {
            // Each axis is converted separately, so the result takes the model's width and height
            // rather than the source image's aspect ratio; filter false scales without bilinear
            // filtering.
            bitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    dimensionHelper.getModelToPixel(Direction.HORIZONTAL, width),
                    dimensionHelper.getModelToPixel(Direction.VERTICAL, height),false);
        }

        return bitmap;
    }
}
