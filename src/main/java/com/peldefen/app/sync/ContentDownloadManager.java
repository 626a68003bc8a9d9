/*
 * Tracks and processes content downloads for ContentModule records. downloadContent starts a
 * download through the sync manager or reuses an existing one. The sync manager calls
 * downloadCompleted, registered as the listener in the constructor, when a file finishes.
 * downloadCompleted unzips the file on a new thread, holding a lock on this instance, and writes
 * the outcome to the TrackedDownload and the module, which getState and getProgress later read.
 * Download status comes from DownloadDb and the processing flags from DbManager, so both stores
 * are consulted for each module.
 */
package com.peldefen.app.sync;

import android.app.DownloadManager;
import android.util.Log;

import com.zenvelio.common.locale.LocaleManager;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.IDownloadCompletedListener;
import com.peldefen.app.database.TrackedDownload;
import com.peldefen.app.download.DownloadDb;
import com.peldefen.app.download.DownloadDbModel;
import com.peldefen.app.download.IContentSyncManager;
import com.peldefen.app.utils.DirectoryManager;
import com.peldefen.app.utils.UnzipUtil;

import java.io.File;
import java.net.URI;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentDownloadManager implements IDownloadCompletedListener
{

    /**
     * States reported by getState. Error corresponds to a tracked download marked cancelled.
     */
    public enum DownloadState
    {
        NotStarted, Started, Processed, Error

    }

    IContentSyncManager mSyncManager;
    DbManager mDb;
    DownloadDb mDownloadDb;
    private DirectoryManager mDirectoryManager;
    private UnzipUtil mUnzip;

    /**
     * Also assigned in the constructor; the injector then sets it again after construction.
     */
    @Inject
    LocaleManager mLocaleManager;

    @Inject
    public ContentDownloadManager(
            IContentSyncManager syncManager, DbManager db, DownloadDb downloadDb, DirectoryManager directoryManager,
            LocaleManager localeManager, UnzipUtil unzip )
    {
        this.mDb = db;
        this.mDownloadDb = downloadDb;
        this.mSyncManager = syncManager;
        this.mDirectoryManager = directoryManager;
        this.mUnzip = unzip;
        this.mLocaleManager = localeManager;

        // Registers this instance so the sync manager reports finished downloads to
        // downloadCompleted.
        mSyncManager.addOnDownloadCompletedListener( this );

    }

    // Processes content downloads that have finished downloading but were never processed
    private void checkForPendingDownloads()
    {
        // select all non processed downloads from the DB
        List<TrackedDownload> existingDownload = mDb.getAllPendingDownloads( "content" );

        // in case there's some, scan for ones that have finished downloading (but not processed)
        for ( TrackedDownload download : existingDownload )
        {
            DownloadDbModel downloadDbModel = mDownloadDb.getDownloadByDownloadId( download.downloadId );
            // Status is read from DownloadDb, not from the tracked record. Only successful
            // downloads are processed, each on its own thread, and the lock in downloadCompleted
            // runs those threads one at a time.
            if ( downloadDbModel.status == DownloadManager.STATUS_SUCCESSFUL )
            {
                downloadCompleted( download.downloadId );
            }
        }
    }

    /**
     * 100 when no sync is needed. Otherwise the percent of bytes received when the module has a
     * download id with a known total size, e.g. 512 of 2048 bytes gives 25, and 0 in other cases.
     */
    public int getProgress( ContentModule module )
    {
        int progress = 0;
        if ( !module.RequiresContentSync )
        {
            progress = 100;
        }
        else if ( module.DownloadId != null )
        {
            DownloadDbModel downloadDbModel = mDownloadDb.getDownloadByDownloadId( module.DownloadId.intValue() );
            if ( downloadDbModel.totalBytes > 0 )
            {
                // The ratio is computed in double and then truncated by the cast, so 1 of 3 bytes
                // gives 33 rather than 33.33.
                progress = (int) ( ( (double) downloadDbModel.downloadedBytes / (double) downloadDbModel.totalBytes ) * 100 );
            }
        }
        return progress;
    }

    public DownloadState getState( ContentModule module )
    {
        DownloadState state = null;

        // Module is up-to-date
        if ( !module.RequiresContentSync )
        {
            state = DownloadState.Processed;
        }
        // Module is not up-to-date
        else
        {
            // Module is not up-to-date, and a download has already been started
            if ( module.DownloadId != null )
            {
                // Processed is checked before cancelled, so a record carrying both flags reports
                // Processed. downloadCompleted writes these flags.
                if ( mDb.getTrackedDownloadByDownloadId( module.DownloadId.intValue() ).getIsProcessed() )
                {
                    Log.d( "ZIPDEBUG", "module.getTrackedDownloadByDownloadId, module id: " + module.contentIdentifier );
                    state = DownloadState.Processed;
                }
                else
                {
                    if ( mDb.getTrackedDownloadByDownloadId( module.DownloadId.intValue() ).getIsCancelled() )
                    {
                        state = DownloadState.Error;
                    }
                    else
                    {
                        state = DownloadState.Started;
                    }
                }
            }
            // Module is not up-to-date, and has not been downloaded yet
            else
            {
                state = DownloadState.NotStarted;
            }
        }

        return state;
    }

    public TrackedDownload downloadContent( ContentModule module )
    {

        // Null when the module has no download id or no tracked row exists for it. Both cases fall
        // through to a fresh download.
        TrackedDownload download = getTrackedDownload( module );
        boolean requiresDownload = true;

        Log.d( "ZIPDEBUG", "downloadContent(): Module:" + module.contentIdentifier );

        // If the file was already marked as being downloaded
        if ( download != null )
        {
            // If the file was already fully downloaded
            DownloadDbModel downloadDbModel = mDownloadDb.getDownloadByDownloadId( download.downloadId );

            if ( downloadDbModel != null && downloadDbModel.status == DownloadManager.STATUS_SUCCESSFUL )
            {
                // Processing starts on a background thread, so the record returned below can still
                // show as unprocessed when this method returns.
                downloadCompleted( module.DownloadId.intValue() );
                requiresDownload = false;
            }
            // If the file is still downloading
            else if ( downloadDbModel != null && downloadDbModel.status == DownloadManager.STATUS_RUNNING )
            {
                requiresDownload = false;
            }
        }

        // Reached when there is no tracked download, when DownloadDb has no row for it, or when
        // its status is neither successful nor running (for example pending, paused or failed).
        // All of these cases start a new download.
        if ( requiresDownload )
        {
            download = startDownload( URI.create( module.ContentUrl ) );
            // The new id is saved on the module so that getState, getProgress and
            // downloadCompleted can find the download again.
            module.DownloadId = download.downloadId;
            module.save();
        }

        return download;
    }

    /**
     * Passes the whole module to the sync manager, tagged with the same "content" category as the
     * URI overload.
     */
    private TrackedDownload startDownload( ContentModule module )
    {
        return mSyncManager.downloadFile( module, "content" );
    }

    private TrackedDownload startDownload( URI uri )
    {
        return mSyncManager.downloadFile( uri, "content" );
    }

    /**
     * Returns null when the module has no download id, so callers treat the module as never
     * downloaded.
     */
    private TrackedDownload getTrackedDownload( ContentModule module )
    {
        TrackedDownload download = null;
        if ( module.DownloadId != null )
        {
            download = mDb.getTrackedDownloadByDownloadId( module.DownloadId.intValue() );
        }
        return download;
    }

    /**
     * Called by the sync manager for each finished download, and also directly by this class. Each
     * call spawns a thread, and synchronizing on the manager makes these threads process one
     * download at a time.
     */
    @Override
    public void downloadCompleted( final long downloadId )
    {

        // Processes the completed download on its own thread
        new Thread( new Runnable()
        {
            @Override
            public void run()
            {
                // Every processing thread locks the same singleton instance, so two completion
                // threads never run this block at the same time.
                synchronized ( ContentDownloadManager.this )
                {

                    // Get reference to the tracked download, ensure it exists
                    TrackedDownload tDownload = mDb.getTrackedDownloadByDownloadId( downloadId );

                    // Several downloads are left untouched here, including their entry in the sync
                    // manager: those with no tracked row, and those whose module is missing,
                    // untyped, or of type video, pdf or image.
                    if ( tDownload != null )
                    {

                        // Get the module object for this trackedDownload
                        ContentModule contentModule = mDb.getContentModuleByDownloadId( tDownload.downloadId );

                        // Ensure module & type are valid
                        if ( contentModule != null && contentModule.Type != null && !contentModule.Type.equals( "video" ) &&
                                !contentModule.Type.equals( "pdf" ) && !contentModule.Type.equals( "image" ) )
                        {

                            // Get a reference to the downloaded file
                            DownloadDbModel dbModel = mDownloadDb.getDownloadByDownloadId( downloadId );

                            // Adapt Native's completion status to local helper boolean
                            boolean success = false;
                            // Any other status, such as failed, is treated as an error and cancels
                            // the tracked download.
                            if ( dbModel.status == DownloadManager.STATUS_SUCCESSFUL )
                            {
                                success = true;
                            }

                            if ( success )
                            {
                                tDownload.downloadFilePath = dbModel.filePath;
                                tDownload.setIsCompleted( true );

                                File file = new File( dbModel.filePath );
                                // A missing file is only logged. The unzip below still runs, and
                                // its result decides the outcome.
                                if ( !file.exists() )
                                {
                                    Log.e( getClass().getName(), "Downloaded file does not exist!" );
                                }

                                String extractPath;

                                // Handle unzipping the strings zip file
                                if ( contentModule.contentIdentifier.equals( "strings" ) )
                                {
                                    // Strings go directly under the asset path, in a folder named
                                    // for the current locale; for example, locale en gives
                                    // <assetPath>/en.
                                    extractPath = new File( mDirectoryManager.getAssetPath(), mLocaleManager.getCurrentLocale() )
                                            .getPath();
                                }
                                // Handle unzipping main app content zip file
                                else
                                {
                                    // Other content is keyed by type, identifier and locale, so
                                    // each locale gets its own copy. For example, Type module,
                                    // identifier intro and locale en give
                                    // <assetPath>/module/intro/en.
                                    extractPath = new File( mDirectoryManager.getAssetPath(),
                                            contentModule.Type + "/" + contentModule.contentIdentifier + "/" +
                                                    mLocaleManager.getCurrentLocale() ).getPath();
                                }

                                // Extract the zip file to a directory first
                                Log.e( getClass().getName(), "Starting extract: " + dbModel.filePath );
                                Log.e( getClass().getName(), "Extract path: " + extractPath );
                                boolean extracted = mUnzip.unzipFile( dbModel.filePath, extractPath, true );

                                // Only a successful extraction clears RequiresContentSync, which
                                // makes getState report Processed and getProgress return 100.
                                if ( extracted )
                                {
                                    Log.d( "ZIPDEBUG", "tDownload.setIsProcessed(true): Extract Path:" + extractPath );
                                    tDownload.setIsProcessed( true );
                                    tDownload.setExtractedFilePath( extractPath );

                                    contentModule.RequiresContentSync = false;
                                    contentModule.save();
                                }
                                else
                                {
                                    Log.e( getClass().getSimpleName(), String.valueOf( dbModel.reason ) );
                                    // Cancelling makes getState report Error while the module
                                    // still requires sync.
                                    tDownload.setIsCancelled( true );
                                }
                            }
                            else
                            {
                                tDownload.setIsCancelled( true );
                                Log.e( getClass().getName(), "Error downloading module:" + dbModel.reason );
                            }

                            // Saved on success and on failure alike, so the flags set above
                            // persist.
                            tDownload.save();

                            // Spring cleaning
                            mSyncManager.remove( downloadId );
                        }

                    }

                }
            }
        } ).start();

    }

}
