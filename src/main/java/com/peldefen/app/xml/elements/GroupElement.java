/*
 * Group node with a title and a color that can build its id path from the chain of enclosing
 * groups.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.util.Map;

public class GroupElement
    extends FrameworkElement
{
    public String Title;
    public String Color;

    public String getIdPath()
    {
        // Prepends each id while climbing through parents that are groups and stops at the first
        // parent that is not. Example: group b inside group a inside the manifest gives
        // "/root/a/b"; a missing id shows up as "/null".
        GroupElement curElement = this;
        String path = "";

        while (curElement != null)
        {
            path = "/" + curElement.Id + path;

            if (curElement.getParent() instanceof GroupElement)
            {
                curElement = (GroupElement) curElement.getParent();
            }
            else
            {
                curElement = null;
            }
        }

        return path;
    }

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        Title = MapHelper.getStringSafely(values, "title");
        Color = MapHelper.getStringSafely(values, "color");
    }
}
