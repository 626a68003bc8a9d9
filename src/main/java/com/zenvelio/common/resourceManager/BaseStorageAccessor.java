/*
 * Resolves named media, strings and other files under a root directory laid out as root, an
 * optional sub-path, the language ID, then a media folder. It hands back bitmaps, URIs, paths or
 * input streams. Each lookup first tries its own directory, and delegates the same request only
 * when the file is not found there and a fallback accessor was given, so accessors can be chained.
 * For video, audio, HTML and subtitle lookups, a file missing here with no fallback yields null
 * without any report, while the stream methods throw FileNotFoundException. Both storage
 * subclasses only supply the root directory.
 */
package com.zenvelio.common.resourceManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zenvelio.common.io.FolderUtil;
import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DataValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Base storage accessor class.
 */
public abstract class BaseStorageAccessor implements IContentAccessor
{
    /**
     * Base of every lookup; getContentDir combines it with ReadOptions.
     */
    protected final File mRootDir;
    protected final String mMediaDirName;
    protected final String mStringsFileName;
    /**
     * Null when built with the four-argument constructor; every lookup checks it before
     * delegating.
     */
    protected final IContentAccessor mFallbackAccessor;
    /**
     * May be null; reportError then drops the message.
     */
    protected final IErrorResponder mErrorResponder;

    /**
     * Initializes a new instance of the BaseStorageAccessor class.
     *
     * @param rootDir           Document directory.
     * @param mediaDirName      Name of the media directory.
     * @param stringsFileName   Name of the strings resource file.
     * @param errorResponder    Error responder instance.
     */
    public BaseStorageAccessor(File rootDir, String mediaDirName, String stringsFileName,
                               IErrorResponder errorResponder)
    {
        // Delegates with no fallback accessor.
        this(rootDir, mediaDirName, stringsFileName, errorResponder, null);
    }

    /**
     * Initializes a new instance of the BaseStorageAccessor class.
     * @param rootDir           Document directory.
     * @param mediaDirName      Name of the media directory.
     * @param stringFileName    Name of the strings resource file.
     * @param errorResponder    Error responder instance.
     * @param fallbackAccessor  Fallback accessor instance.
     */
    public BaseStorageAccessor(File rootDir, String mediaDirName, String stringFileName,
                               IErrorResponder errorResponder, IContentAccessor fallbackAccessor)
    {
        // The error responder and fallback are not validated and may be null.
        DataValidator.throwIfNull(rootDir, "Root directory cannot be null or empty.");
        DataValidator.throwIfStringNullOrEmpty(mediaDirName, "Media directory name cannot be null or empty.");
        DataValidator.throwIfStringNullOrEmpty(stringFileName, "Strings filename cannot be null or empty.");

        this.mRootDir = rootDir;
        this.mMediaDirName = mediaDirName;
        this.mStringsFileName = stringFileName;
        this.mFallbackAccessor = fallbackAccessor;
        this.mErrorResponder = errorResponder;
    }

