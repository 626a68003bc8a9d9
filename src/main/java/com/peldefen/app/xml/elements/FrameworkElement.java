/*
 * Base node of the manifest tree, holding an id, an ordered list of children and a link to the
 * parent. Children are added through addChild, which also sets the child's parent, so parent links
 * exist only for nodes attached this way.
 */
package com.peldefen.app.xml.elements;

import com.zenvelio.common.misc.MapHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class FrameworkElement
{
    private final Collection<FrameworkElement> mChildren;

    private FrameworkElement mParent;

    public String Id;

    public FrameworkElement()
    {
        mChildren = new ArrayList<FrameworkElement>();
    }

    public void initialize(final Map<String, String> values)
    {
        Id = MapHelper.getStringSafely(values, "id");
    }

    public void addChild(final FrameworkElement child)
    {
        // Null children are ignored. A child added under two parents appears in both lists but
        // keeps only the later one as its parent.
        if (child != null)
        {
            mChildren.add(child);

            child.setParent(this);
        }
    }

    public Iterable<FrameworkElement> getAllChildren()
    {
        return mChildren;
    }

    /**
     * Matches by runtime type, so subclasses count too: asking for GroupElement also returns
     * ManifestElement children. The result is a new list in child order.
     */
    public <T extends FrameworkElement> Iterable<T> getAllChildren(final Class<T> type)
    {
        final List<T> result = new ArrayList<T>();

        for (final FrameworkElement element : getAllChildren())
        {
            if (type.isInstance(element))
            {
                result.add((T)element);
            }
        }

        return result;
    }

    public Iterable<ActionElement> getAllActionChildren()
    {
        return getAllChildren(ActionElement.class);
    }

    public FrameworkElement getParent()
    {
        return mParent;
    }

    private void setParent(FrameworkElement parent)
    {
        mParent = parent;
    }
}
