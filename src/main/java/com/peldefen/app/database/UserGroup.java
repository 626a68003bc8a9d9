/*
 * Stores one group id the user belongs to as a Sugar ORM row.
 */
package com.peldefen.app.database;

import com.orm.SugarRecord;

public class UserGroup extends SugarRecord<UserGroup> {
    public String groupId;

    public UserGroup() {
    }

    public UserGroup(String groupId) {
        this.groupId = groupId;
    }
}
