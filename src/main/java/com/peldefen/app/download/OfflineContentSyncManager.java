package com.peldefen.app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvelio.common.io.FileUtil;
import com.peldefen.app.R;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.ContentFactory;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.IDownloadCompletedListener;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.database.TrackedDownload;
import com.peldefen.app.models.ContentItem;
import com.peldefen.app.sync.ITask;
import com.peldefen.app.utils.AndroidDevice;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Offline content sync manager. Downloads are not performed; each request is
 * assigned a local download id and reported as completed right away. Content
 * modules are loaded from the bundled offline data files.
 */
@Singleton
public class OfflineContentSyncManager implements IContentSyncManager, ITask<List<ContentModule>> {

	/**
	 * The next downloadId available on the new downloads.
	 */
	private static int mDownloadId;

	/**
	 * Every field below is filled by field injection after the no-argument constructor has run.
	 */
	@Inject
	DownloadManager mDownloadManager;

	@Inject
	SamsungMobileServicesClient mClient;

	@Inject
	DbManager dbManager;

	@Inject
	Context mContext;

	@Inject
	AndroidDevice mDevice;

	private ArrayList<IDownloadCompletedListener> mDownloadCompletedListeners
			= new ArrayList<IDownloadCompletedListener>();

    @Override
    public void addOnDownloadCompletedListener(IDownloadCompletedListener downloadCompletedListener) {
        mDownloadCompletedListeners.add(downloadCompletedListener);
    }

	@Override
	public void remove(long downloadId) {

	}

	@Override
	public void clearContent() {

	}

	@Override
	public void removeOnDownloadCompletedListener(IDownloadCompletedListener downloadCompletedListener) {

	}

	@Inject
	public OfflineContentSyncManager() {
		// Ids start at 10000 and grow by one per downloadFile call. The counter is static, so
		// constructing an instance restarts the sequence for every caller.
		mDownloadId = 10000;
	}

	@Override
	public TrackedDownload downloadFile(URI fileUri, MediaContent mediaContent) {
		//generate downloadId
		int downloadId = mDownloadId;
		// The value is read before the increment, so the first call after construction uses 10000
		// and the next uses 10001.
		mDownloadId++;

		// Check to see if the download has already been downloaded. If so, return
		// the trackedDownload info from the database.
		List<TrackedDownload> downloadList = TrackedDownload.find(TrackedDownload.class,
																   "download_id = ?",
																   String.valueOf(downloadId));
		TrackedDownload download;
		// An existing record with this id is reused. Otherwise a new record is built for the
		// content type.
		if (downloadList.size() > 0) {
			download = downloadList.get(0);
		} else {
			download = TrackedDownload.getNewTrackedDownload(mediaContent.Type, downloadId);
		}
		// The content row and the tracked download are both saved before any listener is told the
		// download finished.
		mediaContent.DownloadId = downloadId;
		mediaContent.save();
		download.save();
		// Notify those who have registered to be notified when downloads complete.
		for (IDownloadCompletedListener listener : mDownloadCompletedListeners) {
			// Listeners are called synchronously on the caller's thread, and no transfer takes
			// place.
			listener.downloadCompleted(download.downloadId);
		}
		return download;
	}

	@Override
	public TrackedDownload downloadFile(URI fileUri, String type) {
		//generate downloadId
		int downloadId = mDownloadId;
		mDownloadId++;

		// Check to see if the download has already been downloaded. If so, return
		// the trackedDownload info from the database.
		List<TrackedDownload> downloadList = TrackedDownload.find(TrackedDownload.class,
				"download_id = ?",
				String.valueOf(downloadId));
		TrackedDownload download;
		if (downloadList.size() > 0) {
			download = downloadList.get(0);
		} else {
			download = TrackedDownload.getNewTrackedDownload(type, downloadId);

		}
		// The record is saved once, before any listener is told the download finished.
		download.setIsStarted(true);
		download.save();
		// Notify those who have registered to be notified when downloads complete.
		for (IDownloadCompletedListener listener : mDownloadCompletedListeners) {
			listener.downloadCompleted(download.downloadId);
		}
		return download;
	}

	@Override
	public TrackedDownload downloadFile(ContentModule contentModule, String type) {
		//generate downloadId
		int downloadId = mDownloadId;
		mDownloadId++;
		// The id is stored on the module and saved before the tracked-download lookup.
		contentModule.DownloadId = downloadId;
		contentModule.save();
		// Check to see if the download has already been downloaded. If so, return
		// the trackedDownload info from the database.
		List<TrackedDownload> downloadList = TrackedDownload.find(TrackedDownload.class,
				"download_id = ?",
				String.valueOf(downloadId));
		TrackedDownload download;
		if (downloadList.size() > 0) {
			download = downloadList.get(0);
		} else {
			download = TrackedDownload.getNewTrackedDownload(type, downloadId);
		}
		download.setIsStarted(true);
		download.save();
		// Notify those who have registered to be notified when downloads complete.
		for (IDownloadCompletedListener listener : mDownloadCompletedListeners) {
			listener.downloadCompleted(download.downloadId);
		}
		return download;
	}

	@Override
	public TrackedDownload resumeExisting(Integer downloadId, String type) {
		// Resume is not available here, so callers always receive null.
		return null;
	}

	@Override
	public void execute(IServiceCaller<List<ContentModule>> callback) {
		// Any exception, such as a missing resource or malformed JSON, is logged and the callback
		// is not invoked.
		try {

			// Load the file to retrieve the offline pack.
			String results;
			// Based on the device orientation, we load up our offline content list.
			if(mDevice.getOrientation() == Configuration.ORIENTATION_LANDSCAPE){
				// Landscape loads the tablet data set. Portrait and any other orientation value
				// fall back to the phone data set.
				results = FileUtil.readFileAsString(mContext.getResources(), R.raw.offlinedata_tablet);
			} else { // Otherwise, we're in the phone orientation or in the case of error, default to phone orientation
				results = FileUtil.readFileAsString(mContext.getResources(), R.raw.offlinedata_phone);
			}

			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			// The bundled JSON must be a top-level array of ContentItem objects.
			ContentItem[] array=gson.fromJson(results, ContentItem[].class);

			//Set all DB module RequiresContentSync = true value
			dbManager.updateAllContentModulesRequireSync(true);

			// All stored modules are flagged first. Each module in the pack is then written with
			// the flag set as well.
			List<ContentModule> returnList = new ArrayList<ContentModule>();
			for (ContentItem item: array){
				ContentFactory factory = new ContentFactory();
				ContentModule contentModule = factory.getInstance(item);
				// Let's set the requires content sync flag to true
				contentModule.RequiresContentSync = true;
				dbManager.addOrUpdateModule(contentModule);
				returnList.add(contentModule);
			}

			// The callback may be null, in which case modules are still written to the database.
			// The error argument is always null on success.
			if(callback != null){
				callback.onBackgroundTaskComplete(returnList, null);
			}

		} catch(Exception ex){
			Log.e(this.getClass().getName(), String.valueOf(ex.getMessage()));
		}
	}
}
