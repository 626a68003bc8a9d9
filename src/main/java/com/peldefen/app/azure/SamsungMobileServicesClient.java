/*
 * Wraps the Azure Mobile Services client to run the app's custom login and the lookups of
 * organizations and user groups. Results are never returned; each outcome is posted on the Otto
 * bus as a success message or a MsgServerCommunicationError. Every request first calls getClient,
 * which sets the client's current user from the authentication stored in DbManager, so a request
 * carries the last saved token. Each callback sorts the reply into an exception, a null response,
 * empty content or a parsed body. The class also keeps an in-memory list of listeners that send
 * fans notifications out to.
 */
package com.peldefen.app.azure;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.MobileServiceUser;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.microsoft.windowsazure.mobileservices.TableOperationCallback;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Notification;
import com.peldefen.app.database.Organization;
import com.peldefen.app.database.UserGroup;
import com.peldefen.app.events.BusMessages;
import com.peldefen.app.models.LoginResult;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SamsungMobileServicesClient {
    /**
     * Duplicates are allowed, so a listener subscribed twice gets each notification twice, and
     * unsubscribe removes only its first occurrence.
     */
    ArrayList<INotificationListener> mListeners = new ArrayList<INotificationListener>();
    @Inject
    App mApplication;
    @Inject
    Gson gson;
    @Inject
    DbManager mDbManager;
    @Inject
    MobileServiceClient mClient;
    @Inject
    Bus mBus;


    /**
     * Runs the insert on a new thread and ignores both the stored entity and any error, so callers
     * learn nothing about the result.
     */
    public void sendPushNotification() {

        final testtraining item = new testtraining();
        item.Text = "Awesome item";

        new Thread(new Runnable() {
            @Override
            public void run() {
                getClient().getTable(testtraining.class).insert(item, new TableOperationCallback<testtraining>() {
                    @Override
                    public void onCompleted(testtraining entity, Exception exception, ServiceFilterResponse response) {
                    }
                });
            }
        }).start();
    }
    /**
     * Row shape sent to the table that this class maps to. As a non-static inner class, each
     * instance holds a reference to the enclosing client.
     */
    public class testtraining {
        public String Id;
        public String Text;
    }
    /**
     * The injected fields are still null while this constructor runs; they are set afterwards by
     * member injection, so they must not be used here.
     */
    @Inject
    public SamsungMobileServicesClient() {

    }

    public void subscribe(INotificationListener listener) {
        mListeners.add(listener);
    }

    public void unsubscribe(INotificationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Listeners are called synchronously, on the caller's thread, in the order they subscribed.
     */
    public void send(Notification notification) {
        for (INotificationListener listener : mListeners) {
            listener.onBroadcast(notification);
        }
    }

    /**
     * Sends the credentials as a JSON body to the CustomLogin API. The callback posts
     * MsgAuthenticated on success and MsgServerCommunicationError otherwise.
     */
    public void authenticate(String username, String password) {

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("userName", username);
        jsonBody.addProperty("password", password);

        // The callback attaches this password, the one sent with the request, to the
        // Authentication it posts.
        final String passwordToStore = password;

        MobileServiceClient client = getClient();

        client.invokeApi("CustomLogin", jsonBody, new ApiJsonOperationCallback() {
                    @Override
                    public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                        if (e != null) {
                            Gson gson = new Gson();
                            ErrorMessage errorMessage = null;

                            try {
                                // The cause's message is parsed as an ErrorMessage body; with no
                                // cause, fromJson(null) returns null and the generic login error
                                // is posted. For example, a message of {"message":"Account
                                // locked"} posts "Account locked".
                                errorMessage = gson.fromJson(e.getCause() != null ? e.getCause().getMessage() : null, ErrorMessage.class);
                                if (errorMessage == null) {
                                    mBus.post(new BusMessages.MsgServerCommunicationError(mApplication.getCurrentActivity().getResources().getString(R.string.error_logging_in)));
                                }
                            } catch (JsonSyntaxException ex) {
                                mBus.post(new BusMessages.MsgServerCommunicationError(mApplication.getCurrentActivity().getResources().getString(R.string.error_logging_in)));
                            }

                            if (errorMessage != null) {
                                // The cause is non-null here, because errorMessage can only be set
                                // by parsing the cause's message. Text containing this phrase is
                                // replaced by the localized wrong-credentials string.
                                if (e.getCause().getMessage() != null && e.getCause().getMessage().contains("Invalid username or password")) {
                                    mBus.post(new BusMessages.MsgServerCommunicationError(mApplication.getCurrentActivity().getResources().getString(R.string.username_password_incorrect)));
                                } else {
                                    mBus.post(new BusMessages.MsgServerCommunicationError(errorMessage.message));
                                }
                            }
                        } else {
                            if (serviceFilterResponse == null) {
                                mBus.post(new BusMessages.MsgServerCommunicationError("serviceFilterResponse is null"));
                            } else {
                                String serviceFilterContent = serviceFilterResponse.getContent();
                                // Only checks that the raw content is non-empty; the body actually
                                // parsed is jsonElement.
                                if (serviceFilterContent != null && serviceFilterContent.length() > 0) {
                                    Authentication authentication = new Authentication(SamsungMobileServicesClient.this.gson.fromJson(jsonElement, LoginResult.class));
                                    authentication.password = passwordToStore;
                                    mBus.post(new BusMessages.MsgAuthenticated(authentication));
                                } else {
                                    mBus.post(new BusMessages.MsgServerCommunicationError("Empty response"));
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Requests "Organizations/" plus the id, with the id not escaped; for example, "42" gives
     * "Organizations/42". On failure it reports the cause's message, or the exception's own
     * message when there is no cause.
     */
    public void getOrganization(String organizationID) {

        MobileServiceClient client = getClient();

        client.invokeApi("Organizations/" + organizationID, "get", null, new ApiJsonOperationCallback() {
            @Override
            public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                if (e != null) {
                    mBus.post(new BusMessages.MsgServerCommunicationError(e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
                } else {
                    if (serviceFilterResponse == null) {
                        mBus.post(new BusMessages.MsgServerCommunicationError("serviceFilterResponse is null"));
                    } else {
                        String serviceFilterContent = serviceFilterResponse.getContent();
                        if (serviceFilterContent != null && serviceFilterContent.length() > 0) {
                            mBus.post(new BusMessages.MsgOrganizationRetrieved(gson.fromJson(jsonElement, Organization.class)));
                        } else {
                            mBus.post(new BusMessages.MsgServerCommunicationError("Empty response"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as getOrganization, on the "UserGroup/" path, posting MsgUserGroupRetrieved.
     */
    public void getUserGroup(String userGroupID) {

        MobileServiceClient client = getClient();

        client.invokeApi("UserGroup/" + userGroupID, "get", null, new ApiJsonOperationCallback() {
            @Override
            public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                if (e != null) {
                    mBus.post(new BusMessages.MsgServerCommunicationError(e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
                } else {
                    if (serviceFilterResponse == null) {
                        mBus.post(new BusMessages.MsgServerCommunicationError("serviceFilterResponse is null"));
                    } else {
                        String serviceFilterContent = serviceFilterResponse.getContent();
                        if (serviceFilterContent != null && serviceFilterContent.length() > 0) {
                            mBus.post(new BusMessages.MsgUserGroupRetrieved(gson.fromJson(jsonElement, UserGroup.class)));
                        } else {
                            mBus.post(new BusMessages.MsgServerCommunicationError("Empty response"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the current user on every call, so a login saved to or cleared from the database
     * takes effect on the next request. The returned client is the shared injected one, so the
     * user set here also applies to other holders of it.
     */
    public MobileServiceClient getClient() {

        MobileServiceUser user = null;
        if (mDbManager.getExistingAuthentication() != null) {
            user = new MobileServiceUser(mDbManager.getExistingAuthentication().userId);
            user.setAuthenticationToken(mDbManager.getExistingAuthentication().authenticationToken);
            mClient.setCurrentUser(user);
        } else {
            mClient.setCurrentUser(null);
        }

        return mClient;
    }

    /**
     * Target for parsing an error body; only the "message" property is read.
     */
    private class ErrorMessage {
        String message;
    }

}
