/*
 * Contract for resolving root, content and settings directories from ContentOptions.
 */
package com.zenvelio.common.resourceManager.provider;

import java.io.File;

public interface IDirectoryProvider {
    File getRootDir(ContentOptions options);
    File getContentDir(ContentOptions options);
    File getSettingsDir();
}
