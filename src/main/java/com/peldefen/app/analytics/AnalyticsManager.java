/*
 * Sends Google Analytics screen views, events and exceptions for app screens, scenarios, demos,
 * the resource library and discussions through one Tracker. The public methods build a screen
 * name, or a category/action/label triple, from the constants below. They pass it to the private
 * sendPageView and sendEvent overloads, which build a HitBuilders hit and call Tracker.send.
 * Construction also installs a crash reporter as the default uncaught exception handler. It fills
 * a lookup from type names to report labels, which the discussion methods read. GoogleAnalytics is
 * set by field injection after the constructor, so only code running after injection may use it.
 */
package com.peldefen.app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.peldefen.app.App;
import com.peldefen.app.database.Notification;
import com.peldefen.app.enums.DiscussionType;
import com.peldefen.app.enums.NotificationType;
import com.peldefen.app.models.Discussion;

import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsManager {
    /**
     * Same value as DISCUSSION_ALL; sendAllDiscussionsView and the all-discussions toggle event
     * use this name.
     */
    public static final String ALL_DISCUSSIONS = "discussion_all";
    //Discussion
    public static final String DISCUSSION_ALL = "discussion_all";
    public static final String DISCUSSION_PREFIX = "discussion";
    //Notification
    public static final String NOTIFICATION = "Notification";
    //Resource Library
    public static final String RESOURCE_SEARCH = "search";
    public static final String RESOURCE_VIEW = "view";
    public static final String RESOURCE_VIEW_COMPLETE = "complete";
    public static final String RESOURCE_LIBRARY = "Resource_Library";
    public static final String RESOURCE_LIBRARY_FILTER = "Resource_Library_Filter";
    //Scenario
    public static final String START = "Start";
    public static final String DEAD_END = "dead_end";
    public static final String COMPLETION = "Completion";
    public static final String APPROACH = "Approach";
    public static final String ATTEMPT_TYPE_NEW = "attempt_type_new";
    public static final String ATTEMPT_TYPE_RETAKE = "attempt_type_retake";
    //Generic screens
    public static final String LEADERBOARD = "Leaderboard";
    public static final String PROFILE_SETTINGS = "ProfileSettings";
    public static final String HELP = "Help";
    public static final String HOME = "Home";
    public static final String HOME_MENU = "Home_Menu";
    public static final String SIGN_IN = "Sign In";
    public static final String BEGIN = "Begin";
    //Discussion
    public static final String MOST_POPULAR = "most_popular";
    public static final String MOST_RECENT = "most_recent";
    public static final String VIEW_TOGGLE = "view_toggle";
    public static final String NOTIFICATION_LIST_RESPONDED = "notification_list_responded";
    public static final String COMMENT_SUBMITTED = "comment_submitted";
    public static final String COMMENT_VOTED_UP = "comment_voted_up";
    public static final String COMMENT_VOTED_CANCELLED = "comment_voted_cancelled";
    public static final String DISCUSSION_POPUP_DISPLAYED = "discussion_popup_displayed";
    public static final String DISCUSSION_POPUP_RESPONDED = "discussion_popup_responded";
    public static final String NOTIFICATION_POPUP_DISPLAYED = "notification_popup_displayed";
    public static final String DISCUSSION_RESPONDED = "discussion_responded";
    public static final String NOTIFICATION_SYSTEMTRAY_RESPONDED = "notification_systemtray_responded";
    public static final String DISCUSSION_DISPLAYED = "discussion_displayed";
    //Demo
    public static final String DEMO = "demo";
    //Member variables
    @Inject
    GoogleAnalytics mGoogleAnalytics;
    //Static variables
    private static String PROPERTY_ID = "";
    Context mContext;
    Tracker mTracker;
    /**
     * Keys are enum constant names from NotificationType and DiscussionType; values are the labels
     * sent as event actions. It is filled once in the constructor and only read afterwards.
     */
    private HashMap<String, String> mDiscussionTypeMap;

    @Inject
    public AnalyticsManager(Context context, Tracker tracker) {
        mContext = context;
        mTracker = tracker;
        // The reporter receives the handler that was the default before this call, so a crash is
        // sent to the tracker and then handed on to that earlier handler. Replacing the default
        // only afterwards keeps that chain, and each new instance wraps whichever handler is
        // current. The application context must be an App, or the cast below throws during
        // construction.
        Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
                mTracker, // Currently used Tracker.
                Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler.
                mContext); // Context of the application.

        // The app's parser describes the crash with the user and the app frame.
        ((ExceptionReporter) myHandler).setExceptionParser(new AnalyticsExceptionParser((App) mContext.getApplicationContext()));

        // Make myHandler the new default uncaught exception handler.
        Thread.setDefaultUncaughtExceptionHandler(myHandler);
        // Names from both enums map to the same three labels, so a discussion type and its
        // notification counterpart report under one action. A name not in the map makes get return
        // null, which is then sent as the action.
        mDiscussionTypeMap = new HashMap<String, String>();
        mDiscussionTypeMap.put(NotificationType.DISCUSSION.name(), "General");
        mDiscussionTypeMap.put(NotificationType.DISCUSSIONQUESTION.name(), "Questions");
        mDiscussionTypeMap.put(NotificationType.DISCUSSIONTIP.name(), "Tips");
        mDiscussionTypeMap.put(DiscussionType.GENERAL.name(), "General");
        mDiscussionTypeMap.put(DiscussionType.QUESTION.name(), "Questions");
        mDiscussionTypeMap.put(DiscussionType.TIP.name(), "Tips");
    }

    /**
     * Sends a personalized screen view
     *
     * @param screenName
     */
    public void sendPageView(String screenName) {
        // The screen name stays set on the tracker, so later hits sent through it also carry this
        // name until another one is set.
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends a screen view named after a username and a screen, both string resources
     *
     * @param username
     * @param screenName
     */
    private void sendPageView(int username, int screenName) {
        // Both ints are string resource ids resolved through the context; resources reading
        // "user1" and "Home" give the screen name "Username : user1 / Home".
        mTracker.setScreenName("Username : " + mContext.getString(username) + " / " + mContext.getString(screenName));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void sendException(String exceptionMethod, String exceptionLocation, boolean fatal) {
        // The description joins method and location with a colon, e.g. ("load", "Home") gives
        // "load:Home".
        mTracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(exceptionMethod + ":" + exceptionLocation)
                .setFatal(fatal).build());
    }

    /**
     * Each id is a string resource looked up through the context, so an unknown id throws
     * Resources.NotFoundException before anything is sent.
     */
    private void sendEvent(int categoryId, int actionId, int labelId) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(mContext.getString(categoryId))
                .setAction(mContext.getString(actionId))
                .setLabel(mContext.getString(labelId)).build());
    }

    private void sendEvent(String category, String action, String label) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label).build());
    }

    private void sendEvent(String category, String action, String label, long value) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value).build());
    }

    /**
     * The float is stored in the custom metric slot given by the enum's index.
     */
    private void sendEvent(String category, String action, String label, CustomMetrics customMetric, float metric) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomMetric(customMetric.getValue(), metric)
                .build());
    }

    /**
     * Always writes to the ATTEMPT_TYPE slot (index 1), so callers pass only the dimension value.
     */
    private void sendEvent(String category, String action, String label, String customDimension) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(CustomDimension.ATTEMPT_TYPE.getValue(), customDimension)
                .build());
    }

    /**
     * Lets the caller pick the dimension slot; the comment methods below pass index 4, a literal
     * that CustomDimension does not list.
     */
    private void sendEvent(String category, String action, String label, String customDimension,
                           int customDimensionIndex) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(customDimensionIndex, customDimension)
                .build());
    }

    // Allows manually dispatching/uploading logged data.
    private void dispatch() {
        // Uploads queued hits now rather than waiting for the library's own dispatch, and relies
        // on mGoogleAnalytics having been injected.
        mGoogleAnalytics.dispatchLocalHits();
    }

    // Use this when you want to start a new session.
    private void startNewSession() {
        // setNewSession makes this hit start a new session in the reports.
        mTracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());
    }

    public void sendDemoStart(String demoName) {
        // For example, demoName "intro" gives the screen "demo_intro_Home".
        sendPageView(String.format("%s_%s_%s", DEMO, demoName, HOME));
    }

    public void sendDemoEvent(String demoName, String actionName, String label) {
        // The demo name is both the category and the action prefix: ("intro", "tap", "x") sends
        // category "intro", action "intro_tap" and label "x".
        sendEvent(demoName, String.format("%s_%s", demoName, actionName), label);
    }

    public void sendDemoEvent(String demoName, String actionName, String label, long value) {
        sendEvent(demoName, String.format("%s_%s", demoName, actionName), label, value);
    }

    public void sendAppStart() {
        sendPageView(START);
    }

    public void sendLogin() {
        sendPageView(SIGN_IN);
    }

    public void sendHomeMenu() {
        sendPageView(HOME_MENU);
    }

    public void sendHome() {
        sendPageView(HOME);
    }

    public void sendScenarioScreenStart(String scenarioName) {
        // For example, "Interview" gives the screen "Interview_Begin".
        sendPageView(String.format("%s_%s", scenarioName, BEGIN));
    }

    public void sendScenarioEventStart(String scenarioName, String label, boolean isRetake) {
        // The category is the scenario and the action is Start; the attempt type goes to dimension
        // slot 1 as attempt_type_retake or attempt_type_new.
        sendEvent(scenarioName, START, label, isRetake ? ATTEMPT_TYPE_RETAKE : ATTEMPT_TYPE_NEW);
    }

    public void sendScenarioDeadEnd(String scenarioName, String label) {
        sendEvent(scenarioName, DEAD_END, label);
    }

    public void sendScenarioEvent(String scenarioName, String action, String label, int value) {
        // The int value widens to long, which selects the long-valued overload rather than the one
        // taking a String dimension.
        sendEvent(scenarioName, action, label, value);
    }

    public void sendScenarioPageView(String scenarioName, String label) {
        sendPageView(String.format("%s_%s", scenarioName, label));
    }

    public void sendSyncPageView(float durationSinceLastSession, String company) {
        mTracker.setScreenName("SyncContent");
        // The float parameter goes to metric slot 1 (DAYS_SINCE_FIRST_SESSION) and company to
        // dimension slot 3, both on this single screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().
                setCustomMetric(CustomMetrics.DAYS_SINCE_FIRST_SESSION.getValue(), durationSinceLastSession)
                .setCustomDimension(CustomDimension.COMPANY.getValue(), company).build());
    }

    public void sendScenarioCompletionEvent(String scenarioName, String label, float durationMilliseconds) {
        // Milliseconds become seconds before being sent in metric slot 2, so 4500 ms is sent as
        // 4.5.
        sendEvent(scenarioName, COMPLETION, label, CustomMetrics.ATTEMPT_LENGTH, durationMilliseconds / 1000f);
    }

    public void sendLeaderboardPageView() {
        sendPageView(LEADERBOARD);
    }

    public void sendProfileSettingsPageView() {
        sendPageView(PROFILE_SETTINGS);
    }

    public void sendHelpPageView() {
        sendPageView(HELP);
    }

    public void sendResourceLibrary() {
        sendPageView(RESOURCE_LIBRARY);
    }

    public void sendResourceLibraryFilter(Set<String> filters) {
        // Filters are appended in the set's iteration order, separated by slashes inside brackets:
        // {"Video", "PDF"} iterated in that order gives "Resource_Library_Filter_[Video/PDF]".
        StringBuilder stringBuilder = new StringBuilder(RESOURCE_LIBRARY_FILTER);
        // A null or empty set sends nothing at all, not even the bare filter screen name.
        if (filters != null && filters.size() > 0) {
            stringBuilder.append("_[");
            boolean firstOne = true;
            for (String filter : filters) {
                // Every filter after the first gets a leading slash, so there is no trailing
                // separator to remove before the closing bracket.
                if (!firstOne) {
                    filter = String.format("/%s", filter);
                }
                stringBuilder.append(filter);
                if (firstOne) {
                    firstOne = false;
                }
            }
            stringBuilder.append("]");
            sendPageView(stringBuilder.toString());
        }
    }

    public void sendViewResourceEvent(String resourceName, String resourceType, boolean online, boolean fromSearch) {
        // Search and plain views differ only in category. The action joins name and type, e.g.
        // "Guide_pdf", and the label is "online" or "offline" from the flag.
        if (fromSearch) {
            sendEvent(RESOURCE_SEARCH, String.format("%s_%s", resourceName, resourceType), online ? "online" : "offline");
        } else {
            sendEvent(RESOURCE_VIEW, String.format("%s_%s", resourceName, resourceType), online ? "online" : "offline");
        }
    }

    public void sendViewVideoToCompletionEvent(String resourceName, boolean online) {
        // The action is the resource name with _video appended, e.g. "Intro_video".
        sendEvent(RESOURCE_VIEW_COMPLETE, String.format("%s_video", resourceName), online ? "online" : "offline");
    }

    public void sendAllDiscussionsView() {
        sendPageView(ALL_DISCUSSIONS);
    }

    public void sendDiscussionView(Discussion discussion) {
        // Title "Welcome" and id 7 give "discussion_Welcome_7"; a null discussion throws here.
        sendPageView(String.format("%s_%s_%s", DISCUSSION_PREFIX, discussion.title, discussion.id));
    }

    public void sendDiscussionViewedEvent(Discussion discussion) {
        // The action is the mapped type label, such as Questions, and the label is title_id; the
        // discussion events below follow this pattern and differ in the category constant.
        sendEvent(DISCUSSION_DISPLAYED, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id));
    }

    public void sendNotificationView() {
        sendPageView(NOTIFICATION);
    }

    public void sendDiscussionNotificationShown(Discussion discussion) {
        sendEvent(DISCUSSION_POPUP_DISPLAYED, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id));
    }

    public void sendDiscussionNotificationClicked(Discussion discussion) {
        sendEvent(DISCUSSION_POPUP_RESPONDED, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id));
    }

    public void sendVoteEvent(Discussion discussion, String username, String commentText) {
        // Adds a dimension value made of username and comment text joined by a space, sent to slot
        // 4.
        sendEvent(COMMENT_VOTED_UP, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id), String.format("%s %s", username, commentText), 4);
    }

    public void sendVoteUndoEvent(Discussion discussion, String username, String commentText) {
        // Same shape as the vote event, under the cancelled category.
        sendEvent(COMMENT_VOTED_CANCELLED, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id), String.format("%s %s", username, commentText), 4);
    }

    public void sendSystemTrayResponded(Discussion discussion) {
        sendEvent(NOTIFICATION_SYSTEMTRAY_RESPONDED, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id));
    }

    public void sendDiscussionResponded(Discussion discussion) {
        sendEvent(DISCUSSION_RESPONDED, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id));
    }

    public void sendCommentSubmitted(Discussion discussion, String username, String commentText) {
        // Carries the same username-and-comment dimension in slot 4 as the vote events.
        sendEvent(COMMENT_SUBMITTED, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id), String.format("%s %s", username, commentText), 4);
    }

    public void sendNotificationPopupDisplayed(Notification notification) {
        // A notification's own notificationType string is sent directly as the action, without
        // going through the type map.
        sendEvent(NOTIFICATION_POPUP_DISPLAYED, notification.notificationType, String.format("%s_%s", notification.title, notification.notificationId));
    }

    public void sendNotificationScreenResponded(Discussion discussion) {
        sendEvent(NOTIFICATION_LIST_RESPONDED, mDiscussionTypeMap.get(discussion.type.name()), String.format("%s_%s", discussion.title, discussion.id));
    }

    public void sendToggleDiscussionAll(boolean mostPopular) {
        // The action records which sort was chosen; the label is the all-discussions name rather
        // than one discussion.
        sendEvent(VIEW_TOGGLE, mostPopular ? MOST_POPULAR : MOST_RECENT, ALL_DISCUSSIONS);
    }

    public void sendToggleDiscussion(Discussion discussion, boolean mostPopular) {
        // The same toggle event for a single discussion, labelled title_id.
        sendEvent(VIEW_TOGGLE, mostPopular ? MOST_POPULAR : MOST_RECENT, String.format("%s_%s", discussion.title, discussion.id));
    }

}
