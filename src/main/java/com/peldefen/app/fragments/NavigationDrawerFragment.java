/*
 * Shows a side navigation drawer whose entries are injected NavigationItem objects, and reports
 * taps to the hosting activity through NavigationDrawerCallbacks. The host must call setUp once
 * the fragment's view exists. setUp wires an ActionBarDrawerToggle whose onDrawerOpened builds the
 * user-details header and the expandable item list the first time, then refreshes the name and
 * organization text on every open. SideMenuAdapter.rebuild chooses which groups appear from the
 * GroupConfig and has each item append its children. The selected group position survives
 * recreation through the saved-instance Bundle, and a "learned drawer" flag is kept in the default
 * SharedPreferences.
 */
package com.peldefen.app.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.config.Groupconfig;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Organization;
import com.peldefen.app.fragments.home.HomeFragment;
import com.peldefen.app.fragments.navigation.CertificationNavigationItem;
import com.peldefen.app.fragments.navigation.DemoNavigationItem;
import com.peldefen.app.fragments.navigation.DiscussionNavigationItem;
import com.peldefen.app.fragments.navigation.HelpNavigationItem;
import com.peldefen.app.fragments.navigation.HomeNavigationItem;
import com.peldefen.app.fragments.navigation.LeaderboardNavigationItem;
import com.peldefen.app.fragments.navigation.LogoutNavigationItem;
import com.peldefen.app.fragments.navigation.NavigationItem;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.fragments.navigation.NotificationNavigationItem;
import com.peldefen.app.fragments.navigation.ResourceLibraryNavigationItem;
import com.peldefen.app.fragments.navigation.ScenarioNavigationItem;
import com.peldefen.app.fragments.navigation.SettingsNavigationItem;
import com.peldefen.app.scenario.ScenarioManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends BaseFragment 
{
    /**
     * These fields are assigned directly by NavigationDrawerFragment$$InjectAdapter.injectMembers.
     * That is why they are package-private rather than private.
     */
    @Inject
    DbManager mDbManager;
    @Inject
    ActivityFragmentManager mFragmentManager;
    @Inject
    ScenarioManager mScenarioManager;
    @Inject 
    IContentReader mContentReader;
    @Inject
    GroupConfigManager mManager;
   
    //Nav Loaded Items
    @Inject 
    HomeNavigationItem mHomeNavigationItem;
    @Inject 
    CertificationNavigationItem mCertificationNavigationItem;
    @Inject 
    DemoNavigationItem mDemoNavigationItem;
    @Inject 
    HelpNavigationItem mHelpNavigationItem;
    @Inject 
    LeaderboardNavigationItem mLeaderboardNavigationItem;
    @Inject 
    LogoutNavigationItem mLogoutNavigationItem;
    @Inject 
    NotificationNavigationItem mNotificationNavigationItem;
    @Inject 
    ResourceLibraryNavigationItem mResourceLibraryNavigationItem;
    @Inject 
    ScenarioNavigationItem mScenarioNavigationItem;
    @Inject 
    SettingsNavigationItem mSettingsNavigationItem;
    @Inject 
    DiscussionNavigationItem mDiscussionNavigationItem;

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * The drawer is shown on launch until the user has seen it once. This shared preference
     * tracks this.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Null until setUp runs. isDrawerOpen, selectItem and onCreateOptionsMenu check for null
     * before using it.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * Stays null until the drawer is first opened and initializeView builds the list.
     * onDrawerOpened treats null as "not built yet", and refresh does nothing until then.
     */
    private ExpandableListView mDrawerListView;
    /**
     * The fragment's container inside the activity layout, found in setUp. It is the view passed
     * to openDrawer, closeDrawer and isDrawerOpen.
     */
    private View mFragmentContainerView;

    /**
     * Group position of the selected entry. It is restored in onCreate, written to the Bundle in
     * onSaveInstanceState, and applied to the list when the list is built. It stays 0 (the first
     * group) for a fresh start.
     */
    private int mCurrentSelectedPosition = 0;
    /**
     * True only when the fragment is recreated from saved state. setUp then skips the first-run
     * auto-open, so a rotation does not pop the drawer open.
     */
    private boolean mFromSavedInstanceState;
    private boolean mUserLearnedDrawer;
    /**
     * -1 means no group has been expanded yet. onGroupExpand uses this value to collapse the
     * previously expanded group, so only the newest expanded group stays open.
     */
    private int mLastExpandedPosition = -1;

    /**
     * Private main view to be added to when drawer is first opened.
     */
    private View mMainView;
    
    /**
     * Fragments need a public no-argument constructor for the system to recreate them. The inject
     * adapter's get also calls it.
     */
    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer. See PREF_USER_LEARNED_DRAWER for details.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to false, so on a first run setUp opens the drawer once and then stores true.
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        // Only a restored Bundle changes the position. A fresh creation keeps 0, which is Home in
        // both branches of rebuild.
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
    }
    
    /**
     * Resizes the fragment's root view to the navigation_drawer_width dimension. It needs getView
     * to be non-null, so it can only be called after onCreateView has run.
     */
    public void adjustLayout(){
    	 ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
         layoutParams.width = (int) getResources().getDimension(R.dimen.navigation_drawer_width);
         getView().setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would never be invoked
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	// The root is kept in mMainView because the header and item list are added to it later, by
    	// initializeView, rather than here.
    	mMainView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        return mMainView;
    }
    
    public void initializeView(){
        // Casts the root of fragment_navigation_drawer to a LinearLayout. Children are appended in
        // call order, so the user details come before the item list.
        LinearLayout main = (LinearLayout) mMainView;
        	
    	LinearLayout userDetails = createUserDetails(LayoutInflater.from(getActivity()));
    	main.addView(userDetails);
    	
    	View itemList = createItemList(LayoutInflater.from(getActivity()));
    	main.addView(itemList);
    	
    }
    
    private View createItemList(LayoutInflater inflater){
    	LinearLayout listView = (LinearLayout) inflater.inflate(R.layout.drawer_item_list, null);
    	
    	mDrawerListView = (ExpandableListView) listView.findViewById(R.id.drawer_list_view); 
    	
    	LinearLayout textLayout = (LinearLayout) inflater.inflate(R.layout.sidemenu_text, null);
    	
    	// Initialize version string
    	String appVersionNumber = getString(R.string.side_nav_app_version);
    	// The label resource and the package's versionName are concatenated. If the package lookup
    	// throws NameNotFoundException, only the label text is shown.
    	try{
    		appVersionNumber = appVersionNumber + getActivity().getBaseContext().getPackageManager().getPackageInfo(getActivity().getApplicationContext().getPackageName(), 0).versionName;
    	}catch(PackageManager.NameNotFoundException e){
    		e.printStackTrace();
    	}

	    TextView textViewAppVersionNumber = (TextView) textLayout.findViewById(R.id.sidemenu_app_version_number);
	    textViewAppVersionNumber.setText(appVersionNumber);
	    
        // The footer is added before setAdapter, because older ListView implementations reject
        // addFooterView once an adapter is set.
        mDrawerListView.addFooterView(textLayout);
        mDrawerListView.setAdapter(new SideMenuAdapter());
        // Single-choice mode keeps exactly one checked flat position. getGroupView reads it back
        // through getCheckedItemPosition to decide which row is highlighted.
        mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mDrawerListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() 
        {
        	@Override
        	public boolean onGroupClick(ExpandableListView parent ,View v, int groupPosition, long id)
        	{
        		mCurrentSelectedPosition = groupPosition;
        		
        		SideMenuAdapter sideMenuAdapter = (SideMenuAdapter) parent.getExpandableListAdapter();
        		// A group without children acts at once through selectItem, with child position 0.
        		// A group with children is only checked here; the actual selection waits for a
        		// child click.
        		if(sideMenuAdapter.getChildrenCount(groupPosition) == 0)
        		{
        			selectItem(groupPosition, 0);
        		}
        		else if(mDrawerListView != null)
        		{
        			mDrawerListView.setItemChecked(groupPosition, true);
        		}
        		
        		// Returning false leaves the ExpandableListView's default expand and collapse
        		// behaviour in place for this group.
        		return false;
        	}
        });
        
        mDrawerListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() 
        {
        	@Override
        	public boolean onChildClick(ExpandableListView parent ,View v, int groupPosition, int childPosition, long id)
        	{
        		selectItem(groupPosition, childPosition);
        		return false;
        	}
        });
        
        // Applies the saved group position as a flat list position. The two are equal while no
        // group above it is expanded, which is the case when the list is first built.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        mDrawerListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition)
			{
				// Collapses the last expanded group when a different group expands. Re-expanding
				// the same group leaves the stored position unchanged.
				if(mLastExpandedPosition != -1 && groupPosition!= mLastExpandedPosition)
				{
	                mDrawerListView.collapseGroup(mLastExpandedPosition);
	            }
	            mLastExpandedPosition = groupPosition;
			}
		});
        
        
        return listView;
    }

    private LinearLayout createUserDetails(LayoutInflater inflater)
    {
    	LinearLayout detailsLayout = (LinearLayout) inflater.inflate(R.layout.drawer_user_details, null);
    	TextView txtUserName = (TextView ) detailsLayout.findViewById(R.id.text_user_name);
	    TextView txtOrganization = (TextView ) detailsLayout.findViewById(R.id.text_organization);
	    
	    // The single-argument setTextSize uses scaled sp units. The text itself is filled later by
	    // updateUserDetails, each time the drawer opens.
	    txtUserName.setTextSize(25);
	    txtUserName.setTypeface(mBoldFont);
	    
	    txtOrganization.setTextSize(15);
	    txtOrganization.setTypeface(mThinFont);
	    
	    return detailsLayout;
    }
    
    //Updates just the values in the view, not the view itself.
    private void updateUserDetails(){
    	// Searches the whole fragment view for the header's text views. These exist only after
    	// initializeView has added the header, which is why the null check follows.
    	View view = getView();
    	
    	TextView txtUserName = (TextView ) view.findViewById(R.id.text_user_name);
	    TextView txtOrganization = (TextView ) view.findViewById(R.id.text_organization);
	    
	    if(txtUserName == null || txtOrganization == null)
	    {
	    	return;
	    }
        // Shows the stored Authentication name and organization, or placeholder text when there is
        // none. An existing Organization record then overrides the organization line, so its name
        // takes precedence over the organization field of Authentication.
        Authentication MyAuthentication = mDbManager.getExistingAuthentication();

        if(MyAuthentication != null){
        	txtUserName.setText(MyAuthentication.firstName + " " + MyAuthentication.lastName);
		    txtOrganization.setText(MyAuthentication.organization);

        }else{		    
		    txtUserName.setText("User Name");
		    txtOrganization.setText("Organization");
        }
        
        Organization MyOrganization = mDbManager.getExistingOrganization();
        if(MyOrganization != null){
        	txtOrganization.setText(MyOrganization.name);
        }
       
    }

    public boolean isDrawerOpen() {
        // Reports false before setUp, because the layout is still null then.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) 
    {
        // Looked up in the activity's views, not in the fragment's own view, because the drawer
        // slides the container that holds this fragment.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // ties the action bar to the drawer; the item list is built on first open
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                mDrawerLayout,                    /* DrawerLayout object */
                R.drawable.ic_drawer,             /* nav drawer image to replace 'Up' caret */
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerOpened(View drawerView) 
            {
                super.onDrawerOpened(drawerView);
                
                // The list and header are built lazily, on the first open, so the injected
                // managers are only consulted once the user actually opens the drawer.
                if(mDrawerListView == null)
                {
                	initializeView();
                }
                
            	//Send the analytic data
            	mAnalyticsManager.sendHomeMenu();
            	// Runs on every open, so changes to the login or organization since the last open
            	// are shown.
            	updateUserDetails();
            }
        };

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
            mUserLearnedDrawer = true;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
        }

        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // Registering the toggle as the listener is what routes open and close events to
        // onDrawerOpened above.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }
    
    /**
     * Does nothing until the list and adapter exist. After that, rebuild re-reads the group config
     * and redraws the list.
     */
    public void refresh(){
    	if(mDrawerListView != null && mDrawerListView.getExpandableListAdapter() != null)
    	{
    		((SideMenuAdapter)mDrawerListView.getExpandableListAdapter()).rebuild();
    	}
    }

    /**
     * Supplies the drawer's groups, which are the injected NavigationItem objects, and their
     * children. Group i reads its children from the inner list at index i of mChildMenuData, which
     * is filled by the items' buildChildMenuItems calls.
     */
    class SideMenuAdapter extends BaseExpandableListAdapter 
    {
    	private ArrayList<NavigationItem> mGroupMenuData;
    	/**
    	 * A raw list of lists. The inner list at index i holds the children of group i. These are
    	 * Drawables for image rows, and the HELP group's row is rendered from a string resource
    	 * instead.
    	 */
    	private ArrayList<ArrayList> mChildMenuData;
    	
    	public SideMenuAdapter(){
    		
    		rebuild();
    	}
    	
    	@Override
    	public int getGroupCount()
    	{
    		return mGroupMenuData.size();
    	}

    	@Override
    	public int getChildrenCount(int groupPosition)
    	{
    		return mChildMenuData.get(groupPosition).size();
    	}

    	@Override
    	public Object getGroup(int groupPosition)
    	{
    		return mGroupMenuData.get(groupPosition);
    	}

    	@Override
    	public Object getChild(int groupPosition, int childPosition)
    	{
    		// Returns null for a group with no children, rather than indexing into an empty list.
    		return getChildrenCount(groupPosition) != 0 ? mChildMenuData.get(groupPosition).get(childPosition) : null;
    	}

    	@Override
    	public long getGroupId(int groupPosition) 
    	{
    		// Every id is 0 and hasStableIds reports false, so rows are told apart by position,
    		// not by id.
    		return 0;
    	}

    	@Override
    	public long getChildId(int groupPosition, int childPosition)
    	{
    		return 0;
    	}

    	@Override
    	public boolean hasStableIds()
    	{
    		return false;
    	}

    	@Override
    	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
		{
    		// Reuses a recycled row when one is given. That is why both branches below set the
    		// background, title colour and icon state each time instead of relying on the inflated
    		// defaults.
    		if(convertView == null)
    		{
    			convertView = getActivity().getLayoutInflater().inflate(R.layout.expandlist_menu_layout, null);
    		}

    		ImageView menuIcon = (ImageView) convertView.findViewById(R.id.menu_icon);
    		TextView  menuTitle = (TextView)convertView.findViewById(R.id.menu_title);
    		ImageView menuExpand = (ImageView) convertView.findViewById(R.id.menu_expand_icon);
    		
    		menuIcon.setImageDrawable(mGroupMenuData.get(groupPosition).getIcon());
    		menuTitle.setText(mGroupMenuData.get(groupPosition).getText());
    		
    		menuExpand.setImageDrawable(mGroupMenuData.get(groupPosition).getExpandIcon());
    		   		
    		//Selection!
    		if(mDrawerListView.getCheckedItemPosition() != mDrawerListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)))
    		{
    			convertView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    			menuExpand.setSelected(false);
    			menuTitle.setTextColor(getResources().getColor(R.color.gray));
    			menuIcon.setSelected(false);
    			menuTitle.setSelected(false);
    		}
    		else
    		{
    			convertView.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    			
    			if(isExpanded)
    			{
    				menuExpand.setSelected(true);
    			}
    			else
    			{
    				menuExpand.setSelected(false);
    			}
	    		
	    		menuTitle.setTextColor(getResources().getColor(android.R.color.white));
	    		menuIcon.setSelected(true);
    		}
    		
    		return convertView;
    	}

    	@Override
    	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    	{
    		// Child rows are inflated fresh every time, ignoring convertView.
    		convertView = getActivity().getLayoutInflater().inflate(R.layout.submenu_layout, null);
    		
    		TextView submenuText = (TextView) convertView.findViewById(R.id.submenu_text);
    		ImageView submenuImage = (ImageView) convertView.findViewById(R.id.submenu_image);
    		
    		NavigationItemType navigationItemType = getNavigationItemType(groupPosition);
    		
    		// The HELP group's child shows the contact_description string parsed as HTML.
    		// LinkMovementMethod is what makes links in that text respond to taps.
    		if(navigationItemType == NavigationItemType.HELP)
    		{
    			submenuText.setVisibility(View.VISIBLE);
    			submenuImage.setVisibility(View.GONE);
    			
    			submenuText.setText(Html.fromHtml(getResources().getString(R.string.contact_description)));
    			
    			submenuText.setMovementMethod(LinkMovementMethod.getInstance());
    		}
    		else if(getChild(groupPosition, childPosition) != null)
    		{
    			submenuText.setVisibility(View.GONE);
    			submenuImage.setVisibility(View.VISIBLE);
    			
    			//Initialize
    			submenuImage.setImageDrawable((Drawable)getChild(groupPosition, childPosition));
    		}
    		else
    		{
    			// Reached when the group has no child at this position.
    			convertView = null;
    		}
    		
    		return convertView;
    	}

    	@Override
    	public boolean isChildSelectable(int groupPosition, int childPosition)
    	{
    		// Returning true for every child is what lets onChildClick fire for any child row.
    		return true;
    	}
    	
    	@Override
    	public void onGroupExpanded(int groupPosition) 
    	{
    		super.onGroupExpanded(groupPosition);
    		
    		// Sends a help page view each time the HELP group is expanded.
    		if(getNavigationItemType(groupPosition) == NavigationItemType.HELP)
    		{
	    		mAnalyticsManager.sendHelpPageView();
    		}
    	}
    	
    	public void rebuild(){
        	// Home, Settings, Help and Logout are always present. Other groups appear only when
        	// their config field equals "enabled" exactly. For example, a config with only demos
        	// enabled produces Home, Demo, Settings, Help and Logout, five groups in all. A null
        	// config shows all eleven groups.
        	Groupconfig groupConfig = mManager.getGroupConfig();

        	// Called on every rebuild, before the loop below asks each item for its children.
        	mScenarioManager.build();

        	// Init the lists
        	mGroupMenuData = new ArrayList<NavigationItem>();
        	
        	// If there's no config, draw all
        	if (groupConfig == null) {
        		mGroupMenuData.add(mHomeNavigationItem);
        		mGroupMenuData.add(mCertificationNavigationItem);
        		mGroupMenuData.add(mDemoNavigationItem);
        		mGroupMenuData.add(mResourceLibraryNavigationItem);
        		mGroupMenuData.add(mScenarioNavigationItem);
        		mGroupMenuData.add(mDiscussionNavigationItem);
        		mGroupMenuData.add(mNotificationNavigationItem);
        		mGroupMenuData.add(mLeaderboardNavigationItem);
        		mGroupMenuData.add(mSettingsNavigationItem);
        		mGroupMenuData.add(mHelpNavigationItem);
	            mGroupMenuData.add(mLogoutNavigationItem);
        	} else {
        		mGroupMenuData.add(mHomeNavigationItem);
        		if(groupConfig.certifications.equals("enabled"))
        		{
        			mGroupMenuData.add(mCertificationNavigationItem);
        		}
        		
        		if(groupConfig.demos.equals("enabled"))
        		{
        			mGroupMenuData.add(mDemoNavigationItem);
        		}
        		
        		if(groupConfig.library.equals("enabled"))
        		{
        			mGroupMenuData.add(mResourceLibraryNavigationItem);
        		}
        		
        		if(groupConfig.scenarios.equals("enabled"))
        		{
	        	    mGroupMenuData.add(mScenarioNavigationItem);
        		}
        		
        		if(groupConfig.discussions.equals("enabled"))
        		{
        			mGroupMenuData.add(mDiscussionNavigationItem);
        		}
        		
        		if(groupConfig.notifications.equals("enabled"))
        		{
	        		mGroupMenuData.add(mNotificationNavigationItem);
        		}
        
        		if(groupConfig.points.equals("enabled"))
        		{
        			mGroupMenuData.add(mLeaderboardNavigationItem);
        		}
        		
        		mGroupMenuData.add(mSettingsNavigationItem);
        		mGroupMenuData.add(mHelpNavigationItem);
        		
	            mGroupMenuData.add(mLogoutNavigationItem);
         	}
        	     	
        	// A new child structure is created each time, so children from an earlier rebuild
        	// never carry over. Each item appends its own entries, in group order.
        	mChildMenuData = new ArrayList<ArrayList>();
        	
        	for(NavigationItem item : mGroupMenuData)
        	{
        		item.buildChildMenuItems(mChildMenuData);
        	}
        	
        	// Tells the list to re-read the counts and redraw, which is needed after refresh has
        	// replaced the data.
        	notifyDataSetChanged();
    	}
    	
    	private NavigationItemType getNavigationItemType(int index)
    	{
    		// An index past the end returns UNDEFINED instead of throwing.
    		return mGroupMenuData.size() <= index ? NavigationItemType.UNDEFINED : mGroupMenuData.get(index).getType(); 
    	}
	}
    
    
    private void selectItem(int groupPosition, int position) 
    {
    	// Records the group even for Logout, so that value is what onSaveInstanceState stores.
    	mCurrentSelectedPosition = groupPosition;
    	ExpandableListAdapter adapter = mDrawerListView.getExpandableListAdapter();
        // A Logout group is never highlighted. Any other group becomes the checked row at its flat
        // position, not its group index.
        if (mDrawerListView != null && !(adapter.getGroup(groupPosition) instanceof LogoutNavigationItem)) {
            mDrawerListView.setItemChecked(mDrawerListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)), true);
        }
        if (mDrawerLayout != null) {
            // The drawer is closed before the activity is told about the selection.
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            // Passes the group and child positions. Groups without children arrive here with child
            // position 0.
            mCallbacks.onNavigationDrawerItemSelected(groupPosition, position);
        }
       
    }

    public void setHomeAsActive()
    {
    	if(mDrawerListView != null)
    	{
    		// Flat position 0 is always the first group, which is Home in both branches of
    		// rebuild.
    		mDrawerListView.setItemChecked(0, true);
    	}
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Enforces the callback contract at attach time. An activity that does not implement
            // the interface fails here with a clear message, instead of later when a selection is
            // made.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no taps are forwarded to an activity that has gone. selectItem checks for
        // null.
        mCallbacks = null;
        // Also resets the static HomeFragment.setUpDrawerFirstTime flag to false whenever this
        // fragment detaches.
        HomeFragment.setUpDrawerFirstTime = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the highlight survives recreation.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The toggle must see configuration changes so its indicator can adjust.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar. See also
        // showGlobalContextActionBar, which controls the top-left area of the action bar.
        if (mDrawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Let the drawer toggle handle the item first.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == R.id.action_example) {
            Toast.makeText(getActivity(), "Example action.", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Updates the action bar to show the global app 'context', rather than just what's in the
     * current screen.
     */
    private void showGlobalContextActionBar() {
        // Uses the activity's framework ActionBar, not a support-library one.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    private ActionBar getActionBar() {
        return getActivity().getActionBar();
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public static interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int group,int position);
    }

	public void close()
	{
		// Closes the drawer that sits on the left edge, using absolute gravity rather than the
		// mDrawerToggle container view.
		mDrawerLayout.closeDrawer(Gravity.LEFT);		
	}

	public void hide()
	{
		// Locking the drawer closed stops the edge swipe from opening it. show reverses this by
		// unlocking.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void show()
	{
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}
	
	public void refreshUserInfo(){
		
	}
	
	/**
	 * Looks up the type of the group at this index through the current adapter. It returns
	 * UNDEFINED when no adapter is set or the index is out of range.
	 */
	public NavigationItemType getNavigationItemType(int index)
	{
		NavigationItemType navigationItemType = NavigationItemType.UNDEFINED;
		
		SideMenuAdapter sideMenuAdapter = (SideMenuAdapter) mDrawerListView.getExpandableListAdapter();
		
		if(sideMenuAdapter != null)
		{
			navigationItemType = sideMenuAdapter.getNavigationItemType(index);
		}
		
		return navigationItemType;
	}
}
