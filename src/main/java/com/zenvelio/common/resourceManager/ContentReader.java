/*
 * Routes every content request to the IContentAccessor registered for the request's
 * ReadOptions.source. It also keeps the most recently loaded strings map for key lookups. Each
 * source is registered once with addSource and can be removed singly or all at once.
 * loadStringsFile must run before readString, because it fills the map that readString queries.
 */
package com.zenvelio.common.resourceManager;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zenvelio.common.resource.IStringResourceParser;
import com.zenvelio.common.resource.XmlStringResourceParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for managing content.
 */
public class ContentReader implements IContentReader
{
    /**
     * Null until loadStringsFile reaches the parser, and replaced on each such load. A parse
     * failure inside XmlStringResourceParser still yields its map, empty or partial, because that
     * parser returns the map after logging.
     */
    Map<String, String> values;
    /**
     * Holds at most one accessor per source, which addSource enforces.
     */
    protected Map<Source, IContentAccessor> mContentAccessors = new HashMap<Source, IContentAccessor>();

    @Override
    public Bitmap readImage(String imageName, ReadOptions readOptions, int reqHeight, int reqWidth)
    {
        // A source with no registered accessor makes get return null and this call throw
        // NullPointerException. The same holds for every read method in this class.
        return mContentAccessors.get(readOptions.source).readImage(imageName, readOptions, reqHeight, reqWidth);
    }

    @Override
    public Uri readVideo(String videoName, ReadOptions readOptions)
    {
        return mContentAccessors.get(readOptions.source).readVideo(videoName, readOptions);
    }

    @Override
    public Uri readAudio(String audioName, ReadOptions readOptions)
    {
        return mContentAccessors.get(readOptions.source).readAudio(audioName, readOptions);
    }

    private InputStream readStringsFile(ReadOptions readOptions) throws FileNotFoundException
    {
        // Private: strings are reached only through loadStringsFile, which also closes the stream.
        return mContentAccessors.get(readOptions.source).readStringsFile(readOptions);
    }

    @Override
    public InputStream readManifest(ReadOptions readOptions, String manifestFileName) throws FileNotFoundException
    {
        return mContentAccessors.get(readOptions.source).readInputStream(readOptions, manifestFileName);
    }

    @Override
    public Uri readHtml(ReadOptions readOptions, String fileName)
    {
        return mContentAccessors.get(readOptions.source).readHtml(readOptions, fileName);
    }

    @Override
    public String getSubtitleFile(String resource, ReadOptions readOptions)
    {
        return mContentAccessors.get(readOptions.source).getSubtitlePath(resource, readOptions);
    }

    public void addSource(Source source, IContentAccessor contentAccessor)
    {
        // A duplicate registration throws instead of replacing the accessor; call removeSource
        // first to swap one.
        if (mContentAccessors.containsKey(source))
        {
            throw new IllegalArgumentException("This source has already been added to the collection");
        }
        mContentAccessors.put(source, contentAccessor);
    }

    public IContentAccessor getSourceAccessor(Source source)
    {
        return mContentAccessors.get(source);
    }

    public void removeSource(Source source)
    {
        // Removing an unregistered source throws rather than being ignored.
        if (!mContentAccessors.containsKey(source))
        {
            throw new IllegalArgumentException("This source has not been added to the collection");
        }
        mContentAccessors.remove(source);
    }

    public void loadStringsFile(ReadOptions readOptions)
    {
        InputStream stringsFile = null;
        try
        {
            // If opening the stream throws, the exception is printed and values keeps its previous
            // content. The finally block closes any stream that was opened, whether or not parsing
            // succeeded.
            stringsFile = readStringsFile(readOptions);
            IStringResourceParser parser = new XmlStringResourceParser();
            values = parser.parse(stringsFile);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stringsFile != null)
            {
                try
                {
                    stringsFile.close();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public String readString(String key)
    {
        // Missing keys return the literal text "STRING NOT FOUND" instead of null. values must
        // already be loaded, or containsKey throws NullPointerException.
        return values.containsKey(key) ? values.get(key) : "STRING NOT FOUND";
    }

    @Override
    public void removeAllSources()
    {
        // After this, every read throws until a source is added again.
        mContentAccessors.clear();
    }
}
