/*
 * Stores the user's own leaderboard standing, parsed by Gson and persisted through Sugar ORM.
 */
package com.peldefen.app.database;

import com.google.gson.annotations.JsonAdapter;
import com.orm.SugarRecord;
import com.peldefen.app.utils.TruncatingDoubleAdapter;

public class UserRanking extends SugarRecord<UserRanking> {
    public String displayName;
    public boolean advocate = false;
    @JsonAdapter(TruncatingDoubleAdapter.class)
    public int points;
    @JsonAdapter(TruncatingDoubleAdapter.class)
    public int rank;
    /**
     * Defaults to unknown, so a row parsed without a status field still has a non-null status.
     */
    public RankingStatus rankingStatus = RankingStatus.unknown;

    public UserRanking() {
    }

    public enum RankingStatus {
        unknown, no_change, up, down;
    }
}
