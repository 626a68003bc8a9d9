/*
 * Runs the sign-in screen. submit checks the entered credentials and the network, shows a progress
 * dialog that cannot be cancelled, and asks the client to authenticate. Replies arrive on the bus
 * through BusListener, which is registered only between onResume and onPause. They drive a chain:
 * authentication, then organization, then user group. The user group reply clears content from a
 * different earlier group, stores all three results, starts sync and switches to HelpFragment; a
 * server error dismisses the dialog and shows the message.
 */
package com.peldefen.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenvelio.common.locale.LocaleManager;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Organization;
import com.peldefen.app.database.TrackedDownload;
import com.peldefen.app.database.UserGroup;
import com.peldefen.app.events.BusMessages;
import com.peldefen.app.sync.BackgroundSyncManager;
import com.peldefen.app.utils.DirectoryManager;
import com.peldefen.app.utils.NetworkUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@FragmentContentView(R.layout.fragment_login)
public class LoginFragment extends BaseFragment {

    @Inject
    LocaleManager mLocaleManager;

    @Inject
    DirectoryManager mDirectoryManager;

    @Inject
    NetworkUtil mNetworkUtil;

    @InjectView(R.id.user_name_editText)
    EditText user_name_editText;

    @InjectView(R.id.password_editText)
    EditText password_editText;

    @InjectView(R.id.login_button)
    Button login_button;

    @InjectView(R.id.push_button)
    Button push_button;

    @InjectView(R.id.text_error)
    TextView mTextError;

    @InjectView(R.id.signin_title)
    TextView mSignInTitle;

    @InjectView(R.id.text_view_sign_up)
    TextView mSignUp;

    /**
     * Created on each submit that passes the checks; dismissed when the user group arrives or a
     * server error is reported.
     */
    ProgressDialog mProgressDialog;

    /**
     * Hold the first two replies of the login chain, so all three results can be stored together
     * once the user group arrives.
     */
    Authentication mAuthentication;
    Organization mOrganization;

    @Inject
    AnalyticsManager mAnalytics;

    @Inject
    ActivityFragmentManager mActivityFragmentManager;

    @Inject
    SamsungMobileServicesClient mClient;

    @Inject
    BackgroundSyncManager mBackgroundSyncManager;

    @Inject
    DbManager mDb;

    @Inject
    Bus mBus;

    /**
     * Kept as a separate object so one instance can be registered and unregistered with the bus;
     * each handler only unwraps its message and forwards the payload.
     */
    private class BusListener {
        @Subscribe
        public void onMsgAuthenticated(BusMessages.MsgAuthenticated msgAuthenticated) {
            onAuthenticated(msgAuthenticated.mAuthentication);
        }

        @Subscribe
        public void onMsgOrganizationRetrieved(BusMessages.MsgOrganizationRetrieved msgOrganizationRetrieved) {
            onOrganizationRetrieved(msgOrganizationRetrieved.mOrganization);
        }

        @Subscribe
        public void onMsgUserGroupRetrieved(BusMessages.MsgUserGroupRetrieved msgUserGroupRetrieved) {
            onUserGroupRetrieved(msgUserGroupRetrieved.mGroup);
        }

        @Subscribe
        public void onMsgServerCommunicationError(BusMessages.MsgServerCommunicationError msgServerCommunicationError) {
            onServerCommunicationError(msgServerCommunicationError.mError);
        }
    }

    private BusListener mBusListener = new BusListener();

    @Inject
    DbManager mDbManager;

    @OnClick(R.id.push_button)
    void push() {
        mClient.sendPushNotification();
    }

