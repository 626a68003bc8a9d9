/*
 * Keeps the app's local SQLite data through Sugar ORM record classes: downloads, login and
 * organization records, user group, scenario progress, modules and media content, user and app
 * settings, leaderboard, ranking and notifications. Many readers catch any exception, log it and
 * return null, an empty list, -1, 0 or false, so callers must check results. Upserts find an
 * existing row by a natural key and copy its id onto the incoming object before save(), so the
 * existing row is written over instead of a second one being added. Leaderboard, ranking and
 * notification access is serialized on three separate locks, and the autocomplete search runs raw
 * SQL through a SugarDb helper created on first use.
 */
package com.peldefen.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.orm.SugarDb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected as a singleton, so the lock objects and the cached autocomplete helper are shared by
 * every caller that receives it.
 */
@Singleton
public class DbManager {
    /**
     * Held by getLeaderBoard and storeLeaderboard, so a read cannot run between storeLeaderboard's
     * delete and its saves.
     */
    private final Object leaderboardSyncLock = new Object();
    /**
     * Same role for the UserRanking rows, held by storeUserRanking and getUserRanking.
     */
    private final Object userRankingSyncLock = new Object();
    /**
     * Serializes the notification methods from storeNotification to addOrUpdateNotification,
     * including the find-then-save in addOrUpdateNotification.
     */
    private final Object notificationSyncLock = new Object();
    /**
     * Created on the first getAutocompleteCursor call under this object's monitor, then reused by
     * every later call.
     */
    private SugarDb autocompleteDb;

    @Inject
    public DbManager() {
    }

    /***
     * get a list of all TrackedDownloads that have not yet completed
     *
     * @throws SQLiteException
     */
    public List<TrackedDownload> getAllPendingDownloads() throws SQLiteException {
        // Boolean columns are compared with the strings "1" and "0": started but not yet
        // processed. No catch here, so a missing table throws to the caller.
        return TrackedDownload.find(TrackedDownload.class, "is_started = ? and is_processed = ?", "1", "0");
    }

    /***
     * get a list of all TrackedDownloads that have not yet completed by type.
     *
     * @throws SQLiteException
     */
    public List<TrackedDownload> getAllPendingDownloads(String type) throws SQLiteException {
        // Same started and unprocessed filter, narrowed to one exact type.
        return TrackedDownload.find(TrackedDownload.class, "is_started = ? and is_processed = ? and type = ?", "1", "0", type);
    }

    public List<TrackedDownload> getAllPendingMediaContentDownloads() throws SQLiteException {
        // Pending downloads limited to four types; the four ? in the IN list must stay matched to
        // the four type arguments.
        return TrackedDownload.find(TrackedDownload.class, "is_started = ? and is_Processed = ? and type in (?, ?, ?, ?)", "1", "0", "video", "container", "image", "pdf");
    }

    /***
     * get a tracked download by its download id
     *
     * @param downloadId id of the download
     * @return TrackedDownload or null if not found
     * @throws SQLiteException
     */
    public TrackedDownload getTrackedDownloadByDownloadId(long downloadId) throws SQLiteException {
        // The long id is bound as text.
        List<TrackedDownload> mDownloads = TrackedDownload.find(TrackedDownload.class, "download_id = ?", String.valueOf(downloadId));

        // If several rows share the id, the first one returned is used; an empty result gives
        // null.
        if (mDownloads.size() >= 1) {
            return mDownloads.get(0);
        }
        return null;
    }

