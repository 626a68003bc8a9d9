/*
 * Data holder for a certification's status, identifiers, point totals, completion percentage and
 * its Course list.
 */
package com.peldefen.app.models;

import java.util.List;

public class Certification {
    public String status;
    public String name;
    public String path;
    public String certId;
    public int points;
    public int totalPoints;
    public int percentComplete;
    public List<Course> courses;
}
