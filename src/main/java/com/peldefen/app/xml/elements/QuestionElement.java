/*
 * Question node holding two text lines, a background image, a section name, a completion
 * percentage and an analytics type, all read from attributes.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.util.Map;

public class QuestionElement
    extends FrameworkElement
{
    /**
     * Section names defined alongside the question; Section stores the raw attribute and is not
     * checked against them.
     */
    public static final String INTRO_SECTION    = "intro";
    public static final String FEATURES_SECTION = "features";
    public static final String CLOSE_SECTION    = "close";

    /**
     * Hides the inherited Id; both are set from the same id attribute.
     */
    public String Id;
    public String Text1;
    public String Text2;
    public String BackgroundImage;
    public String Section;
    public Integer PercentComplete;
    public String AnalyticsType;

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        Id = MapHelper.getStringSafely(values, "id");
        Text1 = MapHelper.getStringSafely(values, "text1");
        Text2 = MapHelper.getStringSafely(values, "text2");

        // Stored as a boxed Integer, so the field can be null as well as a number.
        PercentComplete = MapHelper.getIntegerSafely(values, "percentComplete");

        BackgroundImage = MapHelper.getStringSafely(values, "backgroundImage");
        AnalyticsType = MapHelper.getStringSafely(values, "analyticsType");
        // A NullPointerException from the lookup leaves Section null instead of aborting
        // initialize.
        try {
            Section = MapHelper.getStringSafely(values, "section");
        } catch (NullPointerException ex) {
            Section = null;
        }
    }
}
