/*
 * Summary node with an id and two text lines read from attributes.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.util.Map;

public class SummaryElement
    extends FrameworkElement
{
    /**
     * Hides the inherited Id; both are set from the same id attribute.
     */
    public String Id;
    public String Text1;
    public String Text2;

    public SummaryElement()
    {

    }

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        Id = MapHelper.getStringSafely(values, "id");
        Text1 = MapHelper.getStringSafely(values, "text1");
        Text2 = MapHelper.getStringSafely(values, "text2");
    }
}
