/*
 * Holds one app-wide setting as a category, key and value string row in Sugar ORM.
 */
package com.peldefen.app.database;

import com.orm.SugarRecord;

public class AppSetting extends SugarRecord<AppSetting> {
    public String category;
    public String key;
    public String value;

    public AppSetting() {}
}
