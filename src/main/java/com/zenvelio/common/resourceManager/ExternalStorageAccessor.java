package com.zenvelio.common.resourceManager;

import com.zenvelio.common.resourceManager.provider.ContentOptions;
import com.zenvelio.common.resourceManager.provider.IDirectoryProvider;

/**
 * Class representing external storage.
 */
public class ExternalStorageAccessor extends BaseStorageAccessor
{
    /**
     * Initializes a new instance of the ExternalStorageAccessor class.
     * @param directoryProvider Instance of a IDirectoryProvider.
     * @param mediaDirName      Name of the media directory.
     * @param stringFileName    Name of the string resource file.
     * @param errorResponder    ErrorResponder which handles errors
     */
    public ExternalStorageAccessor(IDirectoryProvider directoryProvider, String mediaDirName, String stringFileName,
                                   IErrorResponder errorResponder)
    {
        // The root dir comes from the provider built with ContentOptions(true);
        // InternalStorageAccessor passes false, and that flag is the only difference between the
        // two classes.
        super(directoryProvider.getContentDir(new ContentOptions(true)),
                mediaDirName, stringFileName, errorResponder);
    }

    /**
     * Initializes a new instance of the ExternalStorageAccessor class.
     * @param directoryProvider Instance of a IDirectoryProvider.
     * @param mediaDirName      Name of the media directory.
     * @param stringFileName    Name of the string resource file.
     * @param errorResponder    Instance of the Error Responder which handles errors.
     * @param fallbackAccessor  Instance of the fallback IContentAccessor.
     */

    public ExternalStorageAccessor(IDirectoryProvider directoryProvider, String mediaDirName, String stringFileName,
                                   IErrorResponder errorResponder, IContentAccessor fallbackAccessor)
    {
        // Resources missing here are requested from fallbackAccessor, which may be null.
        super(directoryProvider.getContentDir(new ContentOptions(true)),
                mediaDirName, stringFileName, errorResponder, fallbackAccessor);
    }
}
