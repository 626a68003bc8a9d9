/*
 * Shows a carousel of demo modules: onCreateView copies the demos from ScenarioManager, sets a
 * FragmentPageAdapter on the pager, ties the circle indicator to it and starts a Timer that posts
 * page advances to a main-thread Handler. The adapter builds one ViewPagerPageFragment per page
 * from its index and the full cover list, with two modules per page in landscape. Each page loads
 * cover images through IContentReader and, on tap, opens a module's demo/index.html in a
 * ProductDemoFragment. onPause and onResume stop and restart the timer through swipeTimer.
 */
package com.peldefen.app.fragments.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.common.collect.Lists;
import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.FragmentDualContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.controls.ImageViewHelper;
import com.peldefen.app.fragments.ProductDemoFragment;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.xml.elements.ModuleElement;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_home_viewpager)
public class ViewPagerFragment extends BaseFragment {
    @Inject ScenarioManager mScenarioManager;

    @Inject AndroidDevice mAndroidDevice;

    @Inject IContentReader mReader;

    @InjectView(R.id.viewpager) ViewPager mViewPager;

    @InjectView(R.id.titles) CirclePageIndicator mIndicator;

    /**
     * Own copy of the demo list, read by getItem each time the adapter builds a page.
     */
    private List<ModuleElement> mModuleElements;

    private int numElements;

    /**
     * Time before the first automatic page change, and between the later ones.
     */
    private static final long AUTO_PAGING_PERIOD = 5000;

    /**
     * Set while auto paging is scheduled and null after onPause; onResume restarts paging only
     * when it is null.
     */
    Timer swipeTimer;

    /**
     * Index of the page Update shows next; written by Update and by the page listener, both on the
     * main thread.
     */
    int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mViewPager and mIndicator are used right after this call, so they must be bound by the
        // time it returns.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        mModuleElements = Lists.newArrayList(mScenarioManager.getAllDemos());

        numElements = mModuleElements.size();

        // Instantiate FragmentStatePageAdapter
        final FragmentStatePagerAdapter adapter = new FragmentPageAdapter(getChildFragmentManager());
        //Set FragmentStatePageAdapter on ViewPager
        mViewPager.setAdapter(adapter);
        //Bind ViewPager to indicator
        mIndicator.setViewPager(mViewPager);

        //Start auto paging
        startAutoPaging(adapter);

