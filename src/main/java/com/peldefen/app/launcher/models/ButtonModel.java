/*
 * Serializable layout data for one button: size, margins, text styling and the actions run on
 * click, whose list starts empty rather than null.
 */
package com.peldefen.app.launcher.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ButtonModel implements Serializable {

    public ButtonModel() {
        onClick = new ArrayList<ActionModel>();
    }

    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
    public int textHeight;
    public String buttonType;
    public String textColor;
    public String borderColor;
  public String buttonText;
  public String font;
  public ArrayList<ActionModel> onClick;
}
