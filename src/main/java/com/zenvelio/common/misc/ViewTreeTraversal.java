package com.zenvelio.common.misc;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeTraversal {

	/**
	 * Recursively searches a view's children, returning the first descendant
	 * that is an instance of viewToFind.
	 */
	static public View findFirstInstance(ViewGroup container, Class<? extends View> viewToFind) {
		View result = null;

		// A null class returns null without visiting any view.
		if (viewToFind == null) {
			return null;
		} else {
			// Depth-first: each child is tested before its own descendants, and earlier siblings'
			// subtrees before later siblings.
			for (int i=0; i<container.getChildCount(); i++) {
				View currentView = container.getChildAt(i);

				if (viewToFind.isInstance(currentView)) {
					return currentView;
				}

				if (currentView instanceof ViewGroup) {
					result = findFirstInstance((ViewGroup)currentView, viewToFind);
				}

				if (result != null) {
					break;
				}
			}
		}

		return result;
	}
}
