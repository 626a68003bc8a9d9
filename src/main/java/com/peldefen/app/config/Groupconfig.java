/*
 * Plain holder of group configuration text values, filled by GroupConfigManager from the module's
 * JSON manifest.
 */
package com.peldefen.app.config;

public class Groupconfig {
    public String groupname;
    public String points;
    public String notifications;
    public String demos;
    public String library;
    public String certifications;
    public String comingSoonMsgRL;
    public String comingSoonMsgDisplayRL;
    public String discussions;
    public String scenarios;
}
