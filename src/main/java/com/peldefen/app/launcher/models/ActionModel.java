/*
 * Serializable description of one action: its name plus string details, whose map starts empty
 * rather than null.
 */
package com.peldefen.app.launcher.models;

import java.io.Serializable;
import java.util.HashMap;

public class ActionModel implements Serializable {

    public ActionModel() {
        details = new HashMap<String, String>();
    }

    public String action;
    public HashMap<String,String> details;
}
