/*
 * Shows a library of media content as a grid of tiles, narrowed by a tag tab strip, three mutually
 * exclusive type toggles and an autocomplete search, all read from DbManager. updateData is the
 * central step: it rebuilds the type set from the toggles, queries with the current tag, swaps in
 * a new grid adapter, decides the coming-soon message and sends a filter analytics event. Tab
 * changes, toggle clicks and onResume all call it. The static tag map and current tag are shared
 * by every instance, and the tag map labels both tiles and suggestions. A connectivity observer,
 * registered only between onResume and onPause, updates the offline banner and redraws tiles.
 * Tiles whose layout has a back face flip between faces with a two-step 3D rotation.
 */
package com.peldefen.app.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FilterQueryProvider;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.Optional;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.config.Groupconfig;
import com.peldefen.app.controls.Rotate3dAnimation;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.sync.NetworkConnectivityObservable;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_resource_library)
public class ResourceLibraryFragment extends BaseFragment {

    @InjectView(R.id.resource_library_grid)
    GridView mGridView;

    @InjectView(R.id.tabHost)
    TabHost mTabHost;

    @InjectView(R.id.button_pdf)
    ToggleButton mButtonPdf;

    @InjectView(R.id.button_image)
    ToggleButton mButtonImage;

    @InjectView(R.id.button_video)
    ToggleButton mButtonVideo;

    @InjectView(R.id.button_search)
    ImageButton mButtonSearch;

    @InjectView(R.id.search_background)
    LinearLayout mSearchBackground;

    @InjectView(R.id.auto_complete_search)
    @Optional
    AutoCompleteTextView mAutoCompleteSearch;

    @InjectView(R.id.resource_offline_message)
    FrameLayout mResourceOfflineMessage;

    @InjectView(R.id.resource_coming_soon_message)
    FrameLayout mResourceComingSoonMessage;

    @InjectView(R.id.resource_coming_soon_text)
    TextView mResourceComingSoonText;

    @Inject
    DbManager mDbManager;

    @Inject
    AndroidDevice mAndroidDevice;

    @Inject
    Context mContext;

    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    ActivityFragmentManager mActivityFragmentManager;

    @Inject
    NetworkUtil mNetworkUtil;

    @Inject
    GroupConfigManager mGroupConfigManager;

    @Inject
    NetworkConnectivityObservable mNetworkObservable;

    /**
     * Created in onActivityCreated, added to mNetworkObservable in onResume and removed in
     * onPause.
     */
    Observer mNetworkConnectivityObserver;

    @Inject
    ImageLoader mImageLoader;

    /**
     * Fetched in onCreateView. Used to show or hide the soft keyboard for the search box.
     */
    InputMethodManager mImputMethodManager;

    /**
     * Replaced on each setupAutocomplete. Its cursor is closed with changeCursor(null) before
     * replacement and in onDestroyView.
     */
    SimpleCursorAdapter mAutocompleteAdapter;

    /**
     * getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand clear
     * button.
     */
    private static final int DRAWABLE_RIGHT = 2;

    /**
     * The grid click listener, play buttons and network callback all read whichever adapter
     * updateData set last.
     */
    private ResourceLibraryAdapter mResourceLibraryAdapter;

    /**
     * Maps MediaContentId to the tag's MediaContent. It is static, so it outlives the fragment,
     * and the code here only ever adds entries. Keys are the same ids used as tab tags.
     */
    private static HashMap<String, MediaContent> tagsMap = new HashMap<String, MediaContent>();

    /**
     * Static, so the selected tab survives fragment recreation and onResume can restore it. It is
     * null before any tab change, and "" stands for the All tab.
     */
    private static String mCurrentTag = null;

    /**
     * First visible grid position, saved in onPause and restored in onResume.
     */
    int mScrollPosition;

    /**
     * The type filter, rebuilt by updateData. The autocomplete query also reads it, so suggestions
     * follow the same type filter as the grid.
     */
    private Set<String> mTypes;

    /**
     * Last orientation seen, set in onCreateView. onConfigurationChanged compares against it so
     * that it rebuilds only on a real change.
     */
    int currentOrientation;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports one resource library view each time the activity is created.
        mAnalyticsManager.sendResourceLibrary();

        mNetworkConnectivityObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // Observable.update may arrive on any thread, and networkConnectivityChanged
                // touches views, so it is posted to the UI thread. Availability is read fresh from
                // mAndroidDevice; the data argument is ignored.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        networkConnectivityChanged(mAndroidDevice.isNetworkAvailable());
                    }
                });
            }
        };

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Acts only when the orientation really changed. It then replaces the search bar with a
        // freshly inflated one so the orientation's layout resources apply.
        if (currentOrientation != newConfig.orientation) {
            currentOrientation = newConfig.orientation;

            LinearLayout layout = (LinearLayout)getView().findViewById(R.id.resource_library_layout);

            if (layout != null) {

                View searchBar = layout.findViewById(R.id.search_bar_layout);

                if (searchBar != null) {

                    // The old index is kept so the new bar goes back into the same slot within
                    // resource_library_layout.
                    int index = layout.indexOfChild(searchBar);

                    layout.removeView(searchBar);

                    // Height comes from the toggle button dimension, and all four margins use the
                    // same search bar margin dimension. getDimension returns pixels, and they are
                    // truncated to int.
                    ViewGroup.LayoutParams paramsObject = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.resource_library_toggle_button_height));

                    ((LinearLayout.LayoutParams)paramsObject).setMargins(
                            (int)getResources().getDimension(R.dimen.resource_library_search_bar_margin),
                            (int)getResources().getDimension(R.dimen.resource_library_search_bar_margin),
                            (int)getResources().getDimension(R.dimen.resource_library_search_bar_margin),
                            (int)getResources().getDimension(R.dimen.resource_library_search_bar_margin));

                    // Inflated with a null root, so the bar takes its layout from paramsObject
                    // when added.
                    View newView =  getActivity().getLayoutInflater().inflate(R.layout.resource_library_search_bar,null);
                    layout.addView(newView, index, paramsObject);

                    // The old fields still point at the removed views, so the toggles, search
                    // button and search box are looked up again in the new bar.
                    mButtonVideo = (ToggleButton)newView.findViewById(R.id.button_video);
                    mButtonImage = (ToggleButton)newView.findViewById(R.id.button_image);
                    mButtonPdf = (ToggleButton)newView.findViewById(R.id.button_pdf);

                    mButtonSearch = (ImageButton)newView.findViewById(R.id.button_search);
                    mAutoCompleteSearch = (AutoCompleteTextView) newView.findViewById(R.id.auto_complete_search);

                    // The new views have no listeners yet. setupAutocomplete also closes the
                    // previous suggestion cursor and attaches a fresh adapter.
                    setupButtons();
                    setupAutocomplete();
                }
            }

        }
    }

    @Override
    public boolean onBackKeyPressed() {
        if (getActivity() != null) {
            // When the search box is focused, back only closes the search. Otherwise it replaces
            // this fragment with the GroupHomeFragment taken from the App.
            if (mAutoCompleteSearch.hasFocus()) {
                clearSearchBox();
            } else {
                ((MainActivity) getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
            }
        }
        return true; // Always consume back key
    }

    /**
     * Shows the offline banner when unavailable and hides it otherwise. It then invalidates the
     * adapter so the grid rebuilds its tiles, and getView recomputes each tile's fade and play
     * button.
     */
    private void networkConnectivityChanged(boolean isAvailable){
        if(isAvailable){
            mResourceOfflineMessage.setVisibility(View.GONE);
        } else {
            mResourceOfflineMessage.setVisibility(View.VISIBLE);
        }
        mResourceLibraryAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the current one with ActivityFragmentManager.
        mActivityFragmentManager.setCurrentFragment(this);
        // Loads the grid first. If mCurrentTag names a tab other than the one selected,
        // setCurrentTabByTag then fires onTabChanged, which clears the search and runs updateData
        // again.
        updateData();
        if (mCurrentTag != null) {
            mTabHost.setCurrentTabByTag(mCurrentTag);
        }

        // The initial banner state comes from NetworkUtil. Later changes come through the
        // observer, which asks mAndroidDevice.
        if (!mNetworkUtil.hasInternetConnection()) {
            mResourceOfflineMessage.setVisibility(View.VISIBLE);
        } else {
            mResourceOfflineMessage.setVisibility(View.GONE);
        }

        mResourceComingSoonMessage.setVisibility(View.GONE);

        // Paired with deleteObserver in onPause, so connectivity callbacks arrive only while the
        // fragment is resumed.
        mNetworkObservable.addObserver(mNetworkConnectivityObserver);
        // Restores the scroll position saved by onPause.
        mGridView.setSelection(mScrollPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        mNetworkObservable.deleteObserver(mNetworkConnectivityObserver);

        // Saved so onResume can scroll the rebuilt grid back to the same place.
        mScrollPosition = mGridView.getFirstVisiblePosition();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAutocompleteAdapter != null) {
            // changeCursor(null) closes the current suggestion cursor.
            mAutocompleteAdapter.changeCursor(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Records the starting orientation for onConfigurationChanged.
        currentOrientation = mAndroidDevice.getOrientation();
        mImputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view fields such as mGridView and mTabHost are only read after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Tablets get a 4-column grid and phones a single column.
        if (mAndroidDevice.isTablet()) {
            mGridView.setNumColumns(4);
        }
        else
        {
            mGridView.setNumColumns(1);
        }

        // Each tab's content is a throwaway TextView, because the content area is hidden; the tabs
        // serve only as a filter strip.
        TabHost.TabContentFactory tabFactory = new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String s) {
                return new TextView(getActivity());
            }
        };

        List<MediaContent> tags = mDbManager.getAllMediaTags();

        mTabHost.setup();
        mTabHost.getTabContentView().setVisibility(View.GONE);

        // The first tab has tag "" and the string all as its label. With this tag, updateData adds
        // no tag to the analytics filters and clearSearchBox uses the search_all hint.
        TabHost.TabSpec spec = mTabHost.newTabSpec("");
        spec.setIndicator(getResources().getString(R.string.all));
        spec.setContent(tabFactory);
        mTabHost.addTab(spec);

        // Each media tag becomes a tab keyed by its MediaContentId and labelled with its Name. It
        // is also stored in tagsMap for tile and suggestion labels.
        for (MediaContent content : tags) {
            tagsMap.put(content.MediaContentId, content);
            spec = mTabHost.newTabSpec(content.MediaContentId);
            spec.setIndicator(content.Name);
            spec.setContent(tabFactory);
            mTabHost.addTab(spec);
        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                    // Stores the tab's tag, clears the search so the hint matches the new scope,
                    // then reloads the grid for that tag.
                    mCurrentTag = s;
                    clearSearchBox();
                    updateData();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                View mBackView = view.findViewById(R.id.tile_back);
                // isTablet is checked first, so on phones mBackView is never read. On tablets a
                // click on a tile showing its back face does nothing, and only its play button
                // plays it.
                if (!mAndroidDevice.isTablet() || mBackView.getVisibility() != View.VISIBLE) {
                    MediaContent mediaContent = (MediaContent) mResourceLibraryAdapter.getItem(position);
                    ((MainActivity) getActivity()).playMediaContent(mediaContent);
                    sendAnalyticsViewResourceEvent(mediaContent, false);
                }
            }
        });

        // Wires the toggles and styles the tab titles, then sets up the search box.
        setupButtons();
        setupAutocomplete();

        return view;
    }

    private void setupButtons ()
    {
        // Each toggle unchecks the other two before updateData, so at most one type is active.
        // Example: with pdf on, tapping image gives {image}; tapping image again unchecks it,
        // giving an empty set with no type filter.
        mButtonPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonImage.setChecked(false);
                mButtonVideo.setChecked(false);
                updateData();
            }
        });

        mButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonVideo.setChecked(false);
                mButtonPdf.setChecked(false);
                updateData();
            }
        });

        mButtonVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonImage.setChecked(false);
                mButtonPdf.setChecked(false);
                updateData();
            }
        });

        // mBoldFont is inherited from BaseFragment.
        mButtonPdf.setTypeface(mBoldFont);
        mButtonImage.setTypeface(mBoldFont);
        mButtonVideo.setTypeface(mBoldFont);

        TabWidget widget = mTabHost.getTabWidget();

        for(int i = 0; i < widget.getChildCount(); i++) {
            View v = widget.getChildAt(i);

            TextView tv = (TextView) v.findViewById(android.R.id.title);

            tv.setTypeface(mBoldFont);
            tv.setTextColor(getResources().getColorStateList(R.color.resource_lib_tab_text_color));
            // getDimension returns pixels, so dividing by density turns it into an sp value for
            // setTextSize. Example: 24px at density 2.0 gives 12sp, which renders as 24px at a
            // font scale of 1.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.resource_library_search_text_size) / getResources().getDisplayMetrics().density);
        }
    }


    private void setupAutocomplete() {

        // The clear button is the search box's right compound drawable.
        final Drawable xButton = mAutoCompleteSearch.getCompoundDrawables()[DRAWABLE_RIGHT];

        // the clear button stays hidden until text is entered
        xButton.setAlpha(0);

        mAutoCompleteSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Empties and unfocuses the box and hides the keyboard before playing the chosen
                // item.
                mAutoCompleteSearch.clearFocus();
                mAutoCompleteSearch.setText("");
                mImputMethodManager.hideSoftInputFromWindow(mAutoCompleteSearch.getWindowToken(), 0);

                // The adapter item is its cursor moved to row i. The content URL read from it is
                // used to look up the MediaContent to play, which is reported as coming from
                // search.
                SQLiteCursor sqLiteCursor = (SQLiteCursor) adapterView.getItemAtPosition(i);
                String url = sqLiteCursor.getString(sqLiteCursor.getColumnIndex("CONTENT_URL"));

                MediaContent mediaContent = mDbManager.getMediaContentByUri(url);

                ((MainActivity) getActivity()).playMediaContent(mediaContent);

                sendAnalyticsViewResourceEvent(mediaContent, true);
            }
        });

        mAutoCompleteSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if( event.getAction() == MotionEvent.ACTION_UP ) {
                    // A touch is a tap on the clear button when the finger lifts within the
                    // drawable's width from the right edge. Example: width 600 and drawable 48
                    // means x ≥ 552. The check uses bounds, not alpha, so it works whether or not
                    // the button is visible. Returning true consumes the event.
                    if(event.getX() >= (mAutoCompleteSearch.getWidth() - xButton.getBounds().width())) {
                        clearSearchBox();
                        mAutoCompleteSearch.cancelLongPress();
                        return true;
                    }
                }
                return false;
            }
        });

        mAutoCompleteSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The background overlay is shown only while the box has focus. Tapping it
                    // clears the search.
                    mSearchBackground.setVisibility(View.VISIBLE);
                }
                else {
                    mSearchBackground.setVisibility(View.INVISIBLE);
                }
            }
        });

        mSearchBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchBox();
            }
        });

        // Closes the cursor of an adapter left from an earlier setup, which happens when the
        // search bar is rebuilt on rotation.
        if (mAutocompleteAdapter != null) {
            mAutocompleteAdapter.changeCursor(null);
        }

        // Starts with no cursor; the filter query provides one as the user types. All five columns
        // map to text1, but the view binder ignores the column index and always writes the same
        // text.
        mAutocompleteAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null,
                new String[]{"NAME", "DESCRIPTION", "TAGS", "CONTENT_URL", "PARENT_ID"},
                new int[]{android.R.id.text1, android.R.id.text1, android.R.id.text1, android.R.id.text1, android.R.id.text1}, 0);

        mAutocompleteAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int i) {

                // Builds "tag name: item name" when PARENT_ID is a known tag, otherwise just the
                // name. Example: PARENT_ID p1 whose tag Name is "Brochures" and NAME "Guide" gives
                // "Brochures: Guide". Returning true marks the view as bound.
                int index = cursor.getColumnIndex("NAME");
                String parentId = cursor.getString(cursor.getColumnIndex("PARENT_ID"));

                if (tagsMap.get(parentId) != null) {
                    ((TextView) view).setText(String.format("%s: %s", tagsMap.get(parentId).Name, cursor.getString(index)));
                } else {
                    ((TextView) view).setText(cursor.getString(index));
                }
                return true;
            }
        });

        mAutocompleteAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // Filter runs this on a background thread. It passes the current type set, the tag
                // and an offline flag so suggestions match what the grid is showing.
                return mDbManager.getAutocompleteCursor(constraint, getActivity(), mTypes, mCurrentTag, !mAndroidDevice.isNetworkAvailable());
            }
        });

        mAutoCompleteSearch.setAdapter(mAutocompleteAdapter);

        // On phones the box stays hidden until the search button opens it and shows the keyboard.
        if (!AndroidDevice.isTablet(getActivity())) {
            mButtonSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAutoCompleteSearch.setVisibility(View.VISIBLE);
                    mAutoCompleteSearch.requestFocus();
                    mImputMethodManager.showSoftInput(mAutoCompleteSearch, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            mAutoCompleteSearch.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // delete on an empty box closes the search
                    if (mAutoCompleteSearch.getText().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
                        clearSearchBox();
                    }

                    return false;
                }
            });
        }

        mAutoCompleteSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button once there is text. It is hidden again only by
                // clearSearchBox or setupAutocomplete, not when the text is deleted by hand.
                if (editable.length() > 0) {
                    // show the clear button
                   xButton.setAlpha(255);
                }
            }
        });
    }

    private void sendAnalyticsViewResourceEvent(MediaContent mediaContent, boolean fromSearch) {
        // Sends the item's name and type, the current network availability, and whether the view
        // came from search.
        mAnalyticsManager.sendViewResourceEvent(mediaContent.Name, mediaContent.Type, mAndroidDevice.isNetworkAvailable(), fromSearch);
    }

    private void updateData() {

        // A new set on each call. Only the checked toggles add their type, so an empty set means
        // no type filter.
        mTypes = new HashSet<String>();

        if (mButtonPdf.isChecked()) {
            mTypes.add("pdf");
        }

        if (mButtonImage.isChecked()) {
            mTypes.add("image");
        }

        if (mButtonVideo.isChecked()) {
            mTypes.add("video");
        }
        // A new adapter per call, so every tile's flip state starts on the front again. Example:
        // pdf checked and tag "t7" queries with {pdf}, and later sends the filters {t7, pdf}.
        mResourceLibraryAdapter = new ResourceLibraryAdapter(mDbManager.searchMediaContent(mCurrentTag, mTypes));
        mGridView.setAdapter(mResourceLibraryAdapter);
        // With no results, the coming-soon text is shown only when both config strings are
        // non-empty and the display flag equals "enabled", ignoring case.
        if (mResourceLibraryAdapter.getCount() == 0) {
            Groupconfig groupconfig = mGroupConfigManager.getGroupConfig();
            if (!TextUtils.isEmpty(groupconfig.comingSoonMsgDisplayRL)  && !TextUtils.isEmpty(groupconfig.comingSoonMsgRL)) {
                if (groupconfig.comingSoonMsgDisplayRL.equalsIgnoreCase("enabled")) {
                    mResourceComingSoonText.setText(groupconfig.comingSoonMsgRL);
                    mResourceComingSoonMessage.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            mResourceComingSoonMessage.setVisibility(View.GONE);
        }
        Set<String> filters = new HashSet<String>();
        // The All tab's "" or a null tag adds no tag filter, so the event then carries only types.
        if(!TextUtils.isEmpty(mCurrentTag)) {
            filters.add(mCurrentTag);
        }
        filters.addAll(mTypes);
        mAnalyticsManager.sendResourceLibraryFilter(filters);
    }


    private void clearSearchBox() {
        mAutoCompleteSearch.clearListSelection();
        mAutoCompleteSearch.setText("");
        mAutoCompleteSearch.clearFocus();
        mAutoCompleteSearch.getCompoundDrawables()[DRAWABLE_RIGHT].setAlpha(0);
        // The hint depends on scope: search_all on the All tab, search_within_product inside a
        // tag.
        mAutoCompleteSearch.setHint(TextUtils.isEmpty(mCurrentTag) ? getString(R.string.search_all) : getString(R.string.search_within_product));

        // Phones hide the box entirely, and the search button shows it again.
        if (!AndroidDevice.isTablet(getActivity())) {
            mAutoCompleteSearch.setVisibility(View.GONE);
        }

        mSearchBackground.setVisibility(View.INVISIBLE);
        mImputMethodManager.hideSoftInputFromWindow(mAutoCompleteSearch.getWindowToken(), 0);
    }

    /**
     * First half of a tile flip: animates the container from start to end about its center. When
     * that ends, DisplayNextView swaps the faces and runs the second half. position true turns to
     * the back face, false to the front.
     */
    private void applyRotation(FrameLayout rootLayout, boolean position, float start, float end) {

        // Find the center of the container
        final float centerX = rootLayout.getWidth() / 2.0f;
        final float centerY = rootLayout.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
        // Each half takes 300 ms, and fill-after keeps the final transform once it ends.
        rotation.setDuration(300);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(rootLayout, position));

        rootLayout.startAnimation(rotation);
    }

    /**
     * This class listens for the end of the first half of the animation.
     * It then posts a new action that effectively swaps the views when the container
     * is rotated 90 degrees and thus invisible.
     */
    private final class DisplayNextView implements Animation.AnimationListener {

        /**
         * true means the swap reveals the back face.
         */
        private final boolean mGoToBack;
        private FrameLayout mRootLayout;

        private DisplayNextView(FrameLayout rootLayout, boolean goToBack) {
            mGoToBack = goToBack;
            mRootLayout = rootLayout;
        }

        public void onAnimationStart(Animation animation) {
        }

        //swap the views after the first animation.
        public void onAnimationEnd(Animation animation) {
            // Posted rather than run directly, so the face swap and the second animation start
            // from a fresh pass of the UI loop after this animation finishes.
            mRootLayout.post(new SwapViews(mRootLayout, mGoToBack));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }


    private final class SwapViews implements Runnable {

        private boolean mGoToBack;
        private FrameLayout mRootLayout;

        View mFrontView;
        View mBackView;

        public SwapViews(FrameLayout rootLayout, boolean goToBack) {
            mGoToBack = goToBack;
            mRootLayout = rootLayout;
            // Both faces are found once, inside the tile being flipped.
            mFrontView = mRootLayout.findViewById(R.id.tile_front);
            mBackView = mRootLayout.findViewById(R.id.tile_back);
        }

        public void run() {

            final float centerX = mRootLayout.getWidth() / 2.0f;
            final float centerY = mRootLayout.getHeight() / 2.0f;
            Rotate3dAnimation rotation;

            if (mGoToBack) {
                mFrontView.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
                // The back face takes the front's height, so the tile keeps its size after the
                // swap.
                mBackView.getLayoutParams().height = mFrontView.getHeight();
                mBackView.requestFocus();
                // Second half: the face now shown rotates in to 0, starting from -90 for the back
                // face and 90 for the front.
                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 310.0f, false);
            } else {
                mBackView.setVisibility(View.GONE);
                mFrontView.setVisibility(View.VISIBLE);
                mFrontView.requestFocus();

                rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
            }

            rotation.setDuration(300);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            mRootLayout.startAnimation(rotation);
        }
    }


    /**
     * Backs the grid with a copy of the query result. mBackShown holds one flag per position,
     * recording which tiles show their back face.
     */
    private class ResourceLibraryAdapter extends BaseAdapter {

        private List<MediaContent> mMediaContentList = new ArrayList<MediaContent>();
        private boolean[] mBackShown = null;

        public ResourceLibraryAdapter(List<MediaContent> mediaContentList) {
            super();
            for (MediaContent media : mediaContentList) {
                mMediaContentList.add(media);
            }
            mBackShown = new boolean[mMediaContentList.size()];
        }

        @Override
        public int getCount() {
            return mMediaContentList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMediaContentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Maps an adapter position to the grid child showing it, or null when it is off screen.
         * Example: first visible 8 and pos 10 give child 2. Rotate clicks use it because a
         * recycled convertView may no longer show the position it was bound for.
         */
        private View GetViewByPosition(int pos) {
            final int firstListItemPosition = mGridView.getFirstVisiblePosition();
            final int lastListItemPosition = mGridView.getLastVisiblePosition();
            if (pos < firstListItemPosition || pos > lastListItemPosition ) {
                return null;
            } else {
                final int childIndex = pos - firstListItemPosition;
                return mGridView.getChildAt(childIndex);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a tile only when no recycled view is offered; otherwise the recycled
                // one is rebound below.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.resource_library_item, null);
            }

            final ImageView offlineThumbnail = (ImageView) convertView.findViewById(R.id.resource_thumbnail_offline);
            NetworkImageView thumbnail = (NetworkImageView) convertView.findViewById(R.id.resource_thumbnail);
            ImageView type = (ImageView) convertView.findViewById(R.id.resource_type);
            ImageView type_back = (ImageView) convertView.findViewById(R.id.resource_type_back);
            TextView title = (TextView) convertView.findViewById(R.id.resource_title);
            TextView title_back = (TextView) convertView.findViewById(R.id.resource_title_back);
            TextView description = (TextView) convertView.findViewById(R.id.resource_description);
            TextView tag = (TextView) convertView.findViewById(R.id.resource_tag);
            TextView tag_back = (TextView) convertView.findViewById(R.id.resource_tag_back);
            final Button buttonRotate = (Button) convertView.findViewById(R.id.button_rotate);
            Button buttonRotateBack = (Button) convertView.findViewById(R.id.button_rotate_back);
            final Button buttonPlay = (Button) convertView.findViewById(R.id.button_play);

            // Each optional view is null-checked, so tile layouts without a back face or its
            // buttons still bind.
            if (buttonRotate != null) {
                buttonRotate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final View v = GetViewByPosition(position);
                        if (v != null) {
                            applyRotation((FrameLayout) v, true, 0, 90);
                            // The flag changes only when the tile is on screen and the flip
                            // actually starts.
                            mBackShown[position] = true;
                        }
                    }
                });
            }

            if (buttonRotateBack != null) {
                buttonRotateBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final View v = GetViewByPosition(position);
                        if (v != null) {
                            applyRotation((FrameLayout) v, false, 0, -90);
                            mBackShown[position] = false;
                        }
                    }
                });
            }

            if (buttonPlay != null) {
                buttonPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Looks the item up in the adapter currently held by the fragment.
                        MediaContent mediaContent = (MediaContent) mResourceLibraryAdapter.getItem(position);
                        ((MainActivity) getActivity()).playMediaContent(mediaContent);
                        sendAnalyticsViewResourceEvent(mediaContent, false);
                    }
                });
            }

            final View resourseItemFade = convertView.findViewById(R.id.resource_item_fade);

            title.setTypeface(mThinItalicFont);
            if (title_back != null) {
                title_back.setTypeface(mThinItalicFont);
            }

            tag.setTypeface(mRomanFont);

            if (tag_back != null) {
                tag_back.setTypeface(mRomanFont);
            }

            description.setTypeface(mRomanFont);

            MediaContent mediaContent = mMediaContentList.get(position);

            title.setText(mediaContent.Name);

            if (title_back != null) {
                title_back.setText(mediaContent.Name);
            }
            description.setText(mediaContent.Description);
            // A recycled view is always given its new URL, or null, so it does not go on loading
            // the previous tile's image.
            if (mediaContent.ThumbnailUrl != null) {
                thumbnail.setImageUrl(mediaContent.ThumbnailUrl, mImageLoader);
            } else {
                thumbnail.setImageUrl(null, mImageLoader);
            }

            // The tag label is set only when the item's parentId is a known tag.
            if (tagsMap.containsKey(mediaContent.parentId)) {
                tag.setText(tagsMap.get(mediaContent.parentId).Name);
                if (tag_back != null) {
                    tag_back.setText(tagsMap.get(mediaContent.parentId).Name);
                }
            }

            // Picks the type icon and play-button label. Any type other than video or pdf is shown
            // as an image.
            if (mediaContent.Type.equals("video")) {
                type.setVisibility(View.VISIBLE);
                type.setImageResource(R.drawable.resource_type_video);
                buttonPlay.setText(R.string.play_video);
                if (type_back != null)
                {
                    type_back.setVisibility(View.VISIBLE);
                    type_back.setImageResource(R.drawable.resource_type_video);
                }
            } else if (mediaContent.Type.equals("pdf")) {
                type.setVisibility(View.VISIBLE);
                type.setImageResource(R.drawable.resource_type_pdf);
                buttonPlay.setText(R.string.view_document);
                if (type_back != null)
                {
                    type_back.setVisibility(View.VISIBLE);
                    type_back.setImageResource(R.drawable.resource_type_pdf);
                }
            } else {
                type.setVisibility(View.VISIBLE);
                type.setImageResource(R.drawable.resource_type_image);
                buttonPlay.setText(R.string.view_image);
                if (type_back != null)
                {
                    type_back.setVisibility(View.VISIBLE);
                    type_back.setImageResource(R.drawable.resource_type_image);
                }
            }

            // A tile is faded and its play button hidden only when there is no internet connection
            // and the item has no DownloadId.
            if (!mNetworkUtil.hasInternetConnection() && mediaContent.DownloadId == null) {
                resourseItemFade.setVisibility(View.VISIBLE);
                buttonPlay.setVisibility(View.INVISIBLE);
            } else {
                resourseItemFade.setVisibility(View.INVISIBLE);
                buttonPlay.setVisibility(View.VISIBLE);
            }

            // A non-null title_back marks a flip layout. mBackShown is reapplied so a recycled
            // view shows the right face for its new position.
            if (title_back != null)
            {
                if(mBackShown[position])
                {
                    convertView.findViewById(R.id.tile_back).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.tile_front).setVisibility(View.INVISIBLE);
                }
                else
                {
                    convertView.findViewById(R.id.tile_back).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.tile_front).setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }
    }
}
