/*
 * Reads a manifest stream for a key, parses it with a namespace-aware SAX parser driven by
 * ManifestDocumentHandler, and returns the resulting manifest tree. Any exception while reading or
 * parsing is logged and gives a null result instead of propagating. After parsing, the tree is
 * walked recursively, carrying the current group id path and module id down to each descendant.
 * The input stream is closed whenever it was opened, on success or failure.
 */
package com.peldefen.app.xml;

import android.content.Context;
import android.util.Log;

import com.zenvelio.common.misc.DataValidator;
import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.xml.elements.FrameworkElement;
import com.peldefen.app.xml.elements.FrameworkElementFactory;
import com.peldefen.app.xml.elements.GroupElement;
import com.peldefen.app.xml.elements.ManifestElement;
import com.peldefen.app.xml.elements.ModuleElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Singleton
public class XmlManifestFactory
    implements IManifestFactory<ManifestElement>
{
    private final FrameworkElementFactory mElementFactory;
    private final IContentReader mContentReader;

    @Inject
    public XmlManifestFactory(Context context, FrameworkElementFactory elementFactory,
            IContentReader contentReader)
    {
        // The context is only checked for null and not kept. A null content reader is not rejected
        // here; build then fails on its first call, logs the failure and returns null.
        DataValidator.throwIfNull(context, "Manifest factory context cannot be null.");
        DataValidator.throwIfNull(elementFactory, "Element factory cannot be null.");

        mElementFactory = elementFactory;
        mContentReader = contentReader;
    }

    @Override
    public ManifestElement build(ReadOptions readOptions, String key)
    {
        ManifestElement result = null;
        InputStream istream = null;

        try
        {
            istream = mContentReader.readManifest(readOptions, key);

            // Parse xml into framework elements.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Without namespace awareness the local name given to startElement may be empty, and
            // both the factory lookup and the end-tag check rely on it.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();

            // Disable external entity resolution where the parser supports it.
            try
            {
                // If the first call throws, the second is not attempted; the exception is ignored
                // and parsing goes ahead either way.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (SAXException e)
            {
            }

            // A new handler is made for each call because the handler holds per-parse state, while
            // this factory is a singleton.
            ManifestDocumentHandler handler = new ManifestDocumentHandler(mElementFactory);
            reader.setContentHandler(handler);
            reader.parse(new InputSource(istream));

            // Get manifest.
            result = handler.getResult();

            // If getResult returned null, this call throws on it; the catch below logs that, and
            // build returns null. The walk starts with an empty group path and an empty module id.
            mapElementIds(result, "", "");
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), "Failed to parse xml into manifest.,", e);
        }
        finally
        {
            if (istream != null)
            {
                try
                {
                    istream.close();
                }
                catch (IOException e)
                {
                }
            }
        }

        return result;
    }

    /**
     * Depth-first walk: a group replaces groupPath with its full id path, a module replaces
     * scenarioId, and other nodes pass both on unchanged. For example, a module under group b
     * under group a under the manifest is visited with groupPath "/root/a/b" and its own id as
     * scenarioId.
     */
    private void mapElementIds(final FrameworkElement rootElement, String groupPath,
            String scenarioId)
    {
        if (rootElement instanceof GroupElement)
        {
            groupPath = ((GroupElement)rootElement).getIdPath();
        }
        else if (rootElement instanceof ModuleElement)
        {
            scenarioId = ((ModuleElement)rootElement).Id;
        }

        final Iterable<FrameworkElement> children = rootElement.getAllChildren();
        final Iterator<FrameworkElement> iter = children.iterator();

        FrameworkElement child;
        while (iter.hasNext())
        {
            child = iter.next();
            mapElementIds(child, groupPath, scenarioId);
        }
    }
}
