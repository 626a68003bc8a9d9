package com.zenvelio.common.resourceManager;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Interface for content reads.
 */
public interface IContentReader
{
    /**
     * Retrieves the specified image.
     *
     * @param resource    Image file path.
     * @param readOptions Read options instance.
     * @param reqHeight   Requested height of image.
     * @param reqWidth    Requested Width of image.
     * @return Image as BitMap.
     */
    Bitmap readImage(String resource, ReadOptions readOptions, int reqHeight, int reqWidth);

    /**
     * Retrieves URI of the specified video.
     *
     * @param resource    Video file path.
     * @param readOptions Read options instance.
     * @return Uri of the video resource.
     */
    Uri readVideo(String resource, ReadOptions readOptions);

    /**
     * Retrieves HtmlFile
     *
     * @param resource    Path of the rootResource to be retrieved
     * @param readOptions Read options instance
     * @return Uri of the html file
     */
    Uri readHtml(ReadOptions readOptions, String resource);

    /**
     * Retrieves URI of Audio Resource.
     *
     * @param resource    Audio file path.
     * @param readOptions Read options instance.
     * @return URI of the audio resource.
     */
    Uri readAudio(String resource, ReadOptions readOptions);

    /**
     * Returns the path of the Subtitle file of the video
     *
     * @param resource    Path of the rootResource to be retrieved
     * @param readOptions Read options instance
     * @return Path of the subtitle file
     */
    String getSubtitleFile(String resource, ReadOptions readOptions);

    /**
     * Add source with accessor instance.
     *
     * @param source           Source to be added.
     * @param contentAccessors ContentAccessor for the specified source.
     */
    void addSource(Source source, IContentAccessor contentAccessors);

    /**
     * Retrieves ContentAccessor of the specified source.
     *
     * @param source Source to be fetched.
     * @return IContentAccessor associated with given source.
     */
    IContentAccessor getSourceAccessor(Source source);

    /**
     * Removes source from the IContentAccessor  storage.
     *
     * @param source Source to be removed.
     */
    void removeSource(Source source);

    /**
     * Loads the strings for a given locale ID.
     *
     * @param readOptions Read options instance.
     */
    void loadStringsFile(ReadOptions readOptions);

    /**
     * Parses and returns the mapped string value associated with the given key.
     *
     * @param key Key of the string to be found.
     * @return String associated with the key value.
     */
    String readString(String key);

    /**
     * Reads a specified manifest file for a given locale ID and returns it in input stream format.
     *
     * @param readOptions        Read options instance.
     * @param manifestFileName Name of the manifest file.
     * @return Input stream to the manifest file itself.
     * @throws FileNotFoundException File not found exception.
     */
    InputStream readManifest(ReadOptions readOptions, String manifestFileName) throws FileNotFoundException;

    /**
     * Clears every registered accessor; in ContentReader every read then fails until addSource is
     * called again, while strings already loaded stay readable.
     */
    void removeAllSources();
}
