/*
 * Fetches the content manifest from the server and reconciles it with the locally stored content
 * modules. execute sends a GET to the Manifest API with the device type and app version, then
 * parses the JSON array into ContentItem objects. On a new thread it converts video modules into
 * media content, creates or updates a row for every manifest item, flags items whose URL or date
 * changed for re-download, and deletes stored rows the manifest no longer lists. The callback
 * receives the resulting modules, or null and the exception if the call fails.
 */
package com.peldefen.app.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.ContentFactory;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.database.Module;
import com.peldefen.app.database.TrackedDownload;
import com.peldefen.app.dev.DevToast;
import com.peldefen.app.models.ContentItem;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.utils.DirectoryManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentUpdateAvailableManager implements ITask<List<ContentModule>>
{

    @Inject
    SamsungMobileServicesClient mClient;

    @Inject
    DbManager dbManager;

    @Inject
    AndroidDevice mDevice;

    @Inject
    Context mContext;

    @Inject
    DirectoryManager mDirectoryManager;

    /**
     * Has no body. All dependencies are fields set by the injector after construction, and execute
     * relies on them being set.
     */
    @Inject
    public ContentUpdateAvailableManager()
    {

    }

    @Override
    public void execute( final IServiceCaller<List<ContentModule>> callback )
    {

        List<Pair<String, String>> parameters = new ArrayList<>();
        // The server receives the device form factor and the installed version name with the
        // request.
        parameters.add( new Pair<String, String>( "deviceType", mDevice.isTablet() ? "tablet" : "phone" ) );
        parameters.add( new Pair<String, String>( "appversion", getAppVersion() ) );

        mClient.getClient().invokeApi( "Manifest", null, "GET", parameters, new ApiJsonOperationCallback()
        {
            @Override
            public void onCompleted( JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse )
            {
                // Failure path: the callback gets a null list together with the exception, and no
                // stored rows change.
                if ( e != null )
                {
                    Log.e(getClass().getName(), String.valueOf( e.getMessage() ) );
                    DevToast.ShowToast(mContext, "Error syncing data");

                    if ( callback != null )
                    {
                        callback.onBackgroundTaskComplete( null, e );
                    }
                }
                else
                {
                    Log.i( getClass().getName(), "Loaded records" );
                    DevToast.ShowToast(mContext, "Synced, parsing json");

                    GsonBuilder gsonb = new GsonBuilder();
                    final Gson gson = gsonb.create();

                    // The response is treated as a JSON array. Each element is turned back into a
                    // string and mapped to a ContentItem.
                    JsonArray array = jsonElement.getAsJsonArray();
                    final List<ContentItem> contentItems = new ArrayList<>();


                    for ( int i = 0; i < array.size(); i++ )
                    {
                        contentItems.add( gson.fromJson( array.get( i ).getAsJsonObject().toString(), ContentItem.class ) );
                    }

                    // this list has old modules & media content
                    final List<ContentModule> modulesAndMedia = dbManager.getAllContentModules();

                    // Reconciliation runs off the callback thread, and the callback below is
                    // invoked from this worker thread.
                    new Thread( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            List<ContentModule> returnList = new ArrayList<>();

                            //convert any modules that have moduletype video into media content
                            for (ContentModule contentModule : modulesAndMedia) {
                                // Only Module rows of type video or videofolder are converted.
                                // Each gets a MediaContent copy and the Module row is deleted, so
                                // a later sync no longer finds a Module to convert.
                                if ((contentModule instanceof Module) && (contentModule.Type.equals( "video" ) || (contentModule.Type.equals("videofolder")))){
                                    CreateMediaContentFromModule(contentModule);
                                    contentModule.delete();
                                }
                            }
                            //regenerate, might have added new mediacontent rows
                            List<ContentModule>modulesAndMediaUpdated =dbManager.getAllContentModules();

                            //now iterate the new manifest and see what needs download and cleanup
                            for ( ContentItem item : contentItems )
                            {
                                // This one identifier gets a fixed content URL in place of the
                                // manifest's, before the factory builds the module.
                                if(item.contentIdentifier.equals("gear_circle_image_1")){
                                    //override the content url for this item
                                    item.contentUrl = "https://content-storage.example/images/gear_circle.png?v=3";
                                }

                                ContentFactory factory = new ContentFactory();

                                // The factory chooses the ContentModule subclass for the item.
                                ContentModule contentModule = factory.getInstance( item );

                                // get the existing content module for this identifier.
                                //this will be the new mediacontent or module
                                ContentModule existing = getExisting( contentModule.contentIdentifier, modulesAndMediaUpdated );

                                // is this a existing item?
                                if ( existing != null )
                                {
                                    // The stored id, sync flag and download id are carried over,
                                    // so the new object stands for the existing row and keeps its
                                    // download status.
                                    contentModule.setId( existing.getId() );
                                    contentModule.RequiresContentSync = existing.RequiresContentSync;
                                    contentModule.DownloadId = existing.DownloadId;


                                    // has the contentUrl changed? If so, we should delete the old data
                                    if ( existing.ContentUrl != null && !existing.ContentUrl.equals( contentModule.ContentUrl ) )
                                    {
                                        deleteModuleFiles( contentModule );
                                        contentModule.markContentSyncRequired();
                                    }

                                    try
                                    {
                                        // Both dates are parsed with the same pattern: year,
                                        // month, day, then hours, minutes and seconds. Only a
                                        // stored date earlier than the manifest date marks the
                                        // module for sync; an equal or later date keeps the flags
                                        // copied above.
                                        Date existingDate = new SimpleDateFormat( "yyyy MM dd H:mm:ss", Locale.ENGLISH ).parse( existing.LastModified );
                                        Date moduleDate = new SimpleDateFormat( "yyyy MM dd H:mm:ss", Locale.ENGLISH ).parse( contentModule.LastModified );

                                        if ( existingDate.compareTo( moduleDate ) == -1 )
                                        {
                                            contentModule.markContentSyncRequired();
                                        }
                                        contentModule.save();
                                    }
                                    catch ( Exception ex )
                                    {
                                        // A date that fails to parse, including a missing one, is
                                        // treated as changed, so the content is downloaded again.
                                        contentModule.markContentSyncRequired();
                                        contentModule.save();
                                    }
                                }
                                else
                                {
                                    // New identifiers are always saved with sync required.
                                    contentModule.markContentSyncRequired();
                                    contentModule.save();
                                }

                                // Every manifest item ends up in the returned list, whether it is
                                // new, changed or unchanged.
                                returnList.add( contentModule );
                            }

                            // Second pass: stored rows whose identifier is absent from the
                            // manifest lose their files and their row. Rows of type strings are
                            // kept.
                            for ( ContentModule cm : modulesAndMediaUpdated )
                            {
                                boolean deleteMe = true;
                                for ( ContentItem contentItem : contentItems )
                                {
                                    if ( cm.contentIdentifier.equals( contentItem.contentIdentifier ) )
                                    {
                                        deleteMe = false;
                                        break;
                                    }
                                }

                                if ( deleteMe && !cm.Type.equals( "strings" ) )
                                {
                                    deleteModule( cm );
                                }
                            }

                            // The callback gets the manifest's modules, not the deleted ones, and
                            // it runs on the worker thread.
                            if ( callback != null )
                                callback.onBackgroundTaskComplete( returnList, null );
                        }

                        // Linear search by identifier; if identifiers repeat, the first match
                        // wins.
                        private ContentModule getExisting( String contentIdentifier, List<ContentModule> modules )
                        {
                            for ( ContentModule module : modules )
                            {
                                if ( module.contentIdentifier.equals( contentIdentifier ) )
                                    return module;
                            }
                            return null;
                        }

                        private MediaContent CreateMediaContentFromModule(ContentModule contentModule)
                        {
                            MediaContent mc = new MediaContent();
                            mc.Type = contentModule.Type;
                            mc.contentIdentifier = contentModule.contentIdentifier;
                            mc.DownloadId = contentModule.DownloadId;
                            // The caller only passes Module instances, so the cast holds. The
                            // module id becomes the media content id.
                            mc.MediaContentId = ((Module)contentModule).moduleId;
                            mc.ContentUrl = contentModule.ContentUrl;
                            mc.LastModified = contentModule.LastModified;
                            mc.Name = contentModule.Name;
                            mc.parentId = contentModule.parentId;
                            mc.sortOrder = contentModule.sortOrder;
                            mc.ContentUrl = contentModule.ContentUrl;
                            // The copy starts with sync required, so its content is downloaded
                            // again under the media content row.
                            mc.RequiresContentSync = true;
                            mc.save();
                            return mc;
                        }
                    } ).start();

                }
            }
        } );

    }

    /**
     * Files are removed first, while the download id is still readable from the row being deleted.
     */
    private void deleteModule( ContentModule contentModule )
    {
        deleteModuleFiles( contentModule );

        // Modules are deleted by module id, and all other content by identifier.
        if ( contentModule instanceof Module )
        {
            dbManager.deleteOldModule( ( (Module) contentModule ).moduleId );
        }
        else
        {
            dbManager.deleteOldMediaContent( contentModule.contentIdentifier );
        }
    }
    private void deleteModuleFiles( ContentModule contentModule )
    {
        // Without a download id there is no extracted folder to remove.
        if ( contentModule.DownloadId != null )
        {
            try
            {
                TrackedDownload trackedDownload = dbManager.getTrackedDownloadByDownloadId( contentModule.DownloadId.intValue() );
                File extractedLocation = new File(trackedDownload.extractedFilePath );
                mDirectoryManager.DeleteDirectoryAndFiles(extractedLocation);
            }
            catch ( NullPointerException ex )
            {
                Log.e( getClass().getName(), "NullPointerExeption on deleting " + contentModule.contentIdentifier );
            }
        }
    }

    /**
     * Returns an empty string when the package cannot be found, and that empty value is then sent
     * as appversion.
     */
    private String getAppVersion()
    {
        String versionName = "";
        try
        {
            versionName = mContext.getPackageManager().getPackageInfo( mContext.getPackageName(), 0 ).versionName;
        } catch ( PackageManager.NameNotFoundException e )
        {
            //do nothing
        }
        return versionName;
    }



}
