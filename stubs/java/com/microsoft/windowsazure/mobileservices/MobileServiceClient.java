/*
 * Local replacement of the Azure Mobile Services client's MobileServiceClient (the real library is
 * not served); does the real HTTP work against the app's configured service URL, on a background
 * thread, and calls back on the main thread.
 */
package com.microsoft.windowsazure.mobileservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class MobileServiceClient {
    private final String mServiceUrl;
    private final String mAppKey;
    private volatile MobileServiceUser mCurrentUser;

    /**
     * The context goes unused here, whereas the Azure client reads an installation id from it and
     * sends it with each request as X-ZUMO-INSTALLATION-ID.
     */
    public MobileServiceClient(String serviceUrl, String appKey, Context context) {
        mServiceUrl = serviceUrl.endsWith("/") ? serviceUrl.substring(0, serviceUrl.length() - 1) : serviceUrl;
        mAppKey = appKey;
    }

    public void setCurrentUser(MobileServiceUser user) {
        mCurrentUser = user;
    }

    public <E> MobileServiceTable<E> getTable(Class<E> clazz) {
        return new MobileServiceTable<E>(this, clazz);
    }

    public void invokeApi(String apiName, JsonElement body, ApiJsonOperationCallback callback) {
        invokeApi(apiName, body, "POST", null, callback);
    }

    public void invokeApi(String apiName, String httpMethod, List<Pair<String, String>> parameters,
                          ApiJsonOperationCallback callback) {
        invokeApi(apiName, null, httpMethod, parameters, callback);
    }

    public void invokeApi(final String apiName, final JsonElement body, final String httpMethod,
                          final List<Pair<String, String>> parameters, final ApiJsonOperationCallback callback) {
        request("api/" + apiName, httpMethod, parameters, body == null ? null : body.toString(), new Reply() {
            @Override
            public void onReply(String content, Exception error, ServiceFilterResponse response) {
                JsonElement result = null;
                if (error == null) {
                    try {
                        result = JsonParser.parseString(content);
                    } catch (RuntimeException e) {
                        error = new MobileServiceException("Error while processing request.", e);
                    }
                }
                callback.onCompleted(result, error, response);
            }
        });
    }

    interface Reply {
        void onReply(String content, Exception error, ServiceFilterResponse response);
    }

    /** Sends one request on a new thread; the reply is handed over on the main thread. */
    void request(final String path, final String method, final List<Pair<String, String>> parameters,
                 final String body, final Reply reply) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = null;
                Exception error = null;
                ServiceFilterResponse response = null;
                try {
                    StringBuilder url = new StringBuilder(mServiceUrl).append('/').append(path);
                    if (parameters != null && !parameters.isEmpty()) {
                        char separator = '?';
                        for (Pair<String, String> p : parameters) {
                            url.append(separator).append(URLEncoder.encode(p.first, "UTF-8"))
                                    .append('=').append(URLEncoder.encode(p.second, "UTF-8"));
                            separator = '&';
                        }
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setRequestMethod(method.toUpperCase(Locale.US));
                    connection.setRequestProperty("X-ZUMO-APPLICATION", mAppKey);
                    MobileServiceUser user = mCurrentUser;
                    if (user != null && user.getAuthenticationToken() != null) {
                        connection.setRequestProperty("X-ZUMO-AUTH", user.getAuthenticationToken());
                    }
                    connection.setRequestProperty("Accept", "application/json");
                    if (body != null) {
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    int status = connection.getResponseCode();
                    boolean ok = status >= 200 && status < 300;
                    content = read(ok ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                    response = new ServiceFilterResponse(content);
                    if (!ok) {
                        String detail = content.isEmpty() ? String.format(Locale.US, "{'code': %d}", status) : content;
                        error = new MobileServiceException("Error while processing request.", new MobileServiceException(detail));
                    }
                } catch (IOException e) {
                    error = new MobileServiceException("Error while processing request.", e);
                }
                final String fContent = content;
                final Exception fError = error;
                final ServiceFilterResponse fResponse = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        reply.onReply(fContent, fError, fResponse);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
