/*
 * Collection of PreferenceItem entries, kept in a public list that Gson writes and fills directly.
 */
package com.zenvelio.common.preference;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference Item Group collecting multiple preference items
 */
public class PreferenceItemGroup
{
    public final List<PreferenceItem> AllItems = new ArrayList<PreferenceItem>();

    public void add(PreferenceItem preferenceItem)
    {
        // Null items are ignored instead of being added.
        if (preferenceItem == null)
            return;
        AllItems.add(preferenceItem);
    }

    public boolean isEmpty()
    {
        return AllItems.isEmpty();
    }
}
