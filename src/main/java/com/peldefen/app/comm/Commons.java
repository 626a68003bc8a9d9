/*
 * Static helpers for activity screens: reading the pixel size of the default display and filling
 * in the app's custom action-bar view.
 */
package com.peldefen.app.comm;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldefen.app.R;

public class Commons {


    /**
     * Returns the width in pixels as reported by the default display's metrics for this activity's
     * window manager.
     */
    public static int getScreenWidth(Activity activity){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    /**
     * A null argument leaves its matching view unchanged, so a caller can update just the points
     * text, for example. The action bar must already have a custom view containing these ids.
     */
    public static void setActionBar(ActionBar actionbar, String name, Drawable cup, String points, Drawable arrow) {

        if (name != null) {
            TextView nameView = (TextView) actionbar.getCustomView().findViewById(R.id.actionbar_name);
            nameView.setText(name);
        }

        if (cup != null) {
            ImageView cupView = (ImageView) actionbar.getCustomView().findViewById(R.id.actionbar_cup);
            cupView.setImageDrawable(cup);
        }

        if (points != null) {
            TextView pointsView = (TextView) actionbar.getCustomView().findViewById(R.id.actionbar_points);
            pointsView.setText(points);
        }

        if (arrow != null) {
            ImageView img = (ImageView) actionbar.getCustomView().findViewById(R.id.actionbar_arrow);
            img.setImageDrawable(arrow);
        }


    }


}
