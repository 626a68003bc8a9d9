package com.peldefen.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import com.peldefen.app.Constants;
import com.peldefen.app.App;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.IDownloadCompletedListener;
import com.peldefen.app.database.UserSetting;
import com.peldefen.app.enums.PointBucket;
import com.peldefen.app.preference.PreferencesM;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.sync.MediaContentDownloadManager;
import com.peldefen.app.sync.UserSettingUploadManager;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.FileUtil;
import com.peldefen.app.xml.elements.ModuleElement;

import java.net.URI;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared across the app, so the listener fields hold whichever fragment registered
 * last.
 */
@Singleton
public class ProductDemoJavaScriptInterface {

    @Inject
    PreferencesM mPreferences;

    @Inject
    MediaContentDownloadManager mMediaContentDownloadManager;

    @Inject
    AndroidDevice mDevice;

    @Inject
    DbManager mDbManager;

    @Inject
    UserSettingsProcessor mUserSettingProcessor;

    @Inject
    Context mContext;

    @Inject
    ScenarioManager mScenarioManager;

    @Inject
    App mApplication;

    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    UserSettingUploadManager mUserSettingUploadManager;

    /**
     * These are set by the fragment through the add methods, and each call replaces the previous
     * listener rather than adding another.
     */
    IDownloadStartedListener startedListener;
    IDownloadCompletedListener completedListener;

    @JavascriptInterface
    public void showToast(String toast) {
    }

    /**
     * Method used by JS to get the base url for demo media.
     */
    @JavascriptInterface
    public String getBaseVideoUrl(){
        // Videos and other files share the same base URL.
        return getBaseBlobUrl();
    }

    @JavascriptInterface
    public String getBaseBlobUrl() {
        return Constants.SERVICE_URL;
    }

    @JavascriptInterface
    public void notifyAndroidApplication(String command){

    }

    /**
     * Builds a comma-separated list of completed feature keys, skipping any key equal to the
     * module name. For example, keys demo, a and b for module demo build ,a,b, which becomes a,b
     * once the leading comma is removed.
     */
    @JavascriptInterface
    public String getCompleteFeatures(String moduleName){
        List<UserSetting> completedFeatures = mDbManager.getCompletedDemoFeatures(moduleName);
        StringBuilder sb = new StringBuilder();
        if(completedFeatures !=null){
            for (UserSetting setting: completedFeatures) {
                if(!setting.key.equals(moduleName)){

                    sb.append(",").append(setting.key);
                }

            }
            // Drops the leading comma; on an empty builder this changes nothing, so no completed
            // features gives an empty string.
            sb.replace(0,1,"");
        }
        return sb.toString();
    }

    @JavascriptInterface
    public void featureCompleted(String module, String feature){

        String demoModuleId = module;

        // The page's module name edge is matched against the demo id note4edge, while the original
        // name is still used to store and look up completed features.
        if (demoModuleId.equals("edge")) {
            demoModuleId = "note4edge";
        }

        mUserSettingProcessor.setDemoModuleFeatureCompleted(module, feature);
        Iterable<ModuleElement>  demos =   mScenarioManager.getAllDemos();
        for (ModuleElement demo: demos) {
            if(demo.Id.equalsIgnoreCase(demoModuleId)){
                List<UserSetting> completedFeatures = mDbManager.getCompletedDemoFeatures(module);
                if(completedFeatures.size() > 0)
                {
                    // The demo's score is the feature point value times the number of completed
                    // features; for example, 10 points and 3 features give 30.
                    mUserSettingProcessor.process(demo, String.valueOf(getPointsForFeature()*completedFeatures.size()));
                }
                // Stops at the first demo whose id matches, ignoring case.
                break;
            }
        }
        // The sync runs even when no demo matched, so the stored feature completion is still
        // uploaded.
        mUserSettingUploadManager.triggerSync();
    }

    @JavascriptInterface
    public void moduleCompleted(String module){
        mUserSettingProcessor.setDemoModuleCompleted(module);
        mUserSettingUploadManager.triggerSync();
    }

    @JavascriptInterface
    public void  analyticsRecordPageView(String path){
        mAnalyticsManager.sendPageView(path);
    }
    @JavascriptInterface
    public void  analyticsRecordEvent(String category, String action, String label){
        mAnalyticsManager.sendDemoEvent(category, action, label);
    }
    @JavascriptInterface
    public void  analyticsRecordEvent(String category, String action, String label, long value){
        mAnalyticsManager.sendDemoEvent(category, action, label, value);
    }

