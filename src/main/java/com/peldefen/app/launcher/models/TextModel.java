/*
 * Serializable layout and style data for one text label; with no constructor, strings start null
 * and numbers zero.
 */
package com.peldefen.app.launcher.models;

import java.io.Serializable;

public class TextModel implements Serializable {
    public boolean isSingleLine;
    public int leftMargin;
    public int topMargin;
  public int width;
  public int height;
  public int textHeight;
  public String textType;
  public String font;
  public String textColor;
  public String text;
}
