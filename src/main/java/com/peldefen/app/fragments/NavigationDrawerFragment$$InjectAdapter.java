/*
 * Builds a NavigationDrawerFragment and fills its injected fields for the Dagger 1 object graph,
 * using the no-argument constructor because the fragment has no constructor parameters. The linker
 * calls attach first, which looks up one Binding for each injected field, plus one Binding for the
 * BaseFragment members. getDependencies then reports all of these so the graph can check and link
 * them. After linking, get creates a fragment and passes it to injectMembers. injectMembers
 * assigns each field from its Binding and then hands the same object to the supertype binding.
 */
package com.peldefen.app.fragments;

import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.fragments.navigation.CertificationNavigationItem;
import com.peldefen.app.fragments.navigation.DemoNavigationItem;
import com.peldefen.app.fragments.navigation.DiscussionNavigationItem;
import com.peldefen.app.fragments.navigation.HelpNavigationItem;
import com.peldefen.app.fragments.navigation.HomeNavigationItem;
import com.peldefen.app.fragments.navigation.LeaderboardNavigationItem;
import com.peldefen.app.fragments.navigation.LogoutNavigationItem;
import com.peldefen.app.fragments.navigation.NotificationNavigationItem;
import com.peldefen.app.fragments.navigation.ResourceLibraryNavigationItem;
import com.peldefen.app.fragments.navigation.ScenarioNavigationItem;
import com.peldefen.app.fragments.navigation.SettingsNavigationItem;
import com.peldefen.app.scenario.ScenarioManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Handles fields injection for type {@link com.peldefen.app.fragments.NavigationDrawerFragment}.
 * 
 */
