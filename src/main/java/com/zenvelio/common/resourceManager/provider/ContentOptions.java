/*
 * Immutable pairing of a storage root choice, external or internal, with a non-empty subdirectory
 * name. The directory defaults to "content" when only the root is given.
 */
package com.zenvelio.common.resourceManager.provider;

import com.zenvelio.common.misc.DataValidator;

public class ContentOptions {
    public static final String DEFAULT_DIR = "content";

    public final boolean External;
    public final String Directory;


    public ContentOptions(boolean isExternal) {
        this(isExternal, DEFAULT_DIR);
    }

    public ContentOptions(boolean isExternal, String directory) {
        DataValidator.throwIfStringNullOrEmpty(directory,
                "Directory cannot be null or empty string.");

        External = isExternal;
        Directory = directory;
    }
}
