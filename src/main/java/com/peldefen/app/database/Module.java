/*
 * Describes a module content row with its server id and total points, and decides whether its type
 * ships a manifest.
 */
package com.peldefen.app.database;

import android.text.TextUtils;

public class Module extends ContentModule<Module> {
    public String moduleId;
    public int TotalPoints;

    public Module() {
    }

    public boolean containsManifest() {
        // Returns false for the five listed types only. Every other type, including a null Type,
        // counts as containing a manifest.
        return !("strings".equals(Type) || "video".equals(Type) || "container".equals(Type) || "launcher".equals(Type) || "groupconfig".equals(Type));
    }

    @Override
    public void markContentSyncRequired() {
        if (!TextUtils.isEmpty(ContentUrl)) {
            RequiresContentSync = true;
        }
    }
}
