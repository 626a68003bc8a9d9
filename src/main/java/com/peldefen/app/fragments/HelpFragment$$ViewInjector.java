/*
 * Binds the help pager, its circle indicator and the image view from an inflated layout, and nulls
 * them again in reset; each lookup fails if the id is missing.
 */
package com.peldefen.app.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.peldefen.app.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HelpFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.titles, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.help_image, "field 'mImageView'");
    target.mImageView = (ImageView) view;
  }

  public static void reset(HelpFragment target) {
    target.mViewPager = null;
    target.mIndicator = null;
    target.mImageView = null;
  }
}
