package com.zenvelio.common.preference;

/**
 * Preference Item containing information relevant to a single shared preference
 */
public class PreferenceItem
{
    public String Key;
    public String Value;
    /**
     * Holds value.getClass().toString(), e.g. "class java.lang.Long", which applyValues matches
     * against.
     */
    public String Type;
}
