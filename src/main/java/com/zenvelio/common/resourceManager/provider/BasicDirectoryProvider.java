/*
 * Turns ContentOptions into concrete directories. The root is shared external storage when
 * External is set and the app's private files directory otherwise. The content directory is
 * options.Directory beneath that root.
 */
package com.zenvelio.common.resourceManager.provider;

import android.content.Context;
import android.os.Environment;

import com.zenvelio.common.misc.DataValidator;

import java.io.File;

public class BasicDirectoryProvider implements IDirectoryProvider {
    private final Context mContext;


    public BasicDirectoryProvider(Context context) {
        DataValidator.throwIfNull(context, "Context cannot be null.");

        mContext = context;
    }

    @Override
    public File getRootDir(ContentOptions options) {
        // Null options are rejected through DataValidator before a root is chosen.
        DataValidator.throwIfNull(options, "Update options cannot be null.");

        return options.External
                ? Environment.getExternalStorageDirectory()
                : mContext.getFilesDir();
    }

    @Override
    public File getContentDir(ContentOptions options) {
        DataValidator.throwIfNull(options, "Update options cannot be null.");
        DataValidator.throwIfStringNullOrEmpty(options.Directory, "Directory cannot be null or empty string.");

        // For example, internal options with the default directory give <filesDir>/content.
        return new File(getRootDir(options), options.Directory);
    }

    @Override
    public File getSettingsDir() {
        // Settings always sit under the external root in a hidden ".preferences" folder, whatever
        // options callers use elsewhere.
        return new File(getRootDir(new ContentOptions(true)).toString(), ".preferences");
    }
}
