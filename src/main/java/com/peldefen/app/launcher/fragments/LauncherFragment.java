/*
 * Base class for launcher screen fragments: it holds the injected helpers that subclasses use to
 * build views, and in onCreate it reads the layout model that describes the screen.
 */
package com.peldefen.app.launcher.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.launcher.LauncherManager;
import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.buttons.ButtonFactory;
import com.peldefen.app.launcher.images.ImageFactory;
import com.peldefen.app.launcher.models.LauncherLayoutModel;
import com.peldefen.app.launcher.text.TextFactory;

import javax.inject.Inject;

public class LauncherFragment extends Fragment {
    /**
     * Protected so subclasses can read it; it is null until onCreate has run.
     */
    protected LauncherLayoutModel mModel;
    /**
     * Fragment does not fill these fields itself; they are assigned when the object graph injects
     * the instance after construction.
     */
    @Inject
    ScreenDimensionHelper mScreenDimensionHelper;
    @Inject
    ButtonFactory mButtonFactory;
    @Inject
    IContentReader mContentReader;
    @Inject
    LauncherManager mLauncherManager;
    @Inject
    ImageFactory mImageFactory;
    @Inject
    TextFactory mTextFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, holding the model under the key
        // "LauncherLayoutModel", which is the same key LauncherFragmentFactory.buildScreen uses.
        mModel = (LauncherLayoutModel) getArguments().getSerializable(LauncherLayoutModel.class.getSimpleName());
    }
}
