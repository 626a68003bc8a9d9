/*
 * Builds fixed sample data: a SabaProfile holding five certifications, each with three courses,
 * all with the same ids and values. Every call creates new objects, so no two certifications share
 * course instances.
 */
package com.peldefen.app.utils;

import com.peldefen.app.models.Certification;
import com.peldefen.app.models.Course;
import com.peldefen.app.models.SabaProfile;

import java.util.Arrays;
import java.util.List;

public class MockData {
    public static SabaProfile getSabaProfile(){
        SabaProfile profile = new SabaProfile();
        profile.certifications = getCertifications();
        return profile;
    }

    /**
     * Arrays.asList returns fixed-size lists, so adding or removing entries throws
     * UnsupportedOperationException.
     */
    public static List<Certification> getCertifications(){
        return Arrays.asList(getCertification(),
                getCertification(),
                getCertification(),
                getCertification(),
                getCertification());
    }

    public static Certification getCertification(){
        Certification cert = new Certification();
        cert.certId = "1";
        cert.name = "Certification";
        cert.path = "/";
        // Consistent with the points below: 80 of 160 is 50 percent.
        cert.percentComplete = 50;
        cert.points = 80;
        cert.totalPoints = 160;
        cert.status = "In Progress";
        cert.courses = getCourses();
        return cert;
    }

    public static List<Course> getCourses(){
        return Arrays.asList(getCourse(),
                             getCourse(),
                             getCourse());
    }

    public static Course getCourse(){
        Course course = new Course();
        course.registrationId = "1";
        course.certificationId = "1";
        course.offeringId = "1";
        course.title = "Acme";
        course.description = "Galaxy S2";
        course.status = "In Progress";
        course.launchUrl = "https://training.example/";
        course.thumbnailUrl = "scenario/noblescenario";
        // 50 of 100 points, the same half-way share as the certification.
        course.points = 50;
        course.totalPoints = 100;
        return course;
    }
}