    /**
     * Unlike the pending queries, a failure here is logged and turns into a null result instead of
     * an exception.
     */
    public java.util.List<TrackedDownload> getAllTrackedDownloads() {
        List<TrackedDownload> trackedDownloads = null;
        try {
            trackedDownloads = TrackedDownload.listAll(TrackedDownload.class);
        }
        catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }
        return trackedDownloads;
    }

    /**
     * Returns the first stored Authentication, or null when the table is empty or the read throws.
     */
    public Authentication getExistingAuthentication() {
        try {
            List<Authentication> authentications = Authentication.listAll(Authentication.class);
            if (authentications.size() >= 1) {
                return authentications.get(0);
            }
        }
        catch (Exception e) {
            Log.i(getClass().getName(), "Table TOKEN does not yet exist");
        }
        return null;
    }

    /**
     * Replaces the stored login: the first existing row is deleted, then the new object is saved.
     * If listing fails, nothing is deleted and the save still runs.
     */
    public void storeAuthentication(Authentication authentication) {
        List<Authentication> authentications = null;
        try {
            authentications = Authentication.listAll(Authentication.class);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table TOKEN does not yet exist");
        }
        if ((authentications != null) && (authentications.size() >= 1)) {
            Authentication updateAuth = authentications.get(0);
            // Only the first row is deleted; any further rows already present are left.
            updateAuth.delete();

        }
        // save() sits outside the try, so a write failure propagates to the caller, unlike the
        // read above.
        authentication.save();
    }

    /**
     * Same first-row read as getExistingAuthentication, for Organization.
     */
    public Organization getExistingOrganization() {
        try {
            List<Organization> organizations = Organization.listAll(Organization.class);
            if (organizations.size() >= 1) {
                return organizations.get(0);
            }
        }
        catch (Exception e) {
            Log.i(getClass().getName(), "Table ORGANIZATION does not yet exist");
        }
        return null;
    }

    /**
     * Same delete-first-then-save replacement as storeAuthentication, for Organization; save
     * errors propagate.
     */
    public void storeOrganization(Organization organization) {
        List<Organization> organizations = null;
        try {
            organizations = Organization.listAll(Organization.class);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table ORGANIZATION does not yet exist");
        }
        if ((organizations != null) && (organizations.size() >= 1)) {
            Organization updateOrganization = organizations.get(0);
            updateOrganization.delete();

        }
        organization.save();
    }

    /**
     * Same first-row read, for UserGroup; null when empty or on failure.
     */
    public UserGroup getUserGroup() {
        try {
            List<UserGroup> groups = UserGroup.listAll(UserGroup.class);
            if (groups.size() >= 1) {
                return groups.get(0);
            }
        }
        catch (Exception e) {
            Log.i(getClass().getName(), "Table ORGANIZATION does not yet exist");
        }
        return null;
    }

    /**
     * Same delete-first-then-save replacement, for UserGroup.
     */
    public void storeUserGroup(UserGroup group) {
        List<UserGroup> groups = null;
        try {
            groups = UserGroup.listAll(UserGroup.class);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table USERGROUP does not yet exist");
        }
        if ((groups != null) && (groups.size() >= 1)) {
            UserGroup updateGroup = groups.get(0);
            updateGroup.delete();

        }
        group.save();
    }

    /**
     * Clears user data on logout. UserGroup, Module, MediaContent and TrackedDownload rows are
     * left in place, so content and download records remain for the next login. No catch: a
     * failing delete stops the sequence and throws.
     */
    public void logout() {
        Authentication.deleteAll(Authentication.class);
        Organization.deleteAll(Organization.class);
        LeaderboardItem.deleteAll(LeaderboardItem.class);
        UserRanking.deleteAll(UserRanking.class);
        UserSetting.deleteAll(UserSetting.class);
        ScenarioProgress.deleteAll(ScenarioProgress.class);
        Notification.deleteAll(Notification.class);
    }

    /**
     * Everything logout clears plus the user group, modules, media content and tracked downloads,
     * so no content from the previous group remains.
     */
    public void newGroupLogin() {
        Authentication.deleteAll(Authentication.class);
        Organization.deleteAll(Organization.class);
        UserGroup.deleteAll(UserGroup.class);
        LeaderboardItem.deleteAll(LeaderboardItem.class);
        UserRanking.deleteAll(UserRanking.class);
        UserSetting.deleteAll(UserSetting.class);
        ScenarioProgress.deleteAll(ScenarioProgress.class);
        Notification.deleteAll(Notification.class);
        Module.deleteAll(Module.class);
        MediaContent.deleteAll(MediaContent.class);
        TrackedDownload.deleteAll(TrackedDownload.class);
    }

    /**
     * Every ScenarioProgress row, or null if the read throws.
     */
    public List<ScenarioProgress> getAllScenarioProgress() {
        List<ScenarioProgress> scenarioProgeses = null;
        try {
            scenarioProgeses = ScenarioProgress.listAll(ScenarioProgress.class);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }

        return scenarioProgeses;
    }

    /**
     * Scans all rows in Java instead of using a WHERE clause; returns the first row whose
     * ScenarioId equals id, or null.
     */
    public ScenarioProgress getScenarioProgressById(String id) {
        List<ScenarioProgress> scenarioProgeses = null;
        try {
            scenarioProgeses = ScenarioProgress.listAll(ScenarioProgress.class);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }

        if ((scenarioProgeses != null) && (scenarioProgeses.size() >= 1)){
            ScenarioProgress foundScenarioProgress;
            for (Iterator<ScenarioProgress> iterator= scenarioProgeses.iterator(); iterator.hasNext();) {
                foundScenarioProgress = iterator.next();
                if (foundScenarioProgress.ScenarioId.equals(id)) {
                    return foundScenarioProgress;
                }
            }
        }
        return null;
    }

    /**
     * Upserts by ScenarioId and returns false only if save() throws.
     */
    public boolean addOrUpdateScenarioProgress(ScenarioProgress scenarioProgress) {
        ScenarioProgress existingScenarioProgress = getScenarioProgressById(scenarioProgress.ScenarioId);

        if (existingScenarioProgress != null) {
            // Taking the existing row's id makes save() overwrite that row instead of adding a
            // second one for the same scenario.
            scenarioProgress.setId(existingScenarioProgress.getId());
            // The stored previous score is kept, not the caller's. Example: stored PreviousScore
            // 40, incoming PreviousScore 0; the saved row has 40.
            scenarioProgress.PreviousScore = existingScenarioProgress.PreviousScore;
        }

        boolean saved = true;
        try {
            scenarioProgress.save();
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
            saved = false;
        }

        return saved;
    }

    /**
     * Upserts by contentIdentifier: when a match is found its id is copied, so save() overwrites
     * that row; false if save() throws.
     */
    public boolean addOrUpdateModule(ContentModule contentModule) {
        ContentModule existingContentModule = getModuleByContentIdentifier(contentModule.contentIdentifier);
        if (existingContentModule != null) {
            contentModule.setId(existingContentModule.getId());
        }

        boolean saved = true;
        try {
            contentModule.save();
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MODULE does not yet exist");
            saved = false;
        }

        return saved;
    }

    /**
     * Compares contentIdentifier exactly. Modules are searched before media content, and the first
     * match wins.
     */
    public ContentModule getModuleByContentIdentifier(String contentIdentifier) {
        List<ContentModule> contentModules = null;
        try {
            // getAllContentModules throws when either table read returns null, since
            // ArrayList.addAll rejects a null collection; this catch turns that into a null list
            // and a null result.
            contentModules = getAllContentModules();
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }

        if ((contentModules != null) && (contentModules.size() >= 1)){
            ContentModule foundContentModule;
            for (Iterator<ContentModule> iterator= contentModules.iterator(); iterator.hasNext();) {
                foundContentModule = iterator.next();
                // String.equals is case-sensitive, so identifiers that differ only in case do not
                // match.
                if (foundContentModule.contentIdentifier.equals(contentIdentifier)) {
                    return foundContentModule;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first module or media item whose Type is exactly "groupconfig", scanning the
     * same combined list, or null.
     */
    public ContentModule getGroupConfigModule() {
        List<ContentModule> contentModules = null;
        try {
            contentModules = getAllContentModules();
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }

        if ((contentModules != null) && (contentModules.size() >= 1)){
            ContentModule foundContentModule;
            for (Iterator<ContentModule> iterator= contentModules.iterator(); iterator.hasNext();) {
                foundContentModule = iterator.next();
                if (foundContentModule.Type.equals("groupconfig")) {
                    return foundContentModule;
                }
            }
        }
        return null;
    }

    public Module getModuleByUrl(String url) {
        List<Module> modules = null;
        try {
            // Substring match: the url is wrapped in % for LIKE, so any content_url containing it
            // matches and the first row returned wins. Example: "videos/intro" matches
            // "cdn/videos/intro.mp4". A % or _ inside url also acts as a wildcard.
            modules = Module.find(Module.class, "content_url like ?", "%"+url+"%");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }

        if ((modules != null) && (modules.size() >= 1)){
            return modules.get(0);
        }
        return null;
    }

    /**
     * Same substring LIKE lookup as getModuleByUrl, against media content.
     */
    public MediaContent getMediaByUrl(String url) {
        List<MediaContent> modules = null;
        try {
            modules = MediaContent.find(MediaContent.class, "content_url like ?", "%"+url+"%");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }

        if ((modules != null) && (modules.size() >= 1)){
            return modules.get(0);
        }
        return null;
    }

    /**
     * Looks in modules first, then media content, and returns the first hit in that order. Both
     * queries share one try, so if the module query throws, media content is never queried.
     */
    public ContentModule getContentModuleByDownloadId(int downloadId) {
        ArrayList<ContentModule> contentModules = new ArrayList<ContentModule>();
        try {
            contentModules.addAll(Module.find(Module.class, "download_id = ?", String.valueOf(downloadId)) );
            contentModules.addAll(MediaContent.find(MediaContent.class, "download_id = ?", String.valueOf(downloadId)) );

        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }

        if ((contentModules != null) && (contentModules.size() >= 1)){
            return contentModules.get(0);
        }
        return null;
    }

    /**
     * Media-only lookup by download id; first match or null.
     */
    public MediaContent getMediaContentByDownloadId(int downloadId) {
        List<MediaContent> mediaContent = null;
        try {
            mediaContent = MediaContent.find(MediaContent.class, "download_id = ?", String.valueOf(downloadId));
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table SCENARIO_PROGRESS does not yet exist");
        }

        if ((mediaContent != null) && (mediaContent.size() >= 1)){
            return mediaContent.get(0);
        }
        return null;
    }

    public List<Module>getAllModules() {
        List<Module> contentModules = null;
        try {
            // The empty where, group-by and limit strings add no clause, so this is every module
            // ordered by SORT_ORDER, or null on failure.
            contentModules = Module.find(Module.class, "", null,"","SORT_ORDER","");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MODULE does not yet exist");
        }

        return contentModules;
    }

    public List<MediaContent>getAllMediaContent() {
        List<MediaContent> contentModules = null;
        try {
            // Same as getAllModules for media content.
            contentModules = MediaContent.find(MediaContent.class, "", null, "", "SORT_ORDER", "");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MEDIACONTENT does not yet exist");
        }

        return contentModules;
    }

    public List<MediaContent>getAllMediaTags() {
        List<MediaContent> folders = null;
        try {
            // The ORDER BY rides in the where text because this find overload has no order-by
            // parameter; returns "container" rows, or null on failure.
            folders = MediaContent.find(MediaContent.class, "type=? order by SORT_ORDER", "container");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MEDIACONTENT does not yet exist");
        }

        return folders;
    }

    /**
     * Builds the where clause and its argument list side by side, one argument per ?, so they stay
     * aligned. Example: types {video, pdf} and parentId "7" give args container, null, video, pdf,
     * 7.
     */
    public List<MediaContent>searchMediaContent(String parentId, Set<String>types) {
        List<MediaContent> modules = null;

        StringBuilder searchStringBuilder = new StringBuilder();
        ArrayList<String> searchArgs = new ArrayList<String>();
        searchStringBuilder.append("type!=?");
        searchArgs.add("container");
        searchStringBuilder.append(" and content_url !=?");
        // Compared with the text "null"; a SQL NULL content_url also fails !=, since a comparison
        // with NULL is never true, so rows holding NULL or the text "null" are both excluded.
        searchArgs.add("null");


        if ((types != null) && (types.size() > 0)) {
            searchStringBuilder.append(" and (") ;
            boolean firstOne = true;
            for (String type: types) {
                // The first type has no leading "or", giving (type=? or type=? ...).
                searchStringBuilder.append(firstOne?"type=?":" or type=?");
                searchArgs.add(type);
                if (firstOne) {
                    firstOne = false;
                }
            }
            searchStringBuilder.append(")");
        }

        // TextUtils.isEmpty treats null and "" alike, so either one skips the parent filter.
        if (!TextUtils.isEmpty(parentId)) {
            searchStringBuilder.append("  and parent_id=?");
            searchArgs.add(parentId);
        }

        try {
            // Ordered by parent_id then SORT_ORDER, so rows sharing a parent come together; null
            // on failure.
            modules = MediaContent.find(MediaContent.class, searchStringBuilder.toString(), searchArgs.toArray(new String[searchArgs.size()]), "", "PARENT_ID, SORT_ORDER", "");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MEDIACONTENT does not yet exist");
        }

        return modules;
    }

    /**
     * Modules first, then media content, each in SORT_ORDER. There is no catch: a null from either
     * getter makes addAll throw to the caller.
     */
    public List<ContentModule> getAllContentModules() {
        ArrayList<ContentModule> contentModules = new ArrayList<ContentModule>();

        contentModules.addAll(getAllModules());
        contentModules.addAll(getAllMediaContent());

        return contentModules;
    }

    /**
     * First module of type "launcher", or null when none exists or the query fails.
     */
    public ContentModule getLauncherModule() {
        List<Module> modules = null;
        try {
            modules = Module.find(Module.class, "type=?", "launcher");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MODULE does not yet exist");
        }

        if ((modules != null) && (modules.size() >= 1)){
            return modules.get(0);
        }
        return null;
    }

    /**
     * Only the Module table is queried for requires_content_sync = 1; media rows are never
     * included. Empty list, not null, on failure.
     */
    public List<ContentModule> getUpdateRequiredContentModules() {
        ArrayList<ContentModule> contentModules = new ArrayList<ContentModule>();
        try {
            contentModules.addAll(Module.find(Module.class, "requires_content_sync=?", "1"));
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MODULE does not yet exist");
        }

        return contentModules;
    }

    /**
     * Sets the flag on every module and media item and saves them one at a time; a failure stops
     * the loop part-way, with earlier items already saved.
     */
    public void updateAllContentModulesRequireSync(boolean requiresSync) {
        try {
            List<ContentModule> contentModules = getAllContentModules();
            for (ContentModule contentModule: contentModules) {
                contentModule.RequiresContentSync = requiresSync;
                contentModule.save();
            }
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MODULE does not yet exist");
        }
    }

    public List<MediaContent> getVideoLinksByFolder(String parentId) {
        List<MediaContent> mediaContent = null;
        try {
            // Video rows under one parent in SORT_ORDER, the ORDER BY carried in the where text as
            // in getAllMediaTags; null on failure.
            mediaContent = MediaContent.find(MediaContent.class, "type=? and parent_Id=? order by SORT_ORDER", "video", parentId);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MEDIACONTENT does not yet exist");
        }

        return mediaContent;
    }

    public List<MediaContent>getAllVideoFolders() {
        List<MediaContent> folders = null;
        try {
            // Rows of type "videofolder" in SORT_ORDER, or null on failure.
            folders = MediaContent.find(MediaContent.class, "type=? order by SORT_ORDER", "videofolder");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table MEDIACONTENT does not yet exist");
        }

        return folders;
    }

    /**
     * Upserts by category and key. A fresh object takes the first match's id, so save() overwrites
     * that row; calling twice with the same category and key leaves one row. Save errors
     * propagate.
     */
    public void addOrUpdateUserSetting (String category, String key, String value, boolean synced) {
        List<UserSetting> userSettingExisting = null;
        try {
            userSettingExisting = UserSetting.find(UserSetting.class, "category=? and key=?", category, key);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table USER_SETTING does not yet exist");
        }

        UserSetting userSetting = new UserSetting();
        if ((userSettingExisting != null) && (userSettingExisting.size() >= 1)){
            userSetting.setId(userSettingExisting.get(0).getId());
        }
            userSetting.category = category;
            userSetting.key = key;
            userSetting.value = value;
            // A false synced value is what getPendingUserSettings selects on.
            userSetting.synced = synced;

        userSetting.save();

    }

    /**
     * First setting matching both category and key, or null.
     */
    public UserSetting findUserSetting (String category, String key) {
        List<UserSetting> userSettingExisting = null;
        try {
            userSettingExisting = UserSetting.find(UserSetting.class, "category=? and key=?", category, key);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table USER_SETTING does not yet exist");
        }

        if ((userSettingExisting != null) && (userSettingExisting.size() >= 1)) {
            return userSettingExisting.get(0);
        }

        return null;
    }

    /**
     * Same upsert as addOrUpdateUserSetting, for app settings, which have no synced flag.
     */
    public void addOrUpdateAppSetting (String category, String key, String value) {
        List<AppSetting> appSettingExisting = null;
        try {
            appSettingExisting = AppSetting.find(AppSetting.class, "category=? and key=?", category, key);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table APP_SETTING does not yet exist");
        }

        AppSetting appSetting = new AppSetting();
        if ((appSettingExisting != null) && (appSettingExisting.size() >= 1)){
            appSetting.setId(appSettingExisting.get(0).getId());
        }

        appSetting.category = category;
        appSetting.key = key;
        appSetting.value = value;

        appSetting.save();

    }

    public List<UserSetting>getPendingUserSettings() {
        List<UserSetting> settings = new ArrayList<>();
        try {
            // Unsynced settings, matched as "0"; the list starts empty, so a failed query returns
            // an empty list, not null.
            settings = UserSetting.find(UserSetting.class, "synced=?", "0");
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table USER_SETTING does not yet exist");
        }

        return settings;
    }

    /**
     * Marks one setting synced by row id; an unknown id does nothing. Errors from findById or
     * save() are not caught.
     */
    public void updateUserSettingSynced(long id) {
        UserSetting settings = UserSetting.findById(UserSetting.class, id);
        if (settings == null) {
            return;
        }
        settings.synced = true;
        settings.save();
    }

    public List<AppSetting>getAllAppSettings() {
        List<AppSetting> settings = new ArrayList<>();
        try {
            // All app settings, or an empty list on failure.
            settings = AppSetting.listAll(AppSetting.class);
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table APP_SETTING does not yet exist");
        }

        return settings;
    }

    /**
     * Status of the stored ranking, or unknown when there is none or the read fails.
     */
    public UserRanking.RankingStatus getUserRankingStatus() {
        UserRanking userRanking = getUserRanking();
        if (userRanking == null) {
            return UserRanking.RankingStatus.unknown;
        }
        return userRanking.rankingStatus;
    }

    public List<LeaderboardItem> getLeaderBoard() {
        synchronized (leaderboardSyncLock) {
            // No catch, so a read failure propagates to the caller.
            return LeaderboardItem.listAll(LeaderboardItem.class);
        }
    }

    /**
     * Replaces the whole leaderboard. A save failure midway leaves only the items saved so far; a
     * null list throws after the delete has already run.
     */
    public void storeLeaderboard(List<LeaderboardItem> leaderboardItems) {
        synchronized (leaderboardSyncLock) {
            //replace the existing items with the new ones
            LeaderboardItem.deleteAll(LeaderboardItem.class);
            for (LeaderboardItem item: leaderboardItems) {
                item.save();
            }
        }
    }

    /**
     * Delete all, then save. A failing delete is logged and the save still runs; save errors
     * propagate.
     */
    public void storeUserRanking(UserRanking userRanking) {
        synchronized (userRankingSyncLock) {
            try {
                UserRanking.deleteAll(UserRanking.class);
            } catch (Exception e) {
                Log.i(getClass().getName(), "Table USERRANKING does not yet exist");
            }
            userRanking.save();
        }
    }

    /**
     * First ranking row, or null when there are none or the read throws.
     */
    public UserRanking getUserRanking() {
        synchronized (userRankingSyncLock) {
            try {
                List<UserRanking> userRanking = UserRanking.listAll(UserRanking.class);
                if (userRanking.size() < 1) {
                    return null;
                }
                return userRanking.get(0);
            } catch (Exception e) {
                Log.i(getClass().getName(), "Table USERRANKING does not yet exist");
                return null;
            }
        }
    }

    /**
     * Settings in category "demo/" + moduleName, minus the first one whose key equals "highscore"
     * ignoring case. Example: keys level1, HighScore and level2 give level1 and level2.
     */
    public List<UserSetting>getCompletedDemoFeatures(String moduleName) {
        List<UserSetting> settings = new ArrayList<>();
        try {
            settings = UserSetting.find(UserSetting.class, "category=?", "demo/" + moduleName);
            UserSetting highScorePlaceholder = null;
            for (UserSetting setting: settings) {
                if (setting.key.equalsIgnoreCase("highscore")) {
                    highScorePlaceholder = setting;
                    break;
                }
            }
            if (highScorePlaceholder != null) {
                settings.remove(highScorePlaceholder) ;
            }
        } catch (Exception e) {
            Log.i(getClass().getName(), "Table USER_SETTING does not yet exist");
        }

        return settings;
    }

    /**
     * Returns the saved row id, or -1 if save() throws.
     */
    public long storeNotification(Notification notification) {
        long id = -1;
        synchronized (notificationSyncLock) {
            try {
                notification.save();
                id = notification.getId();
            }
            catch (Exception e) {
                Log.i(getClass().getName(), "Table NOTIFICATION does not yet exist");
            }
            return id;
        }
    }

    /**
     * Sets read and stamps readTimestamp with the current time in milliseconds; an unknown id does
     * nothing.
     */
    public void markNotificationAsRead(long notificationId) {
        synchronized (notificationSyncLock) {
            try {
                Notification notification = Notification.findById(Notification.class, notificationId);
                if (notification != null) {
                    notification.read = true;
                    notification.readTimestamp = System.currentTimeMillis();
                    notification.save();
                }
            }
            catch (Exception e) {
                Log.i(getClass().getName(), "Table NOTIFICATION does not yet exist");
            }
        }
    }

    /**
     * Counts this user's rows with read stored as 0; returns 0 on failure.
     */
    public int getUnreadNotificationCount(String userId) {
        int totalCount = 0;
        synchronized (notificationSyncLock) {
            try {
                List<Notification> notifications = Notification.find(Notification.class, "USER_ID=? and read=?", userId, "0");
                if (notifications != null) {
                    totalCount = notifications.size();
                }
            }
            catch (Exception e) {
                Log.i(getClass().getName(), "Table NOTIFICATION does not yet exist");
            }
            return totalCount;
        }

    }

    public List<Notification> getNotifications(String userId) {
        List<Notification> notifications = null;
        synchronized (notificationSyncLock) {
            try {
                // Newest first by RECEIVED_TIMESTAMP; null group-by and limit add no clause. Null
                // on failure.
                notifications = Notification.find(Notification.class, "USER_ID=?", new String[]{userId}, null, "RECEIVED_TIMESTAMP DESC", null);
            }
            catch (Exception e) {
                Log.i(getClass().getName(), "Table NOTIFICATION does not yet exist");
            }
            return notifications;
        }

    }

    /**
     * Deletes this user's read notifications received at or before previousReadTimestamp; unread
     * rows are kept. Example: timestamp 1000 removes read rows received at 900 or 1000 and keeps
     * read rows received at 1100.
     */
    public void removePreviouslyReadNotifications(String userId, long previousReadTimestamp) {
        synchronized (notificationSyncLock) {
            // A timestamp of 0 or below skips the delete altogether.
            if (previousReadTimestamp > 0) {
                try {
                    Notification.deleteAll(Notification.class, "USER_ID=? and READ <> 0 and RECEIVED_TIMESTAMP <= ?", userId, String.valueOf(previousReadTimestamp));
                } catch (Exception e) {
                    Log.i(getClass().getName(), "Table NOTIFICATION does not yet exist");
                }
            }
        }
    }

    /**
     * Deletes all of this user's notifications and returns the newest received timestamp among
     * them, or 0 when there were none or anything failed.
     */
    public long removeAllNotifications(String userId) {
        long mostRecentTimestamp = 0;
        synchronized (notificationSyncLock) {
            try {
                // The limit "1" with descending order fetches only the newest row.
                List<Notification> notifications = Notification.find(Notification.class, "USER_ID=?", new String[]{userId}, null, "RECEIVED_TIMESTAMP DESC", "1");
                if (notifications.size() > 0) {
                    mostRecentTimestamp = notifications.get(0).receivedTimestamp;
                }
                Notification.deleteAll(Notification.class, "user_id=?", userId);
            } catch (Exception e) {
                Log.i(getClass().getName(), "Table NOTIFICATION does not yet exist");
                // The lookup may already have set a value before the delete threw; resetting makes
                // every failure return 0.
                mostRecentTimestamp = 0;
            }
        }
        return mostRecentTimestamp;
    }

    public MediaContent getMediaContentByUri(String uri) {
        try {
            // Exact content_url match, unlike the LIKE in getMediaByUrl; first hit or null.
            List<MediaContent> mediaContents = MediaContent.find(MediaContent.class, "content_url=?", uri);
            if (mediaContents.size() > 0) {
                return mediaContents.get(0);
            }
        }
        catch (Exception e) {
            Log.i(getClass().getName(), "Table NOTIFICATION does not yet exist");
        }
        return null;
    }

    /**
     * A known notification (same notification id and user) keeps its row id, read flag and read
     * time, so fetching it again never resets read state. An unknown one is saved only if received
     * after lastReadTimestamp. Any exception is logged, not thrown.
     */
    public void addOrUpdateNotification(Notification notification, long lastReadTimestamp) {
        synchronized (notificationSyncLock) {
            try {
                // Both ids are bound as query args, so the same notification id for another user
                // counts as a different row.
                List<Notification> existingNotifications = Notification.find(Notification.class, "notification_id=? and user_id=?", notification.notificationId, notification.userId);
                boolean shouldSave = false;

                if ((existingNotifications != null) && (existingNotifications.size() >= 1)) {
                    shouldSave = true;
                    notification.setId(existingNotifications.get(0).getId());
                    notification.readTimestamp = existingNotifications.get(0).readTimestamp;
                    notification.read = existingNotifications.get(0).read;
                }
                else if (notification.receivedTimestamp > lastReadTimestamp) {
                    shouldSave = true;
                }

                if (shouldSave) {
                    notification.save();
                }
            }
            catch (Exception e) {
                Log.i(getClass().getName(), "Error storing notification", e);
            }
        }
    }

    /**
     * Raw SQL search over media_content. Arguments are bound in the order their ? appear: three
     * match patterns, the optional type list, the optional parent id, then six ranking patterns.
     */
    public Cursor getAutocompleteCursor(CharSequence autocompleteText, Context context, Set<String> types, String parentId, boolean isOffline ) {
        synchronized (this) {
            if (autocompleteDb == null) {
                // The helper is built from the application context, so it does not keep the
                // caller's context alive.
                autocompleteDb = new SugarDb(context.getApplicationContext());
            }
        }
        SugarDb db = autocompleteDb;
        ArrayList<String> queryArgs = new ArrayList<String>();
        // String.valueOf turns null into the text "null"; the query itself only runs when
        // autocompleteText is non-null.
        String searchText = String.valueOf(autocompleteText);
        String typeListString = "";
        if (types.size() > 0) {
            StringBuilder typeListBuilder = new StringBuilder();
            for (String type : types) {
                // One placeholder per type, trailing comma removed after the loop: three types
                // give "?,?,?".
                typeListBuilder.append("?,");
            }
            typeListBuilder.deleteCharAt(typeListBuilder.length() - 1);
            typeListString = typeListBuilder.toString();
        }

        StringBuilder queryBuilder = new StringBuilder();

        // id is aliased to _id, the column name Android's CursorAdapter requires.
        queryBuilder.append("SELECT id AS _id, name, description, tags, content_url, parent_id ")
                .append("FROM media_content WHERE type <> 'container' AND content_url <> 'null' AND (name LIKE ? OR tags LIKE ? OR description LIKE ?) ");
        // Substring patterns for the three WHERE columns: text "ab" becomes "%ab%".
        queryArgs.add("%" + searchText + "%");
        queryArgs.add("%" + searchText + "%");
        queryArgs.add("%" + searchText + "%");

        //when offline, only get items that have a download
        if (isOffline) {
            queryBuilder.append("AND download_id IS NOT NULL ");
        }

        if (!TextUtils.isEmpty(typeListString)) {
            queryBuilder.append("AND type in (").append(typeListString+ ") ");
            // The type args are added after the three match args, matching where their
            // placeholders sit in the SQL.
            queryArgs.addAll(types);
        }

        if (!TextUtils.isEmpty(parentId)) {
            queryBuilder.append("AND parent_id = ? ");
            queryArgs.add(parentId);
        }

        //rank name matches before tags before description, prefix matches before substring matches
        queryBuilder.append("ORDER BY CASE ")
                .append("WHEN (name LIKE ?) THEN 1 ")
                .append("WHEN (name LIKE ?) THEN 2 ")
                .append("WHEN (tags LIKE ?) THEN 3 ")
                .append("WHEN (tags LIKE ?) THEN 4 ")
                .append("WHEN (description LIKE ?) THEN 5 ")
                .append("WHEN (description LIKE ?) THEN 6 ")
                .append("ELSE 7 END");
        // Args alternate prefix "ab%" and substring "%ab%" per column in CASE order: a name
        // starting with ab ranks 1, a name containing ab elsewhere ranks 2.
        queryArgs.add(searchText + "%");
        queryArgs.add("%" + searchText + "%");
        queryArgs.add(searchText + "%");
        queryArgs.add("%" + searchText + "%");
        queryArgs.add(searchText + "%");
        queryArgs.add("%" + searchText + "%");

        // All calls share one SugarDb helper, and the caller must close the returned cursor.
        return (autocompleteText != null) ? db.getReadableDatabase().rawQuery(queryBuilder.toString(), queryArgs.toArray(new String[queryArgs.size()])) : null;
    }

    /**
     * Deletes the first module with this module_id; failures are only logged.
     */
    public void deleteOldModule(String moduleId) {
        try {
            List<Module> foundModule = Module.find(Module.class, "module_id=?", moduleId);
            if (foundModule.size() > 0) {
                foundModule.get(0).delete();
            }
        } catch (Exception e) {
            Log.i(getClass().getName(), String.format("Error deleting module: %s", moduleId));
        }
    }

    /**
     * Deletes the first media row with this content_identifier; failures are only logged.
     */
    public void deleteOldMediaContent(String contentIdentifier) {
        try {
            List<MediaContent> foundMediaContent = MediaContent.find(MediaContent.class, "content_identifier=?", contentIdentifier);
            if (foundMediaContent.size() > 0) {
                foundMediaContent.get(0).delete();
            }
        } catch (Exception e) {
            Log.i(getClass().getName(), String.format("Error deleting MediaContent: %s", contentIdentifier));
        }
    }
}
