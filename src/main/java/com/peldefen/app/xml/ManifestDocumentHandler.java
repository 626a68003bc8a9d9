/*
 * Turns SAX parse events into a tree of framework elements. Each start tag is mapped to an element
 * through the injected factory, initialized from its attributes, attached as a child of the
 * element on top of the stack and then pushed; each matching end tag pops it again. When a pop
 * empties the stack, the popped element becomes the result, and getResult hands it back only if it
 * is a manifest element. startDocument must run before any element callback, because it creates
 * the stack.
 */
package com.peldefen.app.xml;

import android.util.Log;

import com.zenvelio.common.misc.DataValidator;
import com.peldefen.app.xml.elements.FrameworkElement;
import com.peldefen.app.xml.elements.FrameworkElementFactory;
import com.peldefen.app.xml.elements.ManifestElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ManifestDocumentHandler
    extends DefaultHandler
{
    /**
     * Pairs an element with the tag name it was pushed for, so endElement can check that the
     * closing tag matches the open one.
     */
    private class StackItem
    {
        public StackItem(String localName, FrameworkElement element)
        {
            LocalName = localName;
            Element = element;
        }

        public final String LocalName;
        public final FrameworkElement Element;
    }

    private final FrameworkElementFactory mElementFactory;

    private FrameworkElement mResult;
    private Stack<StackItem> mStack;

    public ManifestDocumentHandler(final FrameworkElementFactory elementFactory)
    {
        DataValidator.throwIfNull(elementFactory, "Element factory cannot be null.");

        mElementFactory = elementFactory;
    }

    public ManifestElement getResult()
    {
        ManifestElement result = null;

        // Returns null when the outermost element that closed is not a manifest element.
        if (mResult != null && mResult instanceof ManifestElement)
        {
            result = (ManifestElement)mResult;
        }

        return result;
    }

    @Override
    public void startDocument()
        throws SAXException
    {
        super.startDocument();

        mStack = new Stack<StackItem>();
        // Default result: if no recognized element ever empties the stack, getResult returns this
        // empty manifest instead of null.
        mResult = new ManifestElement();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        try
        {
            FrameworkElement element = mElementFactory.newInstance(localName);
            // Tags the factory does not know give null and are never pushed; their end tags then
            // fail the name check in endElement and are only logged.
            if (element != null)
            {
                element.initialize(getPropertiesMap(attributes));

                StackItem topItem = getTopItem();

                if (topItem != null)
                {
                    topItem.Element.addChild(element);
                }

                mStack.push(new StackItem(localName, element));
            }
        }
        catch (Exception e)
        {
            
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        StackItem topItem = getTopItem();

        // A mismatch leaves the stack untouched, so the open element stays on top for the next
        // events.
        if (topItem != null && topItem.LocalName.equals(localName))
        {
            StackItem item = mStack.pop();

            if (mStack.isEmpty())
            {
                mResult = item.Element;
            }
        }
        else
        {
            Log.e(getClass().getSimpleName(), "End element does not match with a syncFromServer element.");
        }
    }

    private Map<String, String> getPropertiesMap(Attributes attributes)
    {
        Map<String, String> result = new HashMap<String, String>();

        if (attributes != null)
        {
            for (int i = 0; i < attributes.getLength(); i++)
            {
                // Keys are attribute local names; when two attributes share a local name, the
                // later value replaces the earlier one.
                result.put(attributes.getLocalName(i), attributes.getValue(i));
            }
        }

        return result;
    }

    private StackItem getTopItem()
    {
        return mStack.isEmpty()
            ? null
            : mStack.peek();
    }
}
