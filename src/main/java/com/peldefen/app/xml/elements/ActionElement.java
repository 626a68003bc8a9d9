/*
 * Element that keeps all of its attributes as arguments and reads the type attribute as its action
 * type.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.util.Map;

public class ActionElement
    extends FrameworkElement
{
    public final static String TYPE_ARGUMENT_KEY = "type";

    private Map<String, String> mArguments;

    public ActionElement()
    {

    }

    @Override
    public void initialize(final Map<String, String> values)
    {
        super.initialize(values);

        // The attribute map itself is stored. getArgument needs initialize to have run first,
        // because mArguments is null until then.
        mArguments = values;
    }

    public String getActionType()
    {
        return MapHelper.getStringSafely(mArguments, TYPE_ARGUMENT_KEY);
    }

    public Map<String, String> getAllArguments()
    {
        return mArguments;
    }

    public String getArgument(final String key)
    {
        return mArguments.get(key);
    }
}
