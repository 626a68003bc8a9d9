package com.zenvelio.common.resource;

import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DataValidator;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser for Android's string XML resources that generates a key/value
 * collection of strings based on the content of the XML file.
 */
public class XmlStringResourceParser implements IStringResourceParser
{
    /**
     * Always returns a map; if parsing fails part way it holds the entries stored before the
     * error, and the failure is only logged.
     */
    @Override
    public Map<String, String> parse(InputStream inputStream)
    {
        Map<String, String> resourceMap = new HashMap<String, String>();

        try
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser saxParser = factory.newSAXParser();
            XMLReader reader = saxParser.getXMLReader();
            // External entities are never resolved
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setContentHandler(new StringResourceHandler(resourceMap));
            reader.parse(new InputSource(inputStream));
        }
        catch (Exception e)
        {
            Logger.e(getClass().getSimpleName(),
                     "Failed to parse string resources for given input stream.");
        }

        return resourceMap;
    }

    private class StringResourceHandler extends DefaultHandler
    {
        private static final String KEY_ATTRIBUTE = "name";
        private static final String ELEMENT_NAME = "string";

        private final Map<String, String> mResourceMap;

        private String mKeyCache;
        private String mValueCache;

        public StringResourceHandler(Map<String, String> resourceMap)
        {
            DataValidator.throwIfNull(resourceMap, "Resource map cannot be null.");
            this.mResourceMap = resourceMap;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException
        {
            // Only string elements set the key, taken from their name attribute, or null if it is
            // absent, and start their text afresh.
            if (ELEMENT_NAME.equals(localName))
            {
                this.mKeyCache = attributes.getValue(KEY_ATTRIBUTE);
                this.mValueCache = null;
            }
        }

        @Override
        public void characters(char characters[], int start, int length) throws SAXException
        {
            // Text may arrive in several pieces (e.g. split at an entity), so pieces are appended.
            this.mValueCache = (this.mValueCache == null ? "" : this.mValueCache) + new String(characters, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            if (!ELEMENT_NAME.equals(localName))
            {
                return;
            }

            String key = this.mKeyCache;
            String value = this.mValueCache;

            // Both caches are cleared at every string end tag, so a key or text never carries over
            // to a later element.
            this.mKeyCache = null;
            this.mValueCache = null;

            if (key == null || key.length() == 0)
            {
                /* elements without a key are skipped */
                return;
            }

            // Empty text is logged and the entry is not stored.
            if (value == null || value.length() == 0)
            {
                Logger.e(getClass().getSimpleName(), "Invalid value for string resource");
                return;
            }

            // A repeated name overwrites the earlier value.
            this.mResourceMap.put(key, value);
        }
    }
}
