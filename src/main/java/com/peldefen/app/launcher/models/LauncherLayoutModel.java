/*
 * Serializable description of one layout: id, type, background, size, a root flag that
 * LauncherModel uses when no id is given, and lists of buttons, texts and images that start empty.
 */
package com.peldefen.app.launcher.models;

import java.io.Serializable;
import java.util.ArrayList;

public class LauncherLayoutModel implements Serializable {

    public LauncherLayoutModel() {
        buttons = new ArrayList<ButtonModel>();
        texts = new ArrayList<TextModel>();
        images = new ArrayList<ImageModel>();
    }

    public String id;
    public String layoutType;
    public String backgroundImage;
    public int width;
    public int height;
    public boolean isRoot;
    public ArrayList<ButtonModel> buttons;
    public ArrayList<TextModel> texts;
    public ArrayList<ImageModel> images;
}
