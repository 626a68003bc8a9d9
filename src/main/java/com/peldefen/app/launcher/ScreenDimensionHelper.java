/*
 * Works out which launcher screen category the device falls into and scales launcher model
 * coordinates to real pixels. getScreenType reads the current activity's display metrics and the
 * device's tablet flag, then caches both the category and pixel sizes normalised to that
 * category's orientation. getModelToPixel calls getScreenType when needed and divides those sizes
 * by the category's reference layout size to get width and height multipliers. The context must be
 * the App instance, and it must have a current activity.
 */
package com.peldefen.app.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.peldefen.app.App;
import com.peldefen.app.launcher.models.Direction;
import com.peldefen.app.launcher.models.ScreenType;
import com.peldefen.app.utils.AndroidDevice;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Follows the singleton pattern. Screen dimensions are queried from the current device.
 *
 */
@Singleton
public class ScreenDimensionHelper implements Serializable {

    /**
     * Normalised sizes, written only by getScreenType: tablets store landscape width and height,
     * phones portrait.
     */
    private int mScreenHeightPixels;
    private int mScreenWidthPixels;
    private DisplayMetrics mDisplayMetrics;

    private ScreenType mScreenType;

    /**
     * Zero means the multipliers have not been computed yet.
     */
    float mWidthMultiplier = 0;
    float mHeightMultiplier = 0;

    @Inject
    Context mContext;

    @Inject
    AndroidDevice mDevice;

    /**
     * Reference layout size of the launcher model for each screen type.
     */
    private final Map<ScreenType, Point> mModelSizeMap = new HashMap<ScreenType, Point>() {
        {
            put(ScreenType.LAND_16_10, new Point(1280, 800));
            put(ScreenType.LAND_4_3, new Point(1024, 768));
            put(ScreenType.PORT_9_16, new Point(1080, 1920));
        }
    };

    @Inject
    public ScreenDimensionHelper() {
    }

    public ScreenType getScreenType() {

        // Once set, the category is never recomputed, even if the display changes later.
        if (mScreenType != null) {
            return mScreenType;
        }

        mDisplayMetrics = new DisplayMetrics();

        // This cast means the injected context must be the App instance.
        final Activity activity = ((App) mContext).getCurrentActivity();

        activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        //Tablets take the longer side as the width, phones the shorter side.
        mScreenWidthPixels = mDevice.isTablet() ?
            Math.max(mDisplayMetrics.heightPixels, mDisplayMetrics.widthPixels) :
            Math.min(mDisplayMetrics.heightPixels, mDisplayMetrics.widthPixels);

        // Mirrors the width rule above, taking the other side of the screen.
        mScreenHeightPixels = mDevice.isTablet() ?
            Math.min(mDisplayMetrics.heightPixels, mDisplayMetrics.widthPixels) :
            Math.max(mDisplayMetrics.heightPixels, mDisplayMetrics.widthPixels);

        // Long side over short side, so orientation does not matter: 1280x800 gives 1.6 and
        // LAND_16_10, 1024x768 gives about 1.33 and LAND_4_3.
        double aspectRatio = ((double) Math.max(mDisplayMetrics.heightPixels, mDisplayMetrics.widthPixels))
            / ((double) Math.min(mDisplayMetrics.heightPixels, mDisplayMetrics.widthPixels));

        if (mDevice.isTablet()) {
            if (aspectRatio >= 1.5) {
                mScreenType = ScreenType.LAND_16_10;
            } else {
                mScreenType = ScreenType.LAND_4_3;
            }
        } else {
            // Phones are always PORT_9_16, whatever their aspect ratio.
            mScreenType = ScreenType.PORT_9_16;
        }

        return mScreenType;
    }

    /**
     * Scales the model pixel for the current screen.
     */
    public int getModelToPixel(Direction direction, int pixel) {

        // Runs once, then the cached multipliers are reused.
        if (mHeightMultiplier == 0 && mWidthMultiplier == 0) {
            ScreenType screenType = getScreenType();
            Point modelDimensions = mModelSizeMap.get(screenType);
            // A 1920x1200 tablet is LAND_16_10, so both multipliers are 1.5 (1920/1280 and
            // 1200/800).
            mWidthMultiplier = (float) mScreenWidthPixels / (float) modelDimensions.x;
            mHeightMultiplier = (float) mScreenHeightPixels / (float) modelDimensions.y;
        }

        float multiplier = direction == Direction.HORIZONTAL ? mWidthMultiplier : mHeightMultiplier;
        float result = multiplier * pixel;

        // The cast truncates toward zero: 1.5 times 101 gives 151.5, returned as 151.
        return (int) result;
    }

    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        final Activity activity = ((App) mContext).getCurrentActivity();
        // Returns 0 when the current activity's theme does not define actionBarSize.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            // Converts the theme's dimension value to pixels using the app's display metrics.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,mContext.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }
}
