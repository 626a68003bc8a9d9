/*
 * Runs one batch of online sync tasks while holding a wake lock, then decides what the activity
 * shows next. setActivity must come before start, because start builds the wake lock and a
 * WebServiceThreadPoolExecutor from the MainActivity. doSync queues seven tasks and starts the
 * batch. The completion listener hands control to the UI thread, where it handles authorization
 * failure, any required content update, or notifying Observable observers. Every path that ends a
 * batch clears CurrentlySyncing and releases the wake lock if it is held.
 */
package com.peldefen.app.sync;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.download.OfflineContentSyncManager;
import com.peldefen.app.fragments.LoginFragment;
import com.peldefen.app.fragments.SyncContentFragment;

import java.util.List;
import java.util.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BackgroundSyncManager extends Observable{
	MainActivity mActivity;
	WebServiceThreadPoolExecutor threadPoolExecutor;
	public boolean CurrentlySyncing;
	public boolean mainActivityAdded;
	boolean mNeedsToSync;
	
	/**
	 * Static, so every instance shares one lock, and it is created only once.
	 */
	static PowerManager.WakeLock wakeLock;
	
	@Inject ContentUpdateAvailableManager mContentUpdateAvailableManager;
	@Inject DbManager mDbManager;
	@Inject AppSettingsSyncManager mAppSettingsSyncManager;
	@Inject UserSettingSyncManager mUserSettingSyncManager;	
	@Inject LeaderboardSyncManager mLeaderboardSyncManager;
	@Inject UserLeaderboardSyncManager mUserLeaderboardSyncManager;
	@Inject NotificationSyncManager mNotificationSyncManager;
	@Inject OfflineContentSyncManager mOfflineContentSyncManager;
	@Inject RegisterPushNotificationTask mPushNotificationTask;
	
	@Inject	public BackgroundSyncManager() {}
	
	public void setActivity(MainActivity context){
		mActivity = context;
	}
	public void start(){
		start(true);
	}
	/**
	 * needsToSync controls only whether a required content update opens SyncContentFragment when
	 * the batch ends.
	 */
	public void start(boolean needsToSync){
		if(wakeLock == null){
			PowerManager pm = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock((PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK), "Samsung");
		}
		
		mNeedsToSync = needsToSync;
		
		CurrentlySyncing = true;
		wakeLock.acquire();
		
		// A new executor is created on each start, so each run gets its own queue.
		threadPoolExecutor = new WebServiceThreadPoolExecutor(mActivity);
		
		doSync();
	}
	
	private void doSync(){
		try{			
			// The first three tasks are queued with two arguments, and the last four pass an extra
			// true.
			threadPoolExecutor.addToQueue(mContentUpdateAvailableManager, null);
			threadPoolExecutor.addToQueue(mUserSettingSyncManager, null);
			threadPoolExecutor.addToQueue(mAppSettingsSyncManager, null);
			threadPoolExecutor.addToQueue(mLeaderboardSyncManager, null, true);
			threadPoolExecutor.addToQueue(mUserLeaderboardSyncManager, null, true);
			threadPoolExecutor.addToQueue(mPushNotificationTask, null, true);
			threadPoolExecutor.addToQueue(mNotificationSyncManager, null, true);
			
			
			
			
			threadPoolExecutor.startBatch(new IThreadBatchCompletedListener() {
				@Override
				public void onBatchCompleted(final boolean hasException, final List<Exception> exceptions) {
					// The batch listener's result is handled on the UI thread, because it replaces
					// fragments and shows a Toast.
					mActivity.runOnUiThread(new Runnable() {				
						@Override
						public void run() {
							if(hasException)
								Toast.makeText(mActivity, "There was an error syncing online content. Please try again later.", Toast.LENGTH_LONG).show();
							
							for(Exception ex: exceptions){
								// The authorization-denied test compares the cause's message with
								// an exact JSON string. On a match the activity switches to login
								// and returns early, without notifying observers.
								if(ex instanceof MobileServiceException && ex.getCause() != null && "{\"message\":\"Authorization has been denied for this request.\"}".equals(ex.getCause().getMessage())){
									mActivity.replaceFragment(new LoginFragment());
									CurrentlySyncing = false;
									if(wakeLock.isHeld()){
										wakeLock.release();
									}
									return;
								}									
							}
							
							// The update check runs only when no observer other than the main
							// activity is registered. For example, with mainActivityAdded true and
							// one observer it runs, but with two observers it is skipped.
							if (countObservers() == 0 || (mainActivityAdded && countObservers() == 1))
							{
								if (needsUpdate() && mNeedsToSync)
								{
									mActivity.replaceFragment(new SyncContentFragment());
								}
								else
								{
									setChanged();
									notifyObservers();
								}
							}
							else
							{
								setChanged();
								notifyObservers();
							}
							
							CurrentlySyncing = false;
							if(wakeLock.isHeld()){
								wakeLock.release();
							}
						}
					});
				}
			});
		}
		catch(Exception ex){
			// If queuing or starting the batch throws, the listener never runs, so this branch
			// does the same cleanup and notification itself.
			Log.e(this.getClass().getName(), String.valueOf(ex.getMessage()));
			CurrentlySyncing = false;
			if(wakeLock.isHeld()){
				wakeLock.release();
			}
			setChanged();
			notifyObservers();
		}
	}
	
	
	
	/**
	 * Returns true when the database lists at least one content module that requires an update.
	 */
	private boolean needsUpdate(){
		List<?> allUpdateModules = mDbManager.getUpdateRequiredContentModules();
		
		if(allUpdateModules.size() > 0){
			return true;
		}
		
		return false;
	}
	
}