    @JavascriptInterface
    public void toggleActionBar(final boolean showActionBar){
        // Bridge calls from JavaScript arrive off the UI thread, so the action bar change is
        // posted to the current activity's UI thread.
        mApplication.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(showActionBar){
                    mApplication.getCurrentActivity().getActionBar().show();
                }
                else{
                    mApplication.getCurrentActivity().getActionBar().hide();
                }
            }
        });
    }


    /**
     * Method used by JS to force an immediate download of a video.
     */
    @JavascriptInterface
    public void queueVideoDownload(String videoUrl) {
        queueFileDownload(videoUrl);
    }

    @JavascriptInterface
    public void queueFileDownload(String fileUrl) {
        // Queues the absolute address, then gives the listener the base and the relative path
        // separately; the fragment joins them again to poll the same download.
        mMediaContentDownloadManager.downloadMedia(URI.create(getBaseBlobUrl() + fileUrl));
        startedListener.downloadStarted(getBaseBlobUrl(), fileUrl);
    }

    /**
     * Method used by JS to determine if automatic video download is enabled.
     */
    @JavascriptInterface
    public boolean isAutoDownloadEnabled() {
        return mPreferences.getDownloadVideo();
    }

    /**
     * Method used by JS to get the absolute url for a video
     */
    @JavascriptInterface
    public String getAbsoluteUrl(String videoUrl) {
        // Returns the local copy once the file is downloaded, and otherwise the remote address,
        // which is SERVICE_URL followed by the relative path.
        if (getIsFileDownloaded(videoUrl)) {
            return mMediaContentDownloadManager.getDownloadedUri(URI.create(getBaseBlobUrl() + videoUrl)).toString();
        } else {
            return URI.create(getBaseBlobUrl() + videoUrl).toString();
        }
    }

    /**
     * Takes a URL that is already absolute, unlike the page-facing methods, and is not exposed to
     * JavaScript.
     */
    public long getDownloadProgress(String absoluteUrl){
        return mMediaContentDownloadManager.getProgress(URI.create(absoluteUrl));
    }

    public boolean getIsProcessed(String absoluteUrl){
        return mMediaContentDownloadManager.getIsProcessed(URI.create(absoluteUrl));
    }

    /**
     * Method used by JS to determine if a video has already been downloaded.
     */
    @JavascriptInterface
    public boolean getIsVideoDownloaded(String videoUrl) {
        return getIsFileDownloaded(videoUrl);
    }

    /**
     * Method used by JS to determine if a file has been downloaded.
     */
    @JavascriptInterface
    public boolean getIsFileDownloaded(String fileUrl) {
        return mMediaContentDownloadManager.getIsMediaDownloaded(URI.create(getBaseBlobUrl() + fileUrl));
    }

    @JavascriptInterface
    public boolean isOnline() {
        return mDevice.isNetworkAvailable();
    }

    @JavascriptInterface
    public int getPointsForFeature() {
        // Point value of a single completed feature, read from the feature bucket.
        return mScenarioManager.getPointsForBucket(PointBucket.feature);
    }

    public void addDownloadStartedListener(final IDownloadStartedListener listener)
    {
        startedListener = listener;
    }

    public void addDownloadCompletedListener(final IDownloadCompletedListener completedListener) {
        this.completedListener = completedListener;
    }

    @JavascriptInterface
    public void showDocumentInViewer(String fileUrl) {
        Log.d(getClass().getSimpleName(), "Launch file " + fileUrl);

        Intent intent = createViewDocumentIntent(fileUrl);

        // The viewer is started only if some installed app can handle the intent, so an
        // unsupported type does nothing instead of throwing.
        if (intent != null && intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Applies the same test as showDocumentInViewer, so the page can tell in advance whether a
     * document can be opened.
     */
    @JavascriptInterface
    public boolean canShowDocument(String fileUrl) {
        boolean result = false;
        Intent intent = createViewDocumentIntent(fileUrl);

        if (intent != null && intent.resolveActivity(mContext.getPackageManager()) != null) {
            result = true;
        }

        return result;
    }

    private Intent createViewDocumentIntent(String fileUrl) {
        MimeTypeMap map = MimeTypeMap.getSingleton();
        Intent viewDocumentIntent = new Intent(Intent.ACTION_VIEW);

        // The MIME type comes from the file extension alone, and an extension with no known type
        // yields a null intent.
        String type = map.getMimeTypeFromExtension(FileUtil.fileExt(fileUrl));

        if (TextUtils.isEmpty(type)) {
            viewDocumentIntent = null;
        } else {

            // Points the viewer at the local copy when one exists, and otherwise at the remote
            // address.
            viewDocumentIntent.setDataAndType(Uri.parse(getAbsoluteUrl(fileUrl)), type);
            // NEW_TASK is needed because the intent is started from a Context that need not be an
            // Activity.
            viewDocumentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return viewDocumentIntent;
    }
}
