/*
 * Checks the resource library screen against the items the fake backend syncs. The drawer opens
 * the screen, type toggles filter the grid, the search box suggests items, and a tapped tile opens
 * the image, PDF or video screen. Grid contents are read through the adapter, either item by item
 * in names() or by building a fresh tile view with tile(). Some tests change the environment
 * before the checks: they register a PDF viewer activity, drop connectivity with a broadcast, set
 * the offline video preference, or use tablet screen qualifiers. mActivity is only set by
 * openLibrary(), so each test calls it before any helper that reads the activity.
 */
package com.peldefen.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.fragments.BaseResourceFragment;
import com.peldefen.app.fragments.ProductImageFragment;
import com.peldefen.app.fragments.ProductPdfFragment;
import com.peldefen.app.fragments.ProductVideoFragment;
import com.peldefen.app.fragments.ResourceLibraryFragment;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.host.AppDriver;
import com.peldefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ResourceLibraryTest {

    private BackendServer mBackend;
    private MainActivity mActivity;

    @Before
    public void backend() throws Exception {
        mBackend = AppDriver.startBackend();
    }

    @Test
    public void libraryListsTheSyncedItemsByTagAndType() {
        openLibrary();
        // names() joins all three synced items in grid order.
        assertEquals("Front view Leaflet Intro video", names());
        TabHost tabs = (TabHost) mActivity.findViewById(R.id.tabHost);
        // Switching to the second of the two tabs still shows all three items in the grid.
        assertEquals(2, tabs.getTabWidget().getTabCount());
        tabs.setCurrentTab(1);
        assertEquals(3, grid().getCount());

        // Each type toggle narrows the grid to that type. Picking another type replaces the
        // previous filter rather than adding to it, so the grid shows Leaflet and then only Intro
        // video.
        click(R.id.button_pdf);
        assertEquals("Leaflet", names());
        click(R.id.button_video);
        assertEquals("Intro video", names());
    }

    @Test
    public void searchSuggestsByNameWithinTheFiltersAndOpensThePick() {
        openLibrary();
        ((TabHost) mActivity.findViewById(R.id.tabHost)).setCurrentTab(1);
        click(R.id.button_pdf);
        click(R.id.button_search);
        AutoCompleteTextView search = (AutoCompleteTextView) mActivity.findViewById(R.id.auto_complete_search);
        search.setText("Leaf");
        // Suggestions fill in asynchronously, so the wait polls until exactly one, the Leaflet
        // PDF, is in the adapter.
        AppDriver.waitFor("suggestions", () -> search.getAdapter().getCount() == 1);
        search.showDropDown();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // The row is built by the adapter for the popup's list, so its text is what the user sees,
        // and the click goes through the list's item handling.
        View row = search.getAdapter().getView(0, null, list);
        assertEquals("Phones: Leaflet", ((TextView) row).getText().toString());
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));

        // no PDF viewer installed: the install prompt
        AppDriver.waitWhileTimePasses("install prompt", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // The wait before this also ends when there is no latest dialog at all, because null is
        // not a ProgressDialog. That is why the screen and the dialog title are asserted
        // separately.
        assertTrue(AppDriver.current(mActivity) instanceof ProductPdfFragment);
        assertEquals(mActivity.getString(R.string.pdf_install_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void imageAndPdfOpenAsKeptFilesThatStillOpenOffline() throws Exception {
        openLibrary();
        // A made-up viewer whose filter accepts ACTION_VIEW for file-scheme application/pdf data
        // in the default category. With it, the PDF screen has a handler to start instead of
        // showing the install prompt.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.Pdf");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataScheme("file");
        pdf.addDataType("application/pdf");
        shadowOf(mActivity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(mActivity.getPackageManager()).addIntentFilterForActivity(viewer, pdf);

        openFirst(R.id.button_image, ProductImageFragment.class);
        WebView webView = (WebView) mActivity.findViewById(R.id.webview);
        AppDriver.waitWhileTimePasses("image shown", () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        // The image HTML is loaded as data, and the regex keeps only the src attribute's value:
        // <img src='file:/x/a.png'> gives file:/x/a.png. Without DOTALL, . does not cross line
        // breaks, so this relies on the src sitting on a single line.
        assertTrue(AppDriver.localFile(shadowOf(webView).getLastLoadDataWithBaseURL().data.replaceAll(".*src='([^']*)'.*", "$1")).isFile());
        assertEquals("Front view", ((TextView) mActivity.findViewById(R.id.resource_title)).getText().toString());

        back();
        openFirst(R.id.button_pdf, ProductPdfFragment.class);
        // The viewer is started for a result. The wait only peeks, so the next line can still take
        // that started activity.
        AppDriver.waitWhileTimePasses("viewer started", () -> shadowOf(mActivity).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", intent.getType());
        // The viewer receives a file URI for the kept copy, not the backend URL.
        assertTrue(AppDriver.localFile(intent.getDataString()).getPath().endsWith("sample.pdf"));
        // back from the viewer, the PDF screen closes itself
        shadowOf(mActivity).receiveResult(intent, Activity.RESULT_OK, null);
        AppDriver.waitFor(mActivity, ResourceLibraryFragment.class);

        // offline: the kept image and PDF still play and are suggested; the video is faded
        shadowOf((ConnectivityManager) mActivity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The null active network and this broadcast make up the offline state the screen is
        // checked in; the idle delivers the broadcast.
        mActivity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.resource_offline_message).getVisibility());
        // tile() builds fresh views from the adapter, so the visibilities below show the offline
        // binding: position 1 is the kept PDF and position 2 the video, which has no local copy.
        click(R.id.button_pdf);
        assertEquals(View.VISIBLE, tile(1).findViewById(R.id.button_play).getVisibility());
        assertEquals(View.INVISIBLE, tile(2).findViewById(R.id.button_play).getVisibility());
        click(R.id.button_search);
        AutoCompleteTextView search = (AutoCompleteTextView) mActivity.findViewById(R.id.auto_complete_search);
        search.setText("ph");
        AppDriver.waitFor("suggestions", () -> search.getAdapter().getCount() == 2);

        // the video still opens on a tap, then says there is no network
        grid().performItemClick(tile(2), 2, 2);
        // Idle so the tap's work on the main looper has run before the dialog is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Error: No Network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Confirming the error dialog returns to the library.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(mActivity, ResourceLibraryFragment.class);
    }

    @Test
    public void videoStreamsOrPlaysTheDownload() {
        openLibrary();
        openFirst(R.id.button_video, ProductVideoFragment.class);
        VideoView video = (VideoView) mActivity.findViewById(R.id.videoView);
        // Before any download, the video streams from the backend URL.
        assertEquals(mBackend.url() + "files/media/sample.mp4", shadowOf(video).getVideoURIString());
        mActivity.findViewById(R.id.downloadVideoButton).performClick();
        // The download button switches the player to a file: URI once the local copy exists.
        AppDriver.waitWhileTimePasses("download played", () -> shadowOf(video).getVideoURIString().startsWith("file:"));
        assertTrue(AppDriver.localFile(shadowOf(video).getVideoURIString()).isFile());

        // with offline videos on, the kept copy plays and no download is offered
        back();
        // commit() writes synchronously, so the reopened video screen reads the new value.
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit().putBoolean("pref_offline_videos", true).commit();
        openFirst(R.id.button_video, ProductVideoFragment.class);
        assertTrue(shadowOf((VideoView) mActivity.findViewById(R.id.videoView)).getVideoURIString().startsWith("file:"));
        assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.downloadVideoButton).getVisibility());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void tabletTileFlipsToItsBackWhereATapDoesNotOpen() {
        openLibrary();
        // Large landscape qualifiers of 1280 by 800 dp give a grid of four columns.
        assertEquals(4, grid().getNumColumns());
        // The on-screen child is used so that the flip and both taps act on the same view; a view
        // built by tile() is not attached to the grid.
        View tile = grid().getChildAt(0);
        tile.findViewById(R.id.button_rotate).performClick();
        // Advancing the clock by a second lets the flip finish before the back face is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.tile_back).getVisibility());
        // A tap on the back face leaves the library open.
        grid().performItemClick(tile, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(AppDriver.current(mActivity) instanceof ResourceLibraryFragment);

        tile.findViewById(R.id.button_rotate_back).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.tile_front).getVisibility());
        grid().performItemClick(tile, 0, 0);
        AppDriver.waitFor(mActivity, ProductImageFragment.class);
    }

    /** From home through the drawer's Resource library item. */
    private void openLibrary() {
        mActivity = AppDriver.logInAndSync();
        AppDriver.openFromDrawer(mActivity, NavigationItemType.RESOURCE_LIBRARY, -1);
        AppDriver.waitFor(mActivity, ResourceLibraryFragment.class);
    }

    /** Turns one type filter on (back restores the last one) and taps the first tile. */
    private void openFirst(int filter, Class<? extends BaseResourceFragment> screen) {
        // Click only when the filter is off, because a click on a checked toggle would turn it off
        // again.
        if (!((ToggleButton) mActivity.findViewById(filter)).isChecked()) {
            click(filter);
        }
        // Position 0 of the filtered grid is the first item of the chosen type.
        grid().performItemClick(tile(0), 0, 0);
        AppDriver.waitFor(mActivity, screen);
    }

    private void back() {
        mActivity.onBackPressed();
        AppDriver.waitFor(mActivity, ResourceLibraryFragment.class);
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
    }

    private GridView grid() {
        return (GridView) mActivity.findViewById(R.id.resource_library_grid);
    }

    private View tile(int position) {
        // A null convert view makes the adapter build a new tile, separate from any view shown in
        // the grid.
        return grid().getAdapter().getView(position, null, grid());
    }

    private String names() {
        String names = "";
        for (int i = 0; i < grid().getCount(); i++) {
            // Each name is added after a space and the result is trimmed, so Front view, Leaflet
            // and Intro video give Front view Leaflet Intro video.
            names += " " + ((MediaContent) grid().getItemAtPosition(i)).Name;
        }
        return names.trim();
    }
}
