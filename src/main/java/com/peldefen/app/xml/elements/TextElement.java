/*
 * Text node holding text and type attributes; the factory creates it for both text and summary
 * tags.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.util.Map;

public class TextElement
    extends FrameworkElement
{
    public String Text;
    public String Type;

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        Text = MapHelper.getStringSafely(values, "text");
        Type = MapHelper.getStringSafely(values, "type");
    }
}
