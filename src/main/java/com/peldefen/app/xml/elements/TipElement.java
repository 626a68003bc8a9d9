/*
 * Tip node holding its text, a section name and a flag for perfect scores, all read from
 * attributes.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.util.Map;

public class TipElement
    extends FrameworkElement
{
    public String Text;
    public String Section;
    /**
     * A boxed Boolean, so the flag can also be null, not only true or false.
     */
    public Boolean ForPerfectScore;

    public TipElement()
    {

    }

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        Text = MapHelper.getStringSafely(values, "text");
        Section = MapHelper.getStringSafely(values, "section");
        ForPerfectScore = MapHelper.getBooleanSafely(values, "forPerfectScore");
    }
}
