/*
 * Wraps file-system steps for app content folders under the Context's files directory.
 */
package com.peldefen.app.utils;

import android.content.Context;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DirectoryManager {
    @Inject
    Context mContext;

    @Inject
    public DirectoryManager() {
    }

    public void createDirectory(File dir) {
        dir.mkdir();
    }

    public void deleteDirectory(File dir) {
        dir.delete();
    }

    public String getAssetPath() {
        return mContext.getFilesDir() + "/content";
    }

    /**
     * Recurses depth-first so children are removed before the directory itself; a null listFiles
     * result counts as having no children.
     */
    public void DeleteDirectoryAndFiles(File dir) {
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children != null ? children : new File[0]) {
                DeleteDirectoryAndFiles(child);
            }
        }
        dir.delete();
    }
}
