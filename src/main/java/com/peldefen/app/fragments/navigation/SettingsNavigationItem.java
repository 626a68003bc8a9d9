/*
 * Side-menu entry for settings. Like the other entries, it looks up its drawable and label through
 * the inherited context on each call and tags itself with the SETTINGS type.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import javax.inject.Inject;

public class SettingsNavigationItem extends NavigationItem {

    @Inject
    public SettingsNavigationItem() {
    }

    @Override
    public Drawable getIcon() {
        return mContext.getResources().getDrawable(R.drawable.settings_btn_bkg);
    }

    @Override
    public String getText() {
        return mContext.getResources().getString(R.string.settings);
    }

    @Override
    public NavigationItemType getType() {
        return NavigationItemType.SETTINGS;
    }

}
