package com.peldefen.app.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This singleton performs fragment replacement and remembers the last fragment it placed.
 */
@Singleton
public class ActivityFragmentManager {

    @Inject
    Context mContext;

    /**
     * The field stays null until setCurrentFragment or a successful replace sets it.
     */
    Fragment mCurrentFragment;

    public Fragment getCurrentFragment(){
        return mCurrentFragment;
    }

    public void setCurrentFragment(Fragment fragment){
        mCurrentFragment = fragment;

    }

    public void replaceFragmentAndAddToBackStack(FragmentActivity activity, int fragmentId, Fragment fragment){
        replaceFragment(activity, fragmentId, fragment, true);
    }

    public void replaceFragment(FragmentActivity activity, int fragmentId, Fragment fragment){
        replaceFragment(activity, fragmentId, fragment, false);
    }

    /**
     * Any enterTransition above 0 turns on slide animations. Its exact value is otherwise ignored.
     */
    public void replaceFragment(FragmentActivity activity, int fragmentId, Fragment fragment, int enterTransition) {
        replaceFragment(activity, fragmentId, fragment, false, enterTransition);
    }

    private void replaceFragment(FragmentActivity activity, int fragmentId, Fragment fragment, boolean isAddToBackStack){
        replaceFragment(activity, fragmentId, fragment, isAddToBackStack, 0);
    }

    /**
     * Replaces a fragment in the current activity
     * @param activity The activity in which the fragment is being replaced
     * @param fragmentId The resource id of the fragment
     * @param fragment The new fragment to replace the current fragment with
     * @param isAddToBackStack A flag determines if the fragment should be added to the back stack
     * @param enterTransition When greater than 0, slide animations are applied to the transaction
     */
    private void replaceFragment(FragmentActivity activity, int fragmentId, Fragment fragment, boolean isAddToBackStack, int enterTransition){
        // A null fragment is logged and ignored. A fragment that is already added is skipped
        // without a log, and mCurrentFragment is left unchanged.
        if(fragment == null){
            Log.i(this.getClass().getName(), "Fragment cannot be added because it is null");
        } else if(!fragment.isAdded()){
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if(enterTransition > 0) {
                transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }

            transaction.replace(fragmentId, fragment);
            Log.i(this.getClass().getSimpleName(), "Adding fragment id: " + fragmentId);
            if(isAddToBackStack){
                transaction.addToBackStack(null);
            } else {
                // Without the back stack, every existing entry is popped at once, so the stack is
                // empty after this replace.
                while(0 < fragmentManager.getBackStackEntryCount()){
                    fragmentManager.popBackStackImmediate();
                }
            }
            // Because state loss is allowed, committing after the activity has saved its state
            // does not throw.
            transaction.commitAllowingStateLoss();
            // The field is updated once the commit is scheduled, before the transaction has
            // actually run.
            mCurrentFragment = fragment;

        }
    }

}
