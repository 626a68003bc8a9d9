/*
 * Binds the leaderboard fragment's view fields to views looked up by id in a given source, and
 * clears them again; inject runs once the layout exists and reset runs when the views are
 * released.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class LeaderboardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeaderboardFragment target, Object source) {
    View view;
    // Every lookup is optional, so a layout that lacks one of these ids leaves that field null
    // instead of failing.
    view = finder.findOptionalView(source, R.id.text_my_stats);
    target.mTextMyStats = (TextView) view;
    view = finder.findOptionalView(source, R.id.text_my_rank_text);
    target.mTextMyRankText = (TextView) view;
    view = finder.findOptionalView(source, R.id.text_my_rank);
    target.mTextMyRank = (TextView) view;
    view = finder.findOptionalView(source, R.id.text_my_points);
    target.mTextMyPoints = (TextView) view;
    view = finder.findOptionalView(source, R.id.leaderboard_items_grid);
    target.mLeaderboardItemsGrid = (GridView) view;
    view = finder.findOptionalView(source, R.id.leaderboard_list);
    target.mLeaderboardItemsList = (ListView) view;
    view = finder.findOptionalView(source, R.id.image_my_rank_arrow);
    target.mMyRankArrow = (ImageView) view;
  }

  /**
   * Nulls each bound field so the fragment holds no views after reset.
   */
  public static void reset(LeaderboardFragment target) {
    target.mTextMyStats = null;
    target.mTextMyRankText = null;
    target.mTextMyRank = null;
    target.mTextMyPoints = null;
    target.mLeaderboardItemsGrid = null;
    target.mLeaderboardItemsList = null;
    target.mMyRankArrow = null;
  }
}
