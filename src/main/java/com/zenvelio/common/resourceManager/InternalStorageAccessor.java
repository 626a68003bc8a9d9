/*
 * Storage accessor whose root directory comes from asking the directory provider with
 * ContentOptions(false), where ExternalStorageAccessor passes true. All lookup and fallback
 * behavior is inherited from BaseStorageAccessor.
 */
package com.zenvelio.common.resourceManager;

import com.zenvelio.common.resourceManager.provider.ContentOptions;
import com.zenvelio.common.resourceManager.provider.IDirectoryProvider;

/**
 * Class representing internal storage.
 */
public class InternalStorageAccessor extends BaseStorageAccessor
{
    public InternalStorageAccessor(IDirectoryProvider directoryProvider, String mediaDirName, String stringFileName,
                                   IErrorResponder errorResponder)
    {
        super(directoryProvider.getContentDir(new ContentOptions(false)),
                mediaDirName, stringFileName, errorResponder);
    }

    /**
     * Same root as the other constructor, plus a fallback accessor that is tried when a file is
     * missing here.
     */
    public InternalStorageAccessor(IDirectoryProvider directoryProvider, String mediaDirName, String stringFileName,
                                   IErrorResponder errorResponder, IContentAccessor fallbackAccessor)
    {
        super(directoryProvider.getContentDir(new ContentOptions(false)),
                mediaDirName, stringFileName, errorResponder, fallbackAccessor);
    }
}