public final class NavigationDrawerFragment$$InjectAdapter extends Binding<NavigationDrawerFragment>
		implements
			Provider<NavigationDrawerFragment>,
			MembersInjector<NavigationDrawerFragment>
{
	private Binding<DbManager> mDbManager;
	private Binding<ActivityFragmentManager> mFragmentManager;
	private Binding<ScenarioManager> mScenarioManager;
	private Binding<IContentReader> mContentReader;
	private Binding<GroupConfigManager> mManager;
	private Binding<HomeNavigationItem> mHomeNavigationItem;
	private Binding<CertificationNavigationItem> mCertificationNavigationItem;
	private Binding<DemoNavigationItem> mDemoNavigationItem;
	private Binding<HelpNavigationItem> mHelpNavigationItem;
	private Binding<LeaderboardNavigationItem> mLeaderboardNavigationItem;
	private Binding<LogoutNavigationItem> mLogoutNavigationItem;
	private Binding<NotificationNavigationItem> mNotificationNavigationItem;
	private Binding<ResourceLibraryNavigationItem> mResourceLibraryNavigationItem;
	private Binding<ScenarioNavigationItem> mScenarioNavigationItem;
	private Binding<SettingsNavigationItem> mSettingsNavigationItem;
	private Binding<DiscussionNavigationItem> mDiscussionNavigationItem;
	/**
	 * Binding that injects the members declared by BaseFragment, so the inherited fields are
	 * filled as well as the ones declared on the subclass.
	 */
	private Binding<BaseFragment> supertype;

	public NavigationDrawerFragment$$InjectAdapter()
	{
		// The first key is used when the fragment itself is requested and the "members/" key when
		// only its fields are injected. The false flag marks the binding as not a singleton, so
		// each get call returns a new fragment.
		super("com.peldefen.app.fragments.NavigationDrawerFragment", "members/com.peldefen.app.fragments.NavigationDrawerFragment",
				false, NavigationDrawerFragment.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker)
	{
		// Each key is the fully qualified type name and must match the key a module or adapter
		// provides for that type. The fragment class is passed as the requiring object, so a
		// missing binding is reported against it. The adapter's own class loader is used to find
		// the target bindings.
		mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", NavigationDrawerFragment.class,
				getClass().getClassLoader());
		mFragmentManager = (Binding<ActivityFragmentManager>) linker.requestBinding("com.peldefen.app.fragments.ActivityFragmentManager",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mScenarioManager = (Binding<ScenarioManager>) linker.requestBinding("com.peldefen.app.scenario.ScenarioManager",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mContentReader = (Binding<IContentReader>) linker.requestBinding("com.zenvelio.common.resourceManager.IContentReader",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mManager = (Binding<GroupConfigManager>) linker.requestBinding("com.peldefen.app.config.GroupConfigManager",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mHomeNavigationItem = (Binding<HomeNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.HomeNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mCertificationNavigationItem = (Binding<CertificationNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.CertificationNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mDemoNavigationItem = (Binding<DemoNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.DemoNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mHelpNavigationItem = (Binding<HelpNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.HelpNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mLeaderboardNavigationItem = (Binding<LeaderboardNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.LeaderboardNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mLogoutNavigationItem = (Binding<LogoutNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.LogoutNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mNotificationNavigationItem = (Binding<NotificationNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.NotificationNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mResourceLibraryNavigationItem = (Binding<ResourceLibraryNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.ResourceLibraryNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mScenarioNavigationItem = (Binding<ScenarioNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.ScenarioNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mSettingsNavigationItem = (Binding<SettingsNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.SettingsNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());
		mDiscussionNavigationItem = (Binding<DiscussionNavigationItem>) linker.requestBinding("com.peldefen.app.fragments.navigation.DiscussionNavigationItem",
				NavigationDrawerFragment.class, getClass().getClassLoader());		
		// The "members/" prefix requests only field injection of BaseFragment, not a way to
		// construct one. The two extra flags are Dagger 1's mustHaveInjections (false) and library
		// (true) arguments, so linking does not fail if BaseFragment declares no injected fields
		// of its own.
		supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.peldefen.app.activities.BaseFragment", NavigationDrawerFragment.class,
				getClass().getClassLoader(), false, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// Every dependency goes into injectMembersBindings, because the no-argument constructor
		// needs nothing. The getBindings set is left untouched.
		injectMembersBindings.add(mDbManager);
		injectMembersBindings.add(mFragmentManager);
		injectMembersBindings.add(mScenarioManager);
		injectMembersBindings.add(mContentReader);
		injectMembersBindings.add(mManager);
		injectMembersBindings.add(mHomeNavigationItem);
		injectMembersBindings.add(mCertificationNavigationItem);
		
		injectMembersBindings.add(mDemoNavigationItem);
		injectMembersBindings.add(mHelpNavigationItem);
		injectMembersBindings.add(mLeaderboardNavigationItem);
		injectMembersBindings.add(mLogoutNavigationItem);
		injectMembersBindings.add(mNotificationNavigationItem);
		injectMembersBindings.add(mResourceLibraryNavigationItem);
		injectMembersBindings.add(mScenarioNavigationItem);
		injectMembersBindings.add(mSettingsNavigationItem);
		injectMembersBindings.add(mDiscussionNavigationItem);
		injectMembersBindings.add(supertype);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NavigationDrawerFragment get()
	{
		// Construction and injection are separate steps: the fragment is created empty and then
		// goes through the same injectMembers path the framework uses for fragments it creates
		// itself.
		NavigationDrawerFragment result = new NavigationDrawerFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(NavigationDrawerFragment object)
	{
		// Each get call defers to that dependency's own binding, so whether a field receives a
		// shared instance or a fresh one is decided there. This method must only run after attach
		// has linked the bindings.
		object.mDbManager = mDbManager.get();
		object.mFragmentManager = mFragmentManager.get();
		object.mScenarioManager = mScenarioManager.get();
		object.mContentReader = mContentReader.get();
		object.mManager = mManager.get();
		object.mHomeNavigationItem = mHomeNavigationItem.get();
		object.mCertificationNavigationItem = mCertificationNavigationItem.get();
		object.mDemoNavigationItem = mDemoNavigationItem.get();
		object.mHelpNavigationItem = mHelpNavigationItem.get();
		object.mLeaderboardNavigationItem = mLeaderboardNavigationItem.get();
		object.mLogoutNavigationItem = mLogoutNavigationItem.get();
		object.mNotificationNavigationItem = mNotificationNavigationItem.get();
		object.mResourceLibraryNavigationItem = mResourceLibraryNavigationItem.get();
		object.mScenarioNavigationItem = mScenarioNavigationItem.get();
		object.mSettingsNavigationItem = mSettingsNavigationItem.get();
		object.mDiscussionNavigationItem = mDiscussionNavigationItem.get();
		// The BaseFragment fields are filled last, after every field declared on
		// NavigationDrawerFragment has been assigned.
		supertype.injectMembers(object);
	}

}
