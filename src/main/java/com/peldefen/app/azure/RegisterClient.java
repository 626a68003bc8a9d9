package com.peldefen.app.azure;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldefen.app.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Registers this device's push handle and tags with the back end for the signed-in user, and
 * removes the registration on log out.
 */
@Singleton
public class RegisterClient {

    private String mAuthorizationHeader;

    @Inject
    public RegisterClient() {
    }

    public void setAuthorizationHeader(String token) {
        mAuthorizationHeader = token;
    }

    /**
     * Creates or updates the user's registration. Blocks: call it off the UI thread.
     */
    public void register(String handle, Set<String> tags) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("handle", handle);
        body.add("tags", new Gson().toJsonTree(tags));
        send("POST", body.toString(), mAuthorizationHeader);
    }

    /**
     * Deletes the registration on a thread of its own, so the caller is not held up.
     */
    public void logout() {
        final String token = mAuthorizationHeader;
        mAuthorizationHeader = null;
        if (token == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    send("DELETE", null, token);
                } catch (IOException e) {
                    Log.e(RegisterClient.class.getName(), "Failed to unregister - " + e.getMessage());
                }
            }
        }).start();
    }

    private void send(String method, String body, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.SERVICE_URL + "api/register").openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("X-ZUMO-AUTH", token);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("Registration " + method + " failed: " + status);
            }
        } finally {
            connection.disconnect();
        }
    }
}
