/*
 * Builds the home screen in one of two forms: a tablet layout of two child pager fragments, or a
 * phone layout driven by a single RecyclerView. onCreateView sets up the activity's drawer once
 * per process, builds the scenario model and then picks the layout from AndroidDevice.isTablet. On
 * phones, setupPhoneLayout assembles a mixed list of an optional certification banner, demo
 * modules, a title string and scenario modules, which HomeAdapter maps to view types and view
 * holders. onActivityCreated reports the home view to analytics, and onResume registers this
 * fragment as the current one with ActivityFragmentManager.
 */
package com.peldefen.app.fragments.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.Optional;

import com.google.common.collect.Iterables;
import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.R;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.controls.AbstractViewHolder;
import com.peldefen.app.controls.ScenarioMenuItemControl;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.fragments.ActivityFragmentManager;
import com.peldefen.app.fragments.CertificationDashboardPhoneFragment;
import com.peldefen.app.fragments.ProductDemoFragment;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.xml.elements.ModuleElement;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@FragmentContentView(R.layout.fragment_home)
@Singleton
public class HomeFragment extends GroupHomeFragment {

    /**
     * Static, so once set it stays true for every later HomeFragment instance in the process, and
     * the drawer is set up only by the first onCreateView.
     */
    public static boolean setUpDrawerFirstTime = false;

    /**
     * Optional because only the phone path reads it; setupPhoneLayout uses it unchecked, so any
     * layout taking that path must contain recycler_home.
     */
    @Optional
    @InjectView(R.id.recycler_home)
    RecyclerView homeRecycler;

    /**
     * Required view that doubles as the container the tablet path fills with ViewPagerFragment and
     * then resizes.
     */
    @InjectView(R.id.top_fragment)
    View upperView;

    @Inject
    DbManager mDbManager;

    @Inject
    IContentReader mReader;
    @Inject
    ScenarioManager mScenarioManager;

    @Inject
    AndroidDevice mDevice;

    @Inject
    ActivityFragmentManager mActivityFragmentManager;

    @Inject
    AnalyticsManager mAnalytics;

    @Inject
    GroupConfigManager mGroupConfigManager;

    @Inject
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires the host activity to be a MainActivity.
        if (!setUpDrawerFirstTime) {
            ((MainActivity) getActivity()).setUpDrawer();
            setUpDrawerFirstTime = true;
        }
        // The scenario model is built before either layout, because setupPhoneLayout reads demos
        // and scenarios from it.
        mScenarioManager.build();

        if (mDevice.isTablet()) {
            showTabletLayout();
        } else {
            setupPhoneLayout();
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAnalytics.sendHome();
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivityFragmentManager.setCurrentFragment(this);
    }

    /**
     * Puts pager fragments into both child containers, then sets the top container's height from a
     * resource minus half the action bar height.
     */
    private void showTabletLayout() {
        // replace fragments
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.top_fragment, new ViewPagerFragment());
        ft.replace(R.id.bottom_fragment, new ScenarioTrainingViewPagerFragment());
        ft.commit();

        // set appropriate view height for top_fragment
        if (upperView != null) {
            TypedValue tv = new TypedValue();
            int actionBarHeight = 0;
            // resolveAttribute returns false when the theme has no actionBarSize; actionBarHeight
            // then stays 0 and nothing is subtracted.
            if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }

            int newHeight;
            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            // Only on a 2048x1536 display is the resource value scaled by density, treating it as
            // dp; otherwise it is used as raw pixels. With a resource of 300, density 2.0 and an
            // action bar of 113 px, integer division gives 56, so that display gets 600 - 56 = 544
            // px and any other gets 300 - 56 = 244 px.
            if (displayMetrics.heightPixels == 1536 && displayMetrics.widthPixels == 2048) {
                newHeight = Math.round(getResources().getInteger(R.integer.scenario_items_height) * getResources().getDisplayMetrics().density) - actionBarHeight / 2;
            } else {
                newHeight = getResources().getInteger(R.integer.scenario_items_height) - actionBarHeight / 2;
            }

