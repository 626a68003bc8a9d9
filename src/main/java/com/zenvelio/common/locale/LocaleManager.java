package com.zenvelio.common.locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocaleManager {

    /**
     * Content is read only in this language (ReadOptions.createInternal), so content is unpacked
     * under the same name.
     */
    private static final String CONTENT_LOCALE = "en";

    @Inject
    public LocaleManager() {
    }

    public String getCurrentLocale() {
        return CONTENT_LOCALE;
    }
}
