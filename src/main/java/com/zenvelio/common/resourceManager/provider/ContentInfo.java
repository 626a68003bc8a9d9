/*
 * Pairs a locale id, which DataValidator requires to be non-empty, with an MD5 value that is
 * stored unchecked and may be null.
 */
package com.zenvelio.common.resourceManager.provider;

import com.zenvelio.common.misc.DataValidator;

public class ContentInfo {
    public final String LocaleId;
    public final String MD5;


    public ContentInfo(String localeId, String md5) {
        DataValidator.throwIfStringNullOrEmpty(localeId,
                "Locale id cannot be null or empty string.");

        LocaleId = localeId;
        MD5 = md5;
    }
}
