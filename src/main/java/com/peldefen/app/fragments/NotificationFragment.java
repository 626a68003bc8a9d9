/*
 * Shows the signed-in user's notifications in a list and lets the user act on them. Tapping a row
 * marks it read and, depending on its type, opens a discussion or a content screen. The clear
 * button deletes all notifications and records the newest cleared timestamp in user settings.
 * updateNotificationUI rebuilds the list adapter from the database, while onBroadcast adds live
 * notifications to that same adapter. Live updates arrive only between onResume, which subscribes
 * to the client, and onPause, which unsubscribes. Because subscription starts after
 * onActivityCreated, the adapter always exists by the time a broadcast arrives.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.azure.INotificationListener;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.database.Notification;
import com.peldefen.app.enums.NotificationContentType;
import com.peldefen.app.enums.NotificationType;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.fragments.scenario.ScenarioFragment;
import com.peldefen.app.notifications.NotificationHelper;
import com.peldefen.app.notifications.NotificationObservable;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.scenario.ScenarioPlayer;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.sync.UserSettingUploadManager;
import com.peldefen.app.xml.elements.ModuleElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_notification)
public class NotificationFragment extends BaseFragment implements INotificationListener {
    //injected dependencies
    @Inject DbManager mDbManager;

    /**
     * These fields are filled by NotificationFragment$$InjectAdapter after construction, so they
     * are still null inside the constructor.
     */
    @Inject ActivityFragmentManager mActivityFragmentManager;
    @Inject NotificationObservable mNotificationObservable;
    @Inject NotificationHelper mNotificationHelper;
    @Inject IContentReader mReader;
    @Inject SamsungMobileServicesClient mClient;
    @Inject UserSettingsProcessor mUserSettingsProcessor;
    @Inject UserSettingUploadManager mUserSettingUploadManager;
    @Inject ScenarioPlayer mScenarioPlayer;
    @Inject ScenarioManager mScenarioManager;

    /**
     * View fields are bound by NotificationFragment$$ViewInjector and nulled by its reset, so they
     * are valid only while the view exists.
     */
    @InjectView(R.id.textViewTitle) TextView mTitle;
    @InjectView(R.id.textViewCount) TextView mNotificationCount;
    @InjectView(R.id.listViewNotifications) ListView mNotificationList;
    @InjectView(R.id.buttonClearNotifications) Button mClearNotifications;
    @InjectView(R.id.textViewEmptyNotification) TextView mEmptyNotification;
    /**
     * Replaced on every call to updateNotificationUI; the click listener and onBroadcast always
     * use whichever adapter is current.
     */
    private NotificationListViewAdapter mNotificationListViewAdapter;
    private boolean mNavigatedAway = false;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAnalyticsManager.sendNotificationView();

        // mBoldFont comes from the base class.
        mTitle.setTypeface(mBoldFont);
        mNotificationCount.setTypeface(mBoldFont);

        // Set notification count and list
        updateNotificationUI();

        // The cast assumes the host is MainActivity. The notification icon turned on here is
        // turned off again in onPause.
        MainActivity activity = (MainActivity) getActivity();
        activity.updateNotificationCount();
        activity.setNotificationIcon(true);

        mClearNotifications.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clear all notifications for user
                String userId = mDbManager.getExistingAuthentication().userId;
                // The return value is the latest timestamp among the removed notifications. A
                // result of 0 or less skips the settings update, the sync and the UI refresh, so
                // the screen is left unchanged.
                long latestNotificationTimeStamp = mDbManager.removeAllNotifications(userId);
                if(latestNotificationTimeStamp > 0) {
                    // The cleared timestamp is stored in user settings, and the upload sync is
                    // triggered so the stored value is sent out.
                    mUserSettingsProcessor.setNotificationCleardTimestamp(latestNotificationTimeStamp);
                    mUserSettingUploadManager.triggerSync();
                    updateNotificationUI();

                    // Observers are notified only after the local list has been rebuilt from the
                    // now-empty database.
                    mNotificationObservable.notificationsHaveChanged();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onBackKeyPressed() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivityFragmentManager.setCurrentFragment(this);
        // Subscribing here and unsubscribing in onPause means onBroadcast runs only while this
        // screen is in the foreground.
        mClient.subscribe(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off the action-bar new-count display that this screen suppressed.
        mNotificationHelper.showNewNotificationCountOnActionBar(false);
        MainActivity activity = (MainActivity) getActivity();
        activity.setNotificationIcon(false);

        // Stop receiving notification broadcasts
        mClient.unsubscribe(this);
    }

    /**
     * Builds a fresh adapter over the given list and installs a new click listener. Rows the
     * adapter reports as disabled do not trigger the listener.
     */
    private void populateListView(List<Notification> notifications) {
        mNotificationListViewAdapter = new NotificationListViewAdapter(notifications);

        mNotificationList.setAdapter(mNotificationListViewAdapter);

        mNotificationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notification notification = (Notification)mNotificationListViewAdapter.getItem(position);

                // The database row is marked read first. The same in-memory object is then flagged
                // so the redraw swaps its blue dot for the transparent one without a reload.
                mDbManager.markNotificationAsRead(notification.getId());

                // Update UI
                notification.read = true;
                mNotificationListViewAdapter.notifyDataSetChanged();
                mNotificationObservable.notificationsHaveChanged();

                // A notification without a type is only marked read; it opens nothing.
                if(notification.notificationType == null) {
                    return;
                }

                BaseFragment fragment = null;
                // Types are upper-cased with Locale.ROOT so locale casing rules cannot change the
                // text, then compared with enum names. For example, "discussionTip" becomes
                // "DISCUSSIONTIP" and takes this branch.
                if(notification.notificationType.toUpperCase(Locale.ROOT).equals(NotificationType.DISCUSSION.name()) ||
                        notification.notificationType.toUpperCase(Locale.ROOT).equals(NotificationType.DISCUSSIONQUESTION.name()) ||
                        notification.notificationType.toUpperCase(Locale.ROOT).equals(NotificationType.DISCUSSIONTIP.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("discussionId", notification.contentIdentifier);
                    bundle.putString("discussion_navigated_from", "notification_list");

                    // Only discussions are added to the back stack, so Back returns to this list.
                    // Content screens below replace it without a back-stack entry.
                    DiscussionFragment discussionDetailFragment = new DiscussionFragment();
                    discussionDetailFragment.setArguments(bundle);

                    ((MainActivity)getActivity()).replaceFragmentAndAddToBackStack(discussionDetailFragment);
                }
                else if(notification.notificationType.toUpperCase(Locale.ROOT).equals(NotificationType.CONTENT.name())) {
                    boolean foundMediaContent = false;
                    // An empty content id stops here, after the notification has already been
                    // marked read.
                    if(TextUtils.isEmpty(notification.contentIdentifier)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("resourceId", notification.contentIdentifier);
                    bundle.putString("resource_navigated_from", "resource_push_notification");

                    NotificationContentType contentType;
                    try {
                        // A content type that matches no enum name is logged and treated as NONE.
                        // NONE falls through the switch to default, leaves fragment null and opens
                        // nothing.
                        contentType = NotificationContentType.valueOf(notification.contentType.toUpperCase(Locale.ROOT));
                    }
                    catch(IllegalArgumentException e) {
                        Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()));
                        contentType = NotificationContentType.NONE;
                    }

                    // PDF, video and image notifications can open only if a matching media row
                    // exists on the device. Its URL, name and description are copied into the
                    // bundle.
                    if((contentType == NotificationContentType.PDF || contentType == NotificationContentType.VIDEO || contentType == NotificationContentType.IMAGE)) {
                        List<MediaContent> mediaContents = mDbManager.getAllMediaContent();
                        for(MediaContent mediaContent : mediaContents) {
                            if(mediaContent.contentIdentifier.equals(notification.contentIdentifier)) {
                                bundle.putSerializable("uri", mediaContent.ContentUrl);
                                bundle.putString("title", mediaContent.Name);
                                bundle.putString("description", mediaContent.Description);
                                bundle.putBoolean("navigateHome", true);
                                foundMediaContent = true;
                                break;
                            }
                        }
                        if(!foundMediaContent) {
                            Log.e(getClass().toString(), String.format("Cannot find content id %s on device", notification.contentIdentifier));
                            return;
                        }
                    }

                    // Each case picks a destination fragment. DEMO searches the demos for a
                    // matching id and, on a match, loads that demo's demo/index.html from its
                    // internal directory as the URL; if no demo matches, the fragment opens
                    // without a URL. SCENARIO starts the scenario in the player before its
                    // fragment is shown.
                    switch(contentType) {
                        case PDF:
                            fragment = new ProductPdfFragment();
                            break;
                        case IMAGE:
                            fragment = new ProductImageFragment();
                            break;
                        case VIDEO:
                            fragment = new ProductVideoFragment();
                            break;
                        case DEMO:
                            fragment = new ProductDemoFragment();
                            for (ModuleElement demo : mScenarioManager.getAllDemos()) {
                                if (demo.Id.equals(notification.contentIdentifier)) {
                                    ((ProductDemoFragment)fragment).setUrl(demo.Id, mReader.readHtml(ReadOptions.createInternal(demo.getDirPath()), "demo/index.html"));
                                    break;
                                }
                            }
                            break;
                        case SCENARIO:
                            mScenarioPlayer.startScenario(notification.contentIdentifier);
                            fragment = new ScenarioFragment();
                            break;
                        default:
                    }

                    if(fragment != null) {
                        // Every destination gets the bundle, so DEMO and SCENARIO still receive
                        // resourceId and resource_navigated_from.
                        fragment.setArguments(bundle);

                        ((MainActivity) getActivity()).replaceFragment(fragment);
                        mNavigatedAway = true;
                    }
                }
            }
        });
    }

    /**
     * Keeps its own copy of the notifications, with the newest first whenever addItem is used.
     */
    private class NotificationListViewAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<Notification> notifications = new ArrayList<Notification>();

        public NotificationListViewAdapter(List<Notification> notifications) {
            // Copying means later changes to the caller's list do not affect the adapter. The
            // constructor needs an attached activity for its inflater.
            this.notifications.addAll(notifications);
            layoutInflater = getActivity().getLayoutInflater();
        }

        @Override
        public int getCount() {
            return notifications.size();
        }

        @Override
        public Object getItem(int position) {
            return notifications.get(position);
        }

        public void addItem(Notification notification) {
            notifications.add(0, notification);
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, not the notification's database id.
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows whose type is null or DEFAULT are enabled only while unread, so tapping one
            // just marks it read. For example, a read DEFAULT row is disabled, while a read
            // DISCUSSION row stays clickable.
            if(notifications.get(position).notificationType == null ||
                    notifications.get(position).notificationType.toUpperCase(Locale.ROOT).equals(NotificationType.DEFAULT.name())) {
                return !notifications.get(position).read;
            }
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // New rows are inflated once and cache their child views in a ViewHolder tag. Fonts
            // are set only here because recycled rows keep them.
            if(convertView == null) {
                convertView = layoutInflater.inflate(R.layout.notification_list_item, null);

                holder = new ViewHolder();
                holder.date = (TextView)convertView.findViewById(R.id.notification_date);
                holder.title = (TextView)convertView.findViewById(R.id.notification_title);
                holder.message = (TextView)convertView.findViewById(R.id.notification_message);
                holder.dot = (ImageView)convertView.findViewById(R.id.notification_dot);

                convertView.setTag(holder);
                holder.date.setTypeface(mRomanFont);
                holder.title.setTypeface(mRomanFont);
                holder.message.setTypeface(mRomanFont);
            }
            else {
                holder = (ViewHolder)convertView.getTag();
            }

            Notification notification = notifications.get(position);

            // receivedTimestamp is taken as milliseconds since the epoch and shown as an
            // abbreviated month and two-digit day in the default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
            holder.date.setText(dateFormat.format(new Date(notification.receivedTimestamp)));

            holder.title.setText(notification.title);
            // The message is rendered from HTML markup. Link tapping is enabled only when the
            // rendered text contains "://", and it is cleared otherwise because a recycled row may
            // still have it set.
            holder.message.setText(Html.fromHtml(notification.message));
            // If message contains at least one URL, we need to turn parsed link on so user can click on it.
            if(holder.message.getText().toString().contains("://")) {
                holder.message.setMovementMethod(LinkMovementMethod.getInstance());
            }
            else {
                holder.message.setMovementMethod(null);
            }

            if((notifications.get(position)).read) {
                holder.dot.setImageResource(R.drawable.transparent_dot);
            }
            else {
                holder.dot.setImageResource(R.drawable.blue_dot);
            }

            // Visibility is set in both branches because a recycled row may carry the other state.
            if(TextUtils.isEmpty(notification.title)) {
                holder.title.setVisibility(View.GONE);
            }
            else {
                holder.title.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Holds a row's child views in its tag so getView avoids repeated findViewById calls.
     */
    public static class ViewHolder {
        public TextView date;
        public TextView title;
        public TextView message;
        public ImageView dot;
    }

    @Override
    public void onBroadcast(final Notification message) {
        final long count = mDbManager.getNotifications(mDbManager.getExistingAuthentication().userId).size();
        getActivity().runOnUiThread(new Runnable(){
            public void run(){
                mNotificationCount.setText(": " + String.valueOf(count));
                toggleNotificationControls(false);
                mNotificationListViewAdapter.addItem(message);
            }
        });
    }

    /**
     * Rereads the user's notifications, shows the count prefixed by ": " and rebuilds the adapter.
     * For example, 0 notifications show the empty-state text and hide the count and the clear
     * button.
     */
    private void updateNotificationUI() {
        String userId = mDbManager.getExistingAuthentication().userId;
        List<Notification> notifications = mDbManager.getNotifications(userId);
        mNotificationCount.setText(": " + String.valueOf(notifications.size()));
        populateListView(notifications);

        if(notifications.size() == 0) {
            toggleNotificationControls(true);
        }
        else {
            toggleNotificationControls(false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden controls' space in the layout, so toggling does
     * not shift it.
     */
    private void toggleNotificationControls(boolean noNotification) {
        if(noNotification) {
            mNotificationCount.setVisibility(View.INVISIBLE);
            mClearNotifications.setVisibility(View.INVISIBLE);
            mEmptyNotification.setVisibility(View.VISIBLE);
        }
        else {
            mEmptyNotification.setVisibility(View.INVISIBLE);
            mNotificationCount.setVisibility(View.VISIBLE);
            mClearNotifications.setVisibility(View.VISIBLE);
        }
    }

    private enum ViewType {
        UNREAD,
        READ
    }
}