        return view;
    }

    /**
     * Builds a runnable that advances one page and wraps to the first after the last, and a timer
     * that posts it every AUTO_PAGING_PERIOD. A page listener keeps currentPage in step with manual
     * swipes.
     */
    private void startAutoPaging(final FragmentStatePagerAdapter adapter) {
        // Created in a lifecycle callback on the main thread, so Update runs there although the
        // Timer fires on its own thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps to the first page: with 3 pages the index runs up to 3, which is reset to
                // 0 before it is shown.
                if (currentPage == adapter.getCount()) {
                    currentPage = 0;
                }
                // Post-increment shows the page at currentPage and leaves currentPage pointing at
                // the following one; true animates the scroll.
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };

        // Registered on the indicator, because setViewPager made the indicator the pager's
        // listener and it passes page events on.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });

        swipeTimer = new Timer();
        // schedule with a period is fixed-delay; the task only posts Update, keeping view work off
        // the timer thread.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, AUTO_PAGING_PERIOD, AUTO_PAGING_PERIOD);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause cancels the timer, so paging starts again when the carousel comes back.
        if (swipeTimer == null) {
            // Right after onCreateView swipeTimer is already set, so the first resume does not
            // start a second timer.
            startAutoPaging((FragmentStatePagerAdapter) mViewPager.getAdapter());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeTimer != null) {
            // cancel ends the timer, purge drops the cancelled task, and null marks paging as
            // stopped for onResume.
            swipeTimer.cancel();
            swipeTimer.purge();
            swipeTimer = null;
        }
    }

    /**
     * Gives one page per module in portrait and two modules per page in landscape.
     */
    class FragmentPageAdapter extends FragmentStatePagerAdapter {

        public FragmentPageAdapter(final FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(final int pos) {
            // Each page gets the whole cover list, not its own entries, because it picks one or
            // two of them by orientation.
            final ViewPagerPageFragment fragment = new ViewPagerPageFragment();
            final Bundle bundle = new Bundle();

            bundle.putInt("position", pos);
            // The list is rebuilt on every call and stored with putSerializable, so ModuleCover
            // entries must be serializable when the arguments are saved.
            bundle.putSerializable("modules", toModuleCovers(mModuleElements));
            fragment.setArguments(bundle);

            return fragment;
        }

        /**
         * Keeps module order, so cover i belongs to module i; ModuleName holds the module
         * directory path. Empty input gives an empty list.
         */
        public ArrayList<ModuleCover> toModuleCovers(List<ModuleElement> modules){
            ArrayList<ModuleCover> coverImages = new ArrayList<ModuleCover>();
            for (ModuleElement elem : modules){
                ModuleCover c = new ModuleCover();
                c.CoverImage = elem.CoverImage;
                c.ModuleName = elem.getDirPath();
                coverImages.add(c);
            }
            return coverImages;
        }

        /**
         * Portrait gives one page per module; zero modules give zero pages either way, since
         * ceil(0 / 2.0) is 0.
         */
        @Override
        public int getCount() {

            // Landscape pairs modules: 5 modules give ceil(5 / 2.0) = 3 pages, and the last page
            // holds one. The 2D forces floating division; 5 / 2 would give 2 and drop the odd
            // module.
            return mAndroidDevice.getOrientation() == Configuration.ORIENTATION_LANDSCAPE
                    ? (int) Math.ceil(numElements / 2D) : numElements;
        }
    }

    /**
     * Public static so the framework can recreate the page without an outer instance.
     */
    @FragmentDualContentView(
            phoneValue = R.layout.fragment_home_viewpager_page_phone,
            tabletValue = R.layout.fragment_home_viewpager_page_tablet
    )
    public static class ViewPagerPageFragment extends BaseFragment {

        /**
         * Portrait looks up only imageLeft and buttonLeft; the other fields stay null there, and
         * imageRight also in landscape without a right module.
         */
        ImageView imageLeft;
        ImageView imageRight;
        Button buttonLeft;
        Button buttonRight;
        FrameLayout layoutRight;
        FrameLayout layoutLeft;

        @Inject IContentReader mReader;
        @Inject AndroidDevice androidDevice;

        /**
         * imageRight is null on portrait pages and on a landscape page without a right module, so
         * cleanup is then passed null.
         */
        @Override
        public void onDestroy() {
            ImageViewHelper.cleanup(imageLeft);
            ImageViewHelper.cleanup(imageRight);
            super.onDestroy();
        }

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            final Bundle b = getArguments();
            int position = b.getInt("position");
            final ArrayList<ModuleCover> coverImages = (ArrayList<ModuleCover>) b.get("modules");

            if(androidDevice.getOrientation() == Configuration.ORIENTATION_LANDSCAPE){
                // Page p starts at module 2p: with 5 modules, page 2 gives position 4, and since 5
                // > 5 fails the right half is hidden.
                position = position *2;

                buttonLeft = (Button) getView().findViewById(R.id.pager_button1);
                buttonRight = (Button) getView().findViewById(R.id.pager_button2);
                layoutRight = (FrameLayout)getView().findViewById(R.id.layout_right);
                layoutLeft = (FrameLayout)getView().findViewById(R.id.layout_left);

                final String leftModulePath = coverImages.get(position).ModuleName;

                // Reads demo/index.html from the module's directory on each tap and hands path and
                // HTML to a ProductDemoFragment that MainActivity swaps in.
                View.OnClickListener leftListener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final ProductDemoFragment fragment = new ProductDemoFragment();
                        fragment.setUrl(leftModulePath, mReader.readHtml(ReadOptions.createInternal(leftModulePath), "demo/index.html"));
                        ((MainActivity) getActivity()).replaceFragment(fragment);
                    }
                };

                // The same listener goes on the whole left frame and its button, so tapping either
                // opens the demo.
                getView().findViewById(R.id.layout_left).setOnClickListener(leftListener);
                getView().findViewById(R.id.pager_button1).setOnClickListener(leftListener);


                if(coverImages.size() > position+1){

                    final String rightModulePath = coverImages.get(position+1).ModuleName;

                    View.OnClickListener rightListener = new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final ProductDemoFragment fragment = new ProductDemoFragment();
                            fragment.setUrl(rightModulePath, mReader.readHtml(ReadOptions.createInternal(rightModulePath), "demo/index.html"));
                            ((MainActivity) getActivity()).replaceFragment(fragment);
                        }
                    };

                    getView().findViewById(R.id.layout_right).setOnClickListener(rightListener);
                    getView().findViewById(R.id.pager_button2).setOnClickListener(rightListener);
                }
                else{
                    // INVISIBLE keeps the right half's space, so the left module keeps its place
                    // on the last page.
                    layoutRight.setVisibility(View.INVISIBLE);
                    buttonRight.setVisibility(View.INVISIBLE);
                }
                imageLeft = ((ImageView) getView().findViewById(R.id.imageLeft));

                // imageRight is looked up only when a right module exists. The image load below
                // checks the same condition.
                if(coverImages.size() > position+1){
                    imageRight = ((ImageView) getView().findViewById(R.id.imageRight));
                }
                // Needs layoutLeft and layoutRight, found above only in landscape, which is why it
                // is called only here.
                animateLayout();
            }else{
                imageLeft = ((ImageView) getView().findViewById(R.id.imageLeft));
                buttonLeft = (Button) getView().findViewById(R.id.pager_button1);
                // Portrait pages map one to one to modules, so position is the module index; only
                // the button opens the demo here.
                final String modulePath = coverImages.get(position).ModuleName;

                buttonLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final ProductDemoFragment fragment = new ProductDemoFragment();
                        fragment.setUrl(modulePath, mReader.readHtml(ReadOptions.createInternal(modulePath), "demo/index.html"));
                        ((MainActivity) getActivity()).replaceFragment(fragment);
                    }
                });
            }

            if(androidDevice.getOrientation() == Configuration.ORIENTATION_LANDSCAPE){
                imageLeft.setImageBitmap(
                        mReader.readImage(coverImages.get(position).CoverImage, ReadOptions.createInternal(coverImages.get(position).ModuleName), 0, 0));

                if(coverImages.size() > position+1){
                    imageRight.setImageBitmap(
                            mReader.readImage(coverImages.get(position+1).CoverImage, ReadOptions.createInternal(coverImages.get(position+1).ModuleName), 0, 0));
                }
            }
            else{
                imageLeft.setImageBitmap(
                        mReader.readImage(coverImages.get(position).CoverImage, ReadOptions.createInternal(coverImages.get(position).ModuleName), 0, 0));
            }

        }

        private void animateLayout() {
            int offset = 0;
            // The left frame starts at once and the right one 100 ms later, since offset grows
            // before the second animation.
            Animation animationRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slde_in_right_ease_in);
            animationRight.setStartOffset(offset);
            offset += 100;
            layoutLeft.startAnimation(animationRight);

            Animation animationLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left_ease_in);
            animationLeft.setStartOffset(offset);
            layoutRight.startAnimation(animationLeft);
        }
    }
}
