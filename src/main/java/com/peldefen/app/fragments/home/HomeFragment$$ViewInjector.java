/*
 * Copies views from an inflated HomeFragment layout onto its fields and clears them again. The
 * layout must already exist when inject runs. top_fragment is required, so the Finder reports an
 * error naming upperView when it is absent. recycler_home is optional and may leave homeRecycler
 * null. reset nulls both fields.
 */
package com.peldefen.app.fragments.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

@SuppressWarnings("unchecked")
public class HomeFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, HomeFragment target, Object source) {

    // --------------------------------------------------------------------------
    // Bind id to field
    // --------------------------------------------------------------------------
    View view;
    // The description string only names the field in the error the Finder raises when the view is
    // missing.
    view = (View) finder.findRequiredView(source, R.id.top_fragment, "field 'upperView'");
    target.upperView = view;

    // --------------------------------------------------------------------------
    // Bind optional id to field
    // --------------------------------------------------------------------------
    view = (View) finder.findOptionalView(source, R.id.recycler_home);
    // findOptionalView can return null, and the cast keeps that null; setupPhoneLayout
    // dereferences homeRecycler without checking it.
    target.homeRecycler = (RecyclerView) view;
  }

  public static void reset(HomeFragment target) {

    // --------------------------------------------------------------------------
    // Reset fields to their initial values
    // --------------------------------------------------------------------------
    target.upperView = null;
    // After reset the fragment holds no references to these views until inject runs again.
    target.homeRecycler = null;
  }

}
