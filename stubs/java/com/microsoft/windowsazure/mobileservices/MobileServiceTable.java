/*
 * Local replacement of the Azure Mobile Services client's MobileServiceTable (the real library is
 * not served); insert POSTs the item as JSON to <service url>/tables/<simple class name>.
 */
package com.microsoft.windowsazure.mobileservices;

import com.google.gson.Gson;

public class MobileServiceTable<E> {
    private final MobileServiceClient mClient;
    private final Class<E> mClass;

    MobileServiceTable(MobileServiceClient client, Class<E> clazz) {
        mClient = client;
        mClass = clazz;
    }

    public void insert(final E item, final TableOperationCallback<E> callback) {
        final Gson gson = new Gson();
        mClient.request("tables/" + mClass.getSimpleName(), "POST", null, gson.toJson(item), new MobileServiceClient.Reply() {
            @Override
            public void onReply(String content, Exception error, ServiceFilterResponse response) {
                E result = null;
                if (error == null) {
                    try {
                        result = gson.fromJson(content, mClass);
                    } catch (RuntimeException e) {
                        // A reply that does not map onto the class leaves the sent item.
                    }
                    if (result == null) {
                        result = item;
                    }
                }
                callback.onCompleted(result, error, response);
            }
        });
    }
}
