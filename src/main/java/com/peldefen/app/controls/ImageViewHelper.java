package com.peldefen.app.controls;

import android.widget.ImageView;

public class ImageViewHelper {

    /**
     * Lets go of the view's drawable. A null view is ignored.
     */
    public static void cleanup(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
