/*
 * Stores one user setting as category, key and value, with a flag marking whether it has been
 * synced.
 */
package com.peldefen.app.database;

import com.orm.SugarRecord;

public class UserSetting extends SugarRecord<UserSetting> {
    public String category;
    public String key;
    public String value;
    public boolean synced;

    public UserSetting() {}
}
