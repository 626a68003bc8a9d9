/*
 * Contract for saving preferences to a tagged file, reading a group back from a file and applying
 * it.
 */
package com.zenvelio.common.preference;

import java.io.File;

public interface IPreferenceSerializer
{
    void storeValues(File output, String tag);

    PreferenceItemGroup retrieveValues(File input);

    void applyValues(PreferenceItemGroup preferenceItemGroup);
}
