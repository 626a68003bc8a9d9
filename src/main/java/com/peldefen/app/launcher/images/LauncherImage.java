/*
 * Base view for launcher images: it keeps its model, holds services injected after construction,
 * and on click sends the model's onClick actions to the action dispatcher.
 */
package com.peldefen.app.launcher.images;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.launcher.LauncherManager;
import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.actions.ActionDispatcher;
import com.peldefen.app.launcher.models.ImageModel;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Presents general image widget which can run different actions on touch
 */
public class LauncherImage extends ImageView {

    /**
     * Set once in the constructor; subclasses read it for the image name and size.
     */
    protected final ImageModel mModel;

    @Inject
    ActionDispatcher mActionDispatcher;
    @Inject
    IContentReader mContentReader;
    @Inject
    Bus mBus;
    @Inject
    ScreenDimensionHelper mScreenDimensionHelper;
    @Inject
    LauncherManager mLauncherManager;

    public LauncherImage(ImageModel model, Context context) {
        super(context);
        mModel = model;
        setEventHandlers();
    }

    private void setEventHandlers() {
        // The listener reads mActionDispatcher only when a click happens, so injection must finish
        // before the first click, not before construction.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionDispatcher.DispatchAction(mModel.onClick);
            }
        });
    }
}
