/*
 * Serializable data for one image: the class name ImageFactory instantiates, the image file name,
 * model-unit size and margins, and click actions starting as an empty list.
 */
package com.peldefen.app.launcher.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageModel implements Serializable {

    public ImageModel() {
        onClick = new ArrayList<ActionModel>();
    }

    public String imageType;
    public String image;
    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
    public ArrayList<ActionModel> onClick;
}
