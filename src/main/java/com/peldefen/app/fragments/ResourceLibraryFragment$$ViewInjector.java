/*
 * Binds the views of the fragment's inflated layout to its fields with ButterKnife and clears them
 * again. inject looks up each id in source, which the Finder resolves, and casts the view to the
 * field's type. Required lookups fail with the quoted field name when the view is missing. The
 * search box is looked up as optional, so it may stay null. reset sets all eleven view fields back
 * to null.
 */
package com.peldefen.app.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class ResourceLibraryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ResourceLibraryFragment target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.resource_library_grid, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.tabHost, "field 'mTabHost'");
    target.mTabHost = (TabHost) view;
    view = finder.findRequiredView(source, R.id.button_pdf, "field 'mButtonPdf'");
    target.mButtonPdf = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.button_image, "field 'mButtonImage'");
    target.mButtonImage = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.button_video, "field 'mButtonVideo'");
    target.mButtonVideo = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.button_search, "field 'mButtonSearch'");
    target.mButtonSearch = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.search_background, "field 'mSearchBackground'");
    target.mSearchBackground = (LinearLayout) view;
    // Optional lookup, so mAutoCompleteSearch becomes null when the layout has no
    // auto_complete_search view, instead of throwing.
    view = finder.findOptionalView(source, R.id.auto_complete_search);
    target.mAutoCompleteSearch = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.resource_offline_message, "field 'mResourceOfflineMessage'");
    target.mResourceOfflineMessage = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.resource_coming_soon_message, "field 'mResourceComingSoonMessage'");
    target.mResourceComingSoonMessage = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.resource_coming_soon_text, "field 'mResourceComingSoonText'");
    target.mResourceComingSoonText = (TextView) view;
  }

  /**
   * Drops the view references so the fragment holds no views once they are gone.
   */
  public static void reset(ResourceLibraryFragment target) {
    target.mGridView = null;
    target.mTabHost = null;
    target.mButtonPdf = null;
    target.mButtonImage = null;
    target.mButtonVideo = null;
    target.mButtonSearch = null;
    target.mSearchBackground = null;
    target.mAutoCompleteSearch = null;
    target.mResourceOfflineMessage = null;
    target.mResourceComingSoonMessage = null;
    target.mResourceComingSoonText = null;
  }
}
