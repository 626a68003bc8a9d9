/*
 * Holds layout lists for three screen shapes and finds a layout in the list chosen by a
 * ScreenType, either by id or as the root layout.
 */
package com.peldefen.app.launcher.models;

import java.io.Serializable;
import java.util.ArrayList;

public class LauncherModel implements Serializable {
    public ArrayList<LauncherLayoutModel> landscape_4_3;
    public ArrayList<LauncherLayoutModel> landscape_16_10;
    public ArrayList<LauncherLayoutModel> portrait_9_16;

    public LauncherModel() {
        landscape_4_3 = new ArrayList<LauncherLayoutModel>();
        landscape_16_10 = new ArrayList<LauncherLayoutModel>();
        portrait_9_16 = new ArrayList<LauncherLayoutModel>();
    }

    public final LauncherLayoutModel findLayoutModelById(ScreenType screenType, String id) {

        ArrayList<LauncherLayoutModel> layoutModels = null;
        // A null screenType makes this switch throw NullPointerException; the default branch
        // leaves the list null, so the method returns null.
        switch (screenType) {
            case LAND_4_3:
                layoutModels = landscape_4_3;
                break;
            case LAND_16_10:
                layoutModels = landscape_16_10;
                break;
            case PORT_9_16:
                layoutModels = portrait_9_16;
                break;
            default:
                break;
        }

        if (layoutModels != null) {
            for (LauncherLayoutModel model : layoutModels) {
                // With a null id the first layout flagged isRoot wins; otherwise the first whose
                // id equals the given one ignoring case, so "Main" matches "main". Later
                // duplicates are never returned.
                if (id == null) {
                    if (model.isRoot) {
                        return model;
                    }
                } else {
                    if (model.id.equalsIgnoreCase(id)) {
                        return model;
                    }
                }
            }
        }

        return null;
    }
}
