/*
 * Serializable holder with public fields for a module name and its cover image.
 */
package com.peldefen.app.fragments.home;

import java.io.Serializable;

public class ModuleCover implements Serializable {

    public String ModuleName;
    public String CoverImage;

}
