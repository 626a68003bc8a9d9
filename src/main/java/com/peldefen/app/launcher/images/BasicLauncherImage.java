/*
 * Draws a model's image as a plain bitmap over an ImageView: on each draw it loads the image from
 * the launcher directory, scales it to the model's size converted to pixels, and paints it at the
 * top-left corner.
 */
package com.peldefen.app.launcher.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.peldefen.app.launcher.models.ImageModel;

/**
 * Presents image widget on which will be drawn given image without any additional effects
 */
public class BasicLauncherImage extends LauncherImage {

    public BasicLauncherImage(ImageModel model, Context context) {
        super(model, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bitmap = ImageLoader.loadScaledBitmap(mContentReader,
                mScreenDimensionHelper,
                mLauncherManager.getDirPath(),
                mModel.image,
                mModel.width,
                mModel.height);

        // The loader returns null when the reader finds no image, and then nothing is drawn beyond
        // the ImageView's own content.
        if (bitmap != null) {
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
