/*
 * Course record with points progress, exposed as a whole-number percentage by getProgress.
 */
package com.peldefen.app.models;

public class Course {
    public String certificationId;
    public String title;
    public String description;
    public String offeringId;
    public String registrationId;
    public String status;
    public int points;
    public int totalPoints;
    public String launchUrl;
    public String thumbnailUrl;

    public int getProgress() {
        // Guard avoids integer division by zero when a course has no possible points.
        if (totalPoints == 0) {
            return 0;
        }
        // Integer math truncates: points 7 of totalPoints 20 gives 700 / 20 = 35.
        return points * 100 / totalPoints;
    }
}