    @OnClick(R.id.login_button)
    void submit() {
        // Clears any earlier message first, so a successful submit leaves no stale error visible.
        setErrorText(null);
        String username = user_name_editText.getText().toString();
        String password = password_editText.getText().toString();

        // If either field is empty, processing stops here with a message and no request is sent.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            setErrorText(getString(R.string.username_password_empty));
        } else {

            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Connectivity is checked before the dialog is shown, so an offline submit only shows
            // an error.
            if (!mNetworkUtil.hasInternetConnection()) {
                setErrorText(getString(R.string.no_network_connectivity));
            } else {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setTitle(getString(R.string.login_screen_go));
                mProgressDialog.setMessage(getString(R.string.wait_for_login));
                mProgressDialog.show();
                //The below boolean makes the progress dialog uncancellable.
                mProgressDialog.setCancelable(false);

                // Only the user name is trimmed, so "  user1 " is sent as "user1" while the
                // password is sent unchanged. The outcome comes back later as a bus message, not
                // as a return value.
                mClient.authenticate(username.trim(), password);
            }
        }
    }

    private void onAuthenticated(Authentication authentication) {
        mAuthentication = authentication;
        user_name_editText.setBackground(getResources().getDrawable(R.drawable.edittextborder));
        password_editText.setBackground(getResources().getDrawable(R.drawable.edittextborder));
        mClient.getOrganization(authentication.organization);
    }

    private void onOrganizationRetrieved(Organization organization) {
        mOrganization = organization;
        mClient.getUserGroup(organization.orgId);
    }

    private void onUserGroupRetrieved(UserGroup userGroup) {
        // Must run before storeUserGroup, because clearOtherGroupContent compares against the
        // group still stored from the last login. Storing first would make the two always match,
        // and nothing would be cleared.
        clearOtherGroupContent(userGroup.groupId);
        mProgressDialog.dismiss();
        mDbManager.storeUserGroup(userGroup);
        mDbManager.storeAuthentication(mAuthentication);
        mDbManager.storeOrganization(mOrganization);
        mBackgroundSyncManager.start(false);
        ((MainActivity) getActivity()).doSessionAnalytics();
        ((MainActivity) getActivity()).replaceFragment(new HelpFragment());
    }

    private void onServerCommunicationError(String error) {
        mProgressDialog.dismiss();
        setErrorText(error);
        login_button.setEnabled(true);
    }

    private void clearOtherGroupContent(String groupId) {
        UserGroup previousGroup = mDbManager.getUserGroup();
        // Clears content only when a previous group exists and its id differs, ignoring case. A
        // first login keeps everything, and "GroupA" after "groupa" counts as the same group.
        if (previousGroup != null && !previousGroup.groupId.equalsIgnoreCase(groupId)) {
            List<TrackedDownload> downloadsList = mDb.getAllTrackedDownloads();
            for (TrackedDownload trackedDownload : downloadsList) {
                ContentModule contentModule = mDb.getContentModuleByDownloadId(trackedDownload.downloadId);
                if (contentModule != null) {
                    File toDelete;
                    // A "strings" module sits in a folder named for the current locale under the
                    // asset path. Other modules use Type/contentIdentifier/locale, so "video",
                    // "intro" and "en" give assetPath/video/intro/en.
                    if (contentModule.contentIdentifier.equals("strings")) {
                        toDelete = new File(mDirectoryManager.getAssetPath(), mLocaleManager.getCurrentLocale());
                    } else {
                        toDelete = new File(mDirectoryManager.getAssetPath(), contentModule.Type + "/" + contentModule.contentIdentifier + "/" + mLocaleManager.getCurrentLocale());
                    }
                    deleteDirectory(toDelete);
                }
            }
            mDbManager.newGroupLogin();
        }

    }

    private void setErrorText(String message) {
        mTextError.setText(message);
        // Null hides the view; any other string, even an empty one, makes it visible.
        if (message == null) {
            mTextError.setVisibility(View.GONE);
        } else {
            mTextError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes depth first, children before the directory, and returns the result of the final
     * delete of path. A missing path skips straight to that delete. A null listFiles, as for a
     * plain file, returns true at once and leaves path in place.
     */
    private boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Results of nested and per-file deletes are ignored, so one failure does not
                    // stop the rest.
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (path.delete());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSignInTitle.setTypeface(mThinFont);
        mTextError.setTypeface(mBoldFont);
        login_button.setTypeface(mBoldFont);
        mSignUp.setTypeface(mRomanFont);
        initializeHyperlink();
        // Sends the login analytics event, then calls logout on the host, which must be a
        // MainActivity for the cast to succeed.
        mAnalytics.sendLogin();
        ((MainActivity) getActivity()).logout();

    }

    private void initializeHyperlink() {
        mSignUp.setClickable(true);
        String mSignup = getString(R.string.sign_up_link);
        // Wraps the localized label in an anchor; the LinkMovementMethod set below is what lets a
        // tap on it follow the link.
        String mSignupHyperLink = "<a href='https://training.example/Saba/Web/Main'>" + mSignup + "</a>";
        mSignUp.setText(Html.fromHtml(mSignupHyperLink));
        mSignUp.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public LoginFragment() {
        Log.d("FRAGMENT", "Created: " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means replies posted while the fragment is
        // paused do not reach these handlers.
        mBus.register(mBusListener);
        mActivityFragmentManager.setCurrentFragment(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(mBusListener);
    }
}
