/*
 * Builds one launcher screen as a FrameLayout in which every child is placed by model margins and
 * sizes converted to pixels. An optional background bitmap is set first, then images, texts and
 * buttons are added in that order. Later children draw on top, so buttons sit above texts and
 * texts above images. The created views are kept in lists, and image ids are kept in the same
 * order as the images.
 */
package com.peldefen.app.launcher.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.peldefen.app.launcher.buttons.LauncherButton;
import com.peldefen.app.launcher.images.ImageLoader;
import com.peldefen.app.launcher.images.LauncherImage;
import com.peldefen.app.launcher.models.ButtonModel;
import com.peldefen.app.launcher.models.Direction;
import com.peldefen.app.launcher.models.ImageModel;
import com.peldefen.app.launcher.models.TextModel;
import com.peldefen.app.launcher.text.LauncherText;

import java.util.ArrayList;

public class SingleSegmentFragment extends LauncherFragment {
    /**
     * The lists are filled in onCreateView and are null before it runs.
     */
    ArrayList<LauncherButton> mButtons;
    ArrayList<LauncherImage> mImages;
    ArrayList<LauncherText> mTexts;
    ArrayList<Integer> mImageIds;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A FrameLayout stacks children at the top-left, so each child's position comes only from
        // the left and top margins set in createLayoutParams.
        final FrameLayout mainLayout = new FrameLayout(getActivity());

        // The lists are recreated on every onCreateView, so a rebuilt view does not keep the
        // previous view's children.
        mImages = new ArrayList<>();
        mTexts = new ArrayList<>();
        mButtons = new ArrayList<>();
        mImageIds = new ArrayList<>();

        // The background is set only when the model names an image; the bitmap is scaled for the
        // model's width and height.
        if (mModel.backgroundImage != null) {
            final Bitmap bitmap = ImageLoader.loadScaledBitmap(
                    mContentReader,
                    mScreenDimensionHelper,
                    mLauncherManager.getDirPath(),
                    mModel.backgroundImage,
                    mModel.width, mModel.height);
            mainLayout.setBackground(new BitmapDrawable(getActivity().getResources(), bitmap));
        }

        // Image views get consecutive ids starting from this value
        int imageViewId = 23456;
        for (ImageModel imageModel : mModel.images) {
            final LauncherImage image = mImageFactory.buildImage(imageModel, getActivity());
            image.setPadding(0, 0, 0, 0);
            mImages.add(image);
            // The id is assigned before it is recorded, so with three images the views get 23456,
            // 23457 and 23458, and mImageIds holds those ids in the same order as mImages.
            image.setId(imageViewId++);
            mImageIds.add(image.getId());
            mainLayout.addView(image, createLayoutParams(imageModel.leftMargin, imageModel.topMargin, imageModel.width, imageModel.height));
        }

        for (TextModel textModel : mModel.texts) {
            final LauncherText text = mTextFactory.buildText(textModel, getActivity());
            text.setPadding(0, 0, 0, 0);
            mTexts.add(text);
            mainLayout.addView(text, createLayoutParams(textModel.leftMargin, textModel.topMargin, textModel.width, textModel.height));
        }

        // Buttons are added last, so they are drawn above the images and texts that overlap them.
        for (ButtonModel buttonModel : mModel.buttons) {
            final LauncherButton button = mButtonFactory.buildButton(buttonModel, getActivity());
            button.setPadding(0, 0, 0, 0);
            mainLayout.addView(button, createLayoutParams(buttonModel.leftMargin, buttonModel.topMargin, buttonModel.width, buttonModel.height));
            mButtons.add(button);
        }

        return mainLayout;
    }

    private void animateChildren(FrameLayout mainLayout) {
        // Each child starts 5% of its own height above its place and slides down; a 200-pixel-tall
        // view starts 10 pixels higher and slows as it settles.
        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.05f, Animation.RELATIVE_TO_SELF, 0);
        an.setDuration(500);
        an.setInterpolator(new DecelerateInterpolator());

        AlphaAnimation alpha = new AlphaAnimation(0.7f, 1);
        alpha.setDuration(700);

        // false lets each animation keep its own interpolator, so only the slide decelerates.
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(an);
        as.addAnimation(alpha);

        LayoutAnimationController lac = new LayoutAnimationController(as);
        mainLayout.setLayoutAnimation(lac);
        // Each child starts one tenth of the animation's duration after the previous one, giving a
        // staggered entry.
        lac.setDelay(.1f);
    }

    /**
     * Widths and left margins are converted along the horizontal axis and heights and top margins
     * along the vertical axis; the right and bottom margins stay zero.
     */
    private FrameLayout.LayoutParams createLayoutParams(int leftMargin, int topMargin, int width, int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                mScreenDimensionHelper.getModelToPixel(Direction.HORIZONTAL, width),
                mScreenDimensionHelper.getModelToPixel(Direction.VERTICAL, height)
        );
        layoutParams.setMargins(
                mScreenDimensionHelper.getModelToPixel(Direction.HORIZONTAL, leftMargin),
                mScreenDimensionHelper.getModelToPixel(Direction.VERTICAL, topMargin),
                0, 0
        );
        return layoutParams;
    }
}