    /**
     * Reads the specified image resource.
     *
     * @param imageName    Image file path.
     * @param readOptions  IReadOptions instance.
     * @param reqHeight    Target height of image.
     * @param reqWidth     Target width of image.
     * @return BitMap of image.
     */
    public  Bitmap readImage(String imageName, ReadOptions readOptions, int reqHeight, int reqWidth)
    {
        // A null result is treated as the image being absent from this accessor's media directory.
        File imageFile = FolderUtil.findFileInDirectory(this.getMediaDir(readOptions).getAbsolutePath(), imageName);

        if (imageFile == null && mFallbackAccessor != null)
        {
            // If the fallback also yields null, control falls through to the report at the end,
            // because imageFile is still null.
            Bitmap bitmap = mFallbackAccessor.readImage(imageName, readOptions, reqHeight, reqWidth);
            if (bitmap != null)
            {
                return bitmap;
            }
        }

        if (imageFile != null)
        {
            // An unreadable file is only logged, not passed to the error responder, and returns
            // null.
            if (!imageFile.canRead())
            {
                Logger.e(this.getClass().getSimpleName(), "No read permissions for " +  imageFile.getPath() + " on the device.");
                return null;
            }

            // A file that was found but no longer exists falls through to the error report below.
            if (imageFile.exists())
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Downsamples only when both requested dimensions are non-zero; otherwise the
                // full-size image is decoded. The first decode with inJustDecodeBounds reads only
                // the width and height into options. calculateInSampleSize uses these to pick the
                // sample size before the real decode.
                if (reqWidth != 0 && reqHeight != 0)
                {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imageFile.getPath(), options);
                    options.inSampleSize = ImageTools.calculateInSampleSize(options, reqWidth, reqHeight);
                    options.inJustDecodeBounds = false;
                }
                // BitmapFactory.decodeFile returns null for data it cannot decode, and that null
                // is returned without a report.
                return BitmapFactory.decodeFile(imageFile.getPath(), options);
            }
        }

        reportError("Could not find image file: " + imageName);
        return null;
    }

    private void reportError(String message)
    {
        // Errors are silently dropped when no responder was supplied.
        if (mErrorResponder != null)
        {
            mErrorResponder.onError(message);
        }
    }

    /**
     * Reads the specified video resource.
     *
     * @param videoName    Video resource name.
     * @param readOptions  IReadOptions instance.
     * @return URI of specified video resource.
     */

    public Uri readVideo(String videoName, ReadOptions readOptions)
    {
        Uri videoUri;
        // With no fallback, a video missing here yields null without any report.
        File videoFile = FolderUtil.findFileInDirectory(this.getMediaDir(readOptions).getAbsolutePath(), videoName);

        // The fallback's URI is accepted only if its path names an existing file. A null or
        // missing result is reported and becomes null.
        if (videoFile == null && mFallbackAccessor != null)
        {
            videoUri = mFallbackAccessor.readVideo(videoName, readOptions);
            if (videoUri == null || !new File(videoUri.getPath()).exists())
            {
                reportError("Could not find video file: " + videoName);
                videoUri = null;
            }
        }
        else
            videoUri = videoFile != null ? Uri.fromFile(videoFile) : null;
        return videoUri;
    }

    public Uri readHtml(ReadOptions readOptions, String fileName)
    {
        Uri fileUri;
        // Same pattern as readVideo: the local media file is tried first, then a fallback URI that
        // must exist on disk.
        File file = FolderUtil.findFileInDirectory(this.getMediaDir(readOptions).getAbsolutePath(), fileName);

        if (file == null && mFallbackAccessor != null)
        {
            fileUri = mFallbackAccessor.readHtml(readOptions, fileName);
            if (fileUri == null || !new File(fileUri.getPath()).exists())
            {
                reportError("Could not find video file: " + fileName);
                fileUri = null;
            }
        }
        else
            fileUri = file != null ? Uri.fromFile(file) : null;
        return fileUri;

    }

    @Override
    public String getSubtitlePath(String subtitleFileName, ReadOptions options)
    {
        String subTitlePath;
        // Returns an absolute path string rather than a URI. A path from the fallback is also
        // checked for existence before use.
        File subTitleFile = FolderUtil.findFileInDirectory(this.getMediaDir(options).getAbsolutePath(), subtitleFileName);
        if (subTitleFile == null && mFallbackAccessor != null)
        {
            subTitlePath = mFallbackAccessor.getSubtitlePath(subtitleFileName, options);
            if (subTitlePath == null || !new File(subTitlePath).exists())
            {
                reportError("Could not subtitle file: " + subtitleFileName);
                subTitlePath = null;
            }
        }
        else
            subTitlePath = subTitleFile != null ? subTitleFile.getAbsolutePath() : null;
        return subTitlePath;
    }

    public Uri readAudio(String audioName, ReadOptions readOptions)
    {
        Uri audioUri;
        // Same local-then-fallback pattern as readVideo. A missing file with no fallback returns
        // null silently.
        File audioFile = FolderUtil.findFileInDirectory(this.getMediaDir(readOptions).getAbsolutePath(), audioName);
        if (audioFile == null && mFallbackAccessor != null)
        {
            audioUri = mFallbackAccessor.readAudio(audioName, readOptions);
            if (audioUri == null || !new File(audioUri.getPath()).exists())
            {
                reportError("Could not audioName file: " + audioName);
                audioUri = null;
            }
        }
        else
            audioUri = audioFile != null ? Uri.fromFile(audioFile) : null;
        return audioUri;
    }

    /**
     * Reads the specified strings resource file for a given locale ID.
     *
     * @param readOptions IReadOptions instance.
     * @return InputStream of the strings file.
     * @throws FileNotFoundException
     */

    public InputStream readStringsFile(ReadOptions readOptions) throws FileNotFoundException
    {
        // The strings file sits directly in the content directory, not in the media folder. For
        // example, with Path "course1" and LanguageId "en" it is root/course1/en/ followed by the
        // strings file name.
        String path = getContentDir(readOptions) + "/" + mStringsFileName;
        InputStream inpuStream;
        File file = new File(path);

        // Unlike the media lookups, existence is tested on the exact path. With no fallback, a
        // missing file makes the FileInputStream constructor throw FileNotFoundException. The
        // caller owns the returned stream and must close it.
        if (!file.exists() && mFallbackAccessor != null)
        {
            inpuStream = mFallbackAccessor.readStringsFile(readOptions);
            // A null stream from the fallback is reported and returned as null.
            if (inpuStream == null)
            {
                reportError("Could not string file: " + path);
                inpuStream = null;
            }
        }
        else
            inpuStream = new FileInputStream(file);

        return inpuStream;
    }

    /**
     * Reads file specified at given path
     *
     * @param readOptions    IReadOptions instance.
     * @param path Path to file
     * @return Input stream to the manifest file itself.
     */

    public InputStream readInputStream(ReadOptions readOptions, String path) throws FileNotFoundException
    {
        InputStream inpuStream;
        // path is resolved relative to the content directory, so it can reach into subfolders such
        // as the media folder.
        File file = new File(getContentDir(readOptions) + "/" + path);

        if (!file.exists() && mFallbackAccessor != null)
        {
            inpuStream = mFallbackAccessor.readInputStream(readOptions, path);
            if (inpuStream == null)
            {
                reportError("Could not manifest file: " + file);
                inpuStream = null;
            }
        }
        else
            inpuStream = new FileInputStream(file);
        return inpuStream;
    }

    /**
     * LanguageId must not be null, since File rejects a null child name. A null Path puts the
     * language folder directly under the root. For example, root R, Path "course1" and LanguageId
     * "en" give R/course1/en, and getMediaDir then appends the media directory name.
     */
    protected File getContentDir(ReadOptions readOptions)
    {
        return readOptions.Path == null
                    ? new File(mRootDir, readOptions.LanguageId)
                    : new File(mRootDir + "/" + readOptions.Path, readOptions.LanguageId);
    }

    protected File getMediaDir(ReadOptions readOptions)
    {
        return new File(getContentDir(readOptions), mMediaDirName);
    }
}
