/*
 * Loads the launcher screen definitions and decides whether this app build can show them. The
 * manifest.json found under the launcher content module's directory, Type and contentIdentifier
 * from the database, is parsed with Gson into a LauncherModel. Every layout in the three
 * orientation lists is then checked against the fragment, button, image and text factories and the
 * action dispatcher. The outcome is kept in mLauncherModelVerified, which getLauncherLayoutModel
 * reads, so buildLauncherModel must run first; until it succeeds, callers get the layout from the
 * bundled app_update_required resource.
 */
package com.peldefen.app.launcher;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvelio.common.io.FileUtil;
import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.R;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.launcher.actions.ActionDispatcher;
import com.peldefen.app.launcher.buttons.ButtonFactory;
import com.peldefen.app.launcher.fragments.LauncherFragmentFactory;
import com.peldefen.app.launcher.images.ImageFactory;
import com.peldefen.app.launcher.models.ActionModel;
import com.peldefen.app.launcher.models.ButtonModel;
import com.peldefen.app.launcher.models.ImageModel;
import com.peldefen.app.launcher.models.LauncherLayoutModel;
import com.peldefen.app.launcher.models.LauncherModel;
import com.peldefen.app.launcher.models.ScreenType;
import com.peldefen.app.launcher.models.TextModel;
import com.peldefen.app.launcher.text.TextFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads the launcher model from the launcher content manifest and
 * verifies that all of its components are supported.
 */
@Singleton
public class LauncherManager {


    public final static String LAUNCHER_LAYOUT_TYPE_01 = "TYPE_01";

    private static String[] supportedLayouts = new String[]{
        LAUNCHER_LAYOUT_TYPE_01,
    };

    private LauncherModel mLauncherModel;
    /**
     * Written only by verifyModel; false until a model has loaded and passed every check.
     */
    private boolean mLauncherModelVerified;
    /**
     * Cached directory path, written by both getDirPath and readLauncherManifest.
     */
    private String mDirPath;

    @Inject
    DbManager mDbManager;

    @Inject
    public LauncherManager() {
    }


    @Inject
    IContentReader mContentReader;

    @Inject
    LauncherFragmentFactory mLauncherFragmentFactory;

    @Inject
    ButtonFactory mButtonFactory;

    @Inject
    ImageFactory mImageFactory;

    @Inject
    TextFactory mTextFactory;

    @Inject
    ActionDispatcher mActionDispatcher;

    @Inject
    Context mContext;


    public boolean buildLauncherModel(Context context) {

        String jsonString = readLauncherManifest();

        Gson gson = new Gson();

        // Cleared before parsing so that a parse that throws leaves null, not a model from an
        // earlier build.
        mLauncherModel = null;

        try {
            mLauncherModel = gson.fromJson(jsonString, LauncherModel.class);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" before it is
            // logged.
            Log.e(this.getClass().getSimpleName(), String.valueOf(e.getMessage()));
        }

        // A null model fails here, so a read or parse failure returns false.
        return verifyModel();
    }

    /**
     * Returns the layout for the given screen type and id. If the
     * launcher model failed verification, the app-update-required
     * layout is returned instead.
     */
    public LauncherLayoutModel getLauncherLayoutModel(ScreenType screenType, String launcherId) {

        LauncherLayoutModel launcherLayoutModel;

        // Any unverified state falls back to the error layout, including when buildLauncherModel
        // has never run or when its last run failed.
        if (!mLauncherModelVerified) {
            launcherLayoutModel = getAppUpdateRequiredLayoutModel(screenType);
        } else {
            launcherLayoutModel = mLauncherModel.findLayoutModelById(screenType, launcherId);
        }

        return launcherLayoutModel;
    }

    private LauncherLayoutModel getAppUpdateRequiredLayoutModel(ScreenType screenType) {

        // The raw resource is read and parsed again on every call; nothing is cached.
        String model = FileUtil.readFileAsString(mContext.getResources(), R.raw.app_update_required);

        Gson gson = new Gson();
        LauncherModel errorModel = gson.fromJson(model, LauncherModel.class);
        return errorModel.findLayoutModelById(screenType, null);
    }

    public String getDirPath() {
        // Built lazily on first use; a module with Type X and contentIdentifier Y gives "X/Y".
        if (mDirPath == null) {
            ContentModule launcherModule = mDbManager.getLauncherModule();
            mDirPath = launcherModule.Type + "/" + launcherModule.contentIdentifier;
        }

        return mDirPath;
    }

    private boolean verifyModel() {
        // Reset first so a failed rebuild cannot leave an earlier true in place.
        mLauncherModelVerified = false;
        if (mLauncherModel == null) {
            Log.e(getClass().getName(), "Failed to load launcher model.");
            return false;
        } else if (verifyLayouts(mLauncherModel.landscape_4_3)
                && verifyLayouts(mLauncherModel.landscape_16_10)
                && verifyLayouts(mLauncherModel.portrait_9_16)
                ) {
            // All three orientation lists must pass; the && chain stops at the first list that
            // fails.
            mLauncherModelVerified = true;
            return true;
        }

        return false;
    }

    private boolean verifyLayouts(ArrayList<LauncherLayoutModel> layouts) {
        // A missing orientation list counts as passing, so a manifest with only a landscape_16_10
        // section still verifies.
        if (layouts != null) {
            for (LauncherLayoutModel layout : layouts) {
                // One unsupported component type anywhere rejects the whole model, not just this
                // layout.
                if (!mLauncherFragmentFactory.isTypeSupported(layout.layoutType)) {
                    return false;
                }
                // Each button needs a supported type, and so does every action in its onClick
                // list.
                for (ButtonModel button : layout.buttons) {
                    if (!mButtonFactory.isTypeSupported(button.buttonType)) {
                        return false;
                    }
                    for (ActionModel action : button.onClick) {
                        if (!mActionDispatcher.isTypeSupported(action.action)) {
                            return false;
                        }
                    }
                }
                // Images get the same two checks as buttons, their own type and every onClick
                // action.
                for (ImageModel image : layout.images) {
                    if (!mImageFactory.isTypeSupported(image.imageType)) {
                        return false;
                    }
                    for (ActionModel action : image.onClick) {
                        if (!mActionDispatcher.isTypeSupported(action.action)) {
                            return false;
                        }
                    }
                }
                // Texts are checked by type only; they carry no actions here.
                for (TextModel text : layout.texts) {
                    if (!mTextFactory.isTypeSupported(text.textType)) {
                        return false;
                    }
                }
            }
        }

        // Reached only when every component checked was supported, or when the list was null.
        return true;
    }

    private String readLauncherManifest() {
        StringBuilder manifestStr = new StringBuilder();

        ContentModule launcherModule = mDbManager.getLauncherModule();

        try {
            // Also refreshes the mDirPath cache that getDirPath reads.
            mDirPath = launcherModule.Type + "/" + launcherModule.contentIdentifier;

            // try-with-resources closes the reader chain even when reading throws.
            try (InputStream is = mContentReader.readManifest(ReadOptions.createInternal(mDirPath), "manifest.json");
                 InputStreamReader instr = new InputStreamReader(is);
                 BufferedReader br = new BufferedReader(instr)) {

                String nextLine = br.readLine();

                // Lines are joined without separators, which JSON parsing tolerates because line
                // breaks are only whitespace between tokens.
                while (nextLine != null) {
                    manifestStr.append(nextLine);
                    nextLine = br.readLine();
                }
            }
        } catch (Exception e) {
            // Any failure is swallowed, so the method returns whatever text was read before the
            // error, possibly an empty string.
            e.printStackTrace();
        }

        return manifestStr.toString();
    }

}