            // This runs during onCreateView before the view is laid out, so writing the params
            // height is enough for the first layout to use it.
            upperView.getLayoutParams().height = newHeight;
        }
    }

    /**
     * The order of adapterList is the on-screen order: banner, all demos, the virtual-customer
     * title, then all scenarios.
     */
    private void setupPhoneLayout() {
        List<Object> adapterList = new ArrayList<>();
        // The banner appears only when the config value equals "enabled" ignoring case; the value
        // is the call's receiver, so it must not be null.
        if (mGroupConfigManager.getGroupConfig().certifications.equalsIgnoreCase("enabled")) {
            adapterList.add(new HomeAdapter.CertificationBanner());
        }
        Iterables.addAll(adapterList, mScenarioManager.getAllDemos());
        adapterList.add(getActivity().getString(R.string.virtual_customer));
        Iterables.addAll(adapterList, mScenarioManager.getAllScenarios());

        // Full-span items stretch across all of these columns, while each scenario takes a single
        // column.
        int columns = getResources().getInteger(R.integer.scenario_column_count);
        homeRecycler.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));
        // The adapter keeps this list as built here, and the list is not changed after this point.
        homeRecycler.setAdapter(new HomeAdapter((MainActivity) getActivity(), mReader, mDbManager, mScenarioManager, adapterList));
    }


    /**
     * Turns each element's runtime type into a view type: 1 for the banner, 2 for a title string,
     * 3 for a demo module and 4 for a scenario module. Any other element gets the base type, which
     * onCreateViewHolder renders as an empty View.
     */
    private static class HomeAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

        private final MainActivity activity;
        private final IContentReader reader;
        private final DbManager dbManager;
        private final ScenarioManager scenarioManager;
        private final List<Object> adapterList;

        /**
         * One listener serves both the banner layout and its button, so a tap on either opens the
         * certification dashboard.
         */
        private final View.OnClickListener certClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.replaceFragment(new CertificationDashboardPhoneFragment());
            }
        };

        public HomeAdapter(MainActivity activity, IContentReader reader, DbManager dbManager, ScenarioManager scenarioManager, List<Object> adapterList) {
            this.activity = activity;
            this.reader = reader;
            this.dbManager = dbManager;
            this.scenarioManager = scenarioManager;
            this.adapterList = adapterList;
            // Stable ids come from getItemId, which returns the position; they are unique because
            // the list does not change after construction.
            setHasStableIds(true);
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            if (adapterList.get(position) instanceof CertificationBanner) {
                viewType = 1;
            } else if (adapterList.get(position) instanceof String) {
                viewType = 2;
            } else if (adapterList.get(position) instanceof ModuleElement) {
                final ModuleElement module = (ModuleElement) adapterList.get(position);
                // Type is compared case-sensitively, with the constant first, so a null Type falls
                // through to the base view type.
                if ("demo".equals(module.Type)) {
                    viewType = 3;
                } else if ("scenario".equals(module.Type)) {
                    viewType = 4;
                } else {
                    viewType = super.getItemViewType(position);
                }
            } else {
                viewType = super.getItemViewType(position);
            }
            return viewType;
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AbstractViewHolder holder;
            switch (viewType) {

                case 1:
                    final View certLayout = activity.getLayoutInflater().inflate(R.layout.fragment_home_certification, parent, false);
                    certLayout.setOnClickListener(certClickListener);
                    certLayout.findViewById(R.id.certification_button).setOnClickListener(certClickListener);
                    // The cast holds because inflating with the parent and attach false makes the
                    // RecyclerView generate layout params through its StaggeredGridLayoutManager.
                    final StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) certLayout.getLayoutParams();
                    // Full span makes the banner cover every column instead of sitting in one.
                    lp.setFullSpan(true);
                    holder = new AbstractViewHolder.StaticViewHolder(certLayout);
                    break;

                case 2:
                    final View title = activity.getLayoutInflater().inflate(R.layout.fragment_scenario_training_title, parent, false);
                    ((StaggeredGridLayoutManager.LayoutParams) title.getLayoutParams()).setFullSpan(true);
                    holder = new AbstractViewHolder.StaticViewHolder(title);
                    break;

                case 3:
                    final View demo = activity.getLayoutInflater().inflate(R.layout.fragment_home_viewpager_page_phone, parent, false);
                    ((StaggeredGridLayoutManager.LayoutParams) demo.getLayoutParams()).setFullSpan(true);
                    holder = new DemoViewHolder(demo);
                    break;

                case 4:
                    final View scenario = activity.getLayoutInflater().inflate(R.layout.scenario_control_menu_layout, parent, false);
                    ((StaggeredGridLayoutManager.LayoutParams) scenario.getLayoutParams()).setFullSpan(false);
                    holder = new ScenarioViewHolder(scenario);
                    break;

                default:
                    // View types the switch does not handle, including the base type, get an empty
                    // placeholder view.
                    holder = new AbstractViewHolder.StaticViewHolder(new View(activity));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            // update receives the raw list element and each holder treats it as its own generic
            // type, so the element at a position must match the holder built for that position's
            // view type.
            holder.update(adapterList.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * Shows a demo's cover in imageLeft; a tap on the image or on pager_button1 opens a
         * ProductDemoFragment with the id and URI stored by the latest update.
         */
        private class DemoViewHolder extends AbstractViewHolder<ModuleElement> implements View.OnClickListener {

            private final ImageView imageLeft;
            private String demoId;
            private Uri demoUri;

            public DemoViewHolder(View itemView) {
                super(itemView);
                imageLeft = (ImageView) itemView.findViewById(R.id.imageLeft);
                imageLeft.setOnClickListener(this);
                itemView.findViewById(R.id.pager_button1).setOnClickListener(this);
            }

            @Override
            public void update(ModuleElement item) {
                demoId = item.Id;
                // The URI of demo/index.html in the module's directory is resolved at bind time,
                // so a click uses what the last bind stored.
                demoUri = reader.readHtml(ReadOptions.createInternal(item.getDirPath()), "demo/index.html");
                final File image = new File(reader.getSubtitleFile(item.CoverImage, ReadOptions.createInternal(item.getDirPath())));
                // Picasso loads the cover file asynchronously into imageLeft using the item view's
                // context.
                Picasso.with(getItemView().getContext()).load(image).into(imageLeft);
            }

            @Override
            public void onClick(View v) {
                final ProductDemoFragment fragment = new ProductDemoFragment();
                fragment.setUrl(demoId, demoUri);
                activity.replaceFragment(fragment);
            }
        }

        /**
         * The root of scenario_control_menu_layout must be a ScenarioMenuItemControl, because the
         * item view is cast to it.
         */
        private class ScenarioViewHolder extends AbstractViewHolder<ModuleElement> {

            private final ScenarioMenuItemControl itemControl;

            public ScenarioViewHolder(View itemView) {
                super(itemView);
                itemControl = (ScenarioMenuItemControl) itemView;
            }

            @Override
            public void update(final ModuleElement item) {
                // Progress is read from the database on every bind, and the click listener
                // captures item so the scenario started is the one bound to this holder.
                itemControl.setup(item, dbManager.getScenarioProgressById(item.Id), reader, scenarioManager, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startScenario(item.Id);
                    }
                });
            }
        }

        /**
         * Empty marker object; only its type matters, and it selects view type 1.
         */
        static class CertificationBanner {
        }
    }
}
