/*
 * Root group of the manifest that adds a version attribute.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.util.Map;

public class ManifestElement
    extends GroupElement
{
    public final static String DEFAULT_NODE_ID = "root";

    public String Version;

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        Version = MapHelper.getStringSafely(values, "version");

        // Set after super.initialize, so the id is always root whatever the id attribute holds.
        Id = DEFAULT_NODE_ID;
    }
}
