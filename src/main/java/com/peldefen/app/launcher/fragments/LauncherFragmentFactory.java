/*
 * Turns a LauncherLayoutModel into a LauncherFragment by loading the class named by the model's
 * layout type from this package. It then injects the new fragment through the App context and
 * attaches the model as its arguments. Marked @Singleton, so the graph holds one shared factory.
 */
package com.peldefen.app.launcher.fragments;

import android.content.Context;
import android.os.Bundle;

import com.peldefen.app.App;
import com.peldefen.app.launcher.LauncherFactory;
import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.models.LauncherLayoutModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LauncherFragmentFactory extends LauncherFactory {
    @Inject
    ScreenDimensionHelper mScreenDimensionHelper;
    @Inject
    Context mContext;

    @Override
    public boolean isTypeSupported(String type) {
        // Passes this class's package name to the inherited two-argument check, because that
        // package is where buildScreen looks for fragment classes.
        return isTypeSupported(getClass().getPackage().getName(), type);
    }

    @Inject
    public LauncherFragmentFactory() {
    }

    /**
     * Returns null if any step fails, so callers must check the result.
     */
    public LauncherFragment buildScreen(LauncherLayoutModel model) {
        LauncherFragment fragment = null;
        // For example, "SingleSegmentFragment" loads
        // com.peldefen.app.launcher.fragments.SingleSegmentFragment, which needs a public
        // no-argument constructor.
        try {
            // The layout type names a fragment class in this package
            fragment = (LauncherFragment) Class.forName(getClass().getPackage().getName() + "." + model.layoutType).newInstance();
            ((App) mContext).inject(fragment);

            // The key matches the one LauncherFragment.onCreate reads, so the fragment finds its
            // model.
            final Bundle bundle = new Bundle();
            bundle.putSerializable(LauncherLayoutModel.class.getSimpleName(), model);
            fragment.setArguments(bundle);
        }
        catch (Exception e) {
            // Catches every failure, such as an unknown class name, a class that is not a
            // LauncherFragment, no accessible no-argument constructor, or a context that is not an
            // App; after printing it, the method returns the null fragment.
            e.printStackTrace();
        }
        return fragment;
    }
}
