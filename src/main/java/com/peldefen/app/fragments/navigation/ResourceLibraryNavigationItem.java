/*
 * Side-menu entry for the resource library. Each getter looks up its icon or label through the
 * inherited context on every call, and getType reports RESOURCE_LIBRARY so callers can tell this
 * entry apart.
 */
package com.peldefen.app.fragments.navigation;

import android.graphics.drawable.Drawable;

import com.peldefen.app.R;

import javax.inject.Inject;

public class ResourceLibraryNavigationItem extends NavigationItem {

    @Inject
    public ResourceLibraryNavigationItem() {
    }

    @Override
    public Drawable getIcon() {
        return mContext.getResources().getDrawable(R.drawable.nav_resource_library_drawable);
    }

    @Override
    public String getText() {
        return mContext.getResources().getString(R.string.resource_library);
    }

    @Override
    public NavigationItemType getType() {
        return NavigationItemType.RESOURCE_LIBRARY;
    }

}
