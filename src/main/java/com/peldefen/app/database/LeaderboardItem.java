/*
 * Stores one leaderboard row as a Sugar ORM record, which Gson also parses from JSON.
 */
package com.peldefen.app.database;

import com.google.gson.annotations.JsonAdapter;
import com.orm.SugarRecord;
import com.peldefen.app.utils.TruncatingDoubleAdapter;

public class LeaderboardItem extends SugarRecord<LeaderboardItem> {
    public String userName;
    public String displayName;
    public boolean advocate;

    /**
     * Gson reads points and rank through TruncatingDoubleAdapter instead of its default int
     * handling.
     */
    @JsonAdapter(TruncatingDoubleAdapter.class)
    public int points;
    @JsonAdapter(TruncatingDoubleAdapter.class)
    public int rank;

    public LeaderboardItem() {
    }
}
