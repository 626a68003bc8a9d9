package com.zenvelio.common.resourceManager;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * In BaseStorageAccessor a resource missing locally is requested from the fallback accessor;
 * lookup failures go to the error responder and yield null, except that readStringsFile and
 * readInputStream throw FileNotFoundException when there is no fallback.
 */
public interface IContentAccessor
{
    /**
     * Reads the specified image resource.
     *
     * @param resource    Image file path.
     * @param readOptions IReadOptions instance.
     * @param reqHeight   Requested height of image.
     * @param reqWidth    Requested Width of image.
     * @return BitMap of image.
     */
    Bitmap readImage(String resource, ReadOptions readOptions, int reqHeight, int reqWidth);

    /**
     * Reads the specified video resource.
     *
     * @param resource    Video file path.
     * @param readOptions IReadOptions instance.
     * @return URI of specified video resource.
     */
    Uri readVideo(String resource, ReadOptions readOptions);

    /**
     * Returns URI of the specified audio resource.
     *
     * @param resource    Audio file path.
     * @param readOptions IReadOptions instance.
     * @return URI of specified audio resource.
     */
    Uri readAudio(String resource, ReadOptions readOptions);

    /**
     * Reads the specified strings resource file for a given locale ID.
     *
     * @return InputStream of the strings file.
     * @throws FileNotFoundException When the specified file cannot be found.
     */
    InputStream readStringsFile(ReadOptions readOptions) throws FileNotFoundException;

    /**
     * Retrieves path of the specified html file.
     *
     * @param readOptions ReadOptions instance.
     * @param resource    Path of the rootResource to be retrieved.
     * @return Path of the specified html resource.
     */
    Uri readHtml(ReadOptions readOptions, String resource);


    /**
     * Reads file at the specified path.
     *
     * @param readOptions ReadOptions instance.
     * @param path        Path of the file to be retrieved.
     * @return InputStream of the specified file.
     * @throws FileNotFoundException When the specified file cannot be found.
     */
    InputStream readInputStream(ReadOptions readOptions, String path) throws FileNotFoundException;

    /**
     * Returns Path to the Subtitle file of the video
     *
     * @param resource    Path of the rootResource to be retrieved.
     * @param readOptions ReadOptions instance
     * @return String Path of the Subtitle file
     */
    String getSubtitlePath(String resource, ReadOptions readOptions);
}
