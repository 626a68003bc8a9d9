/*
 * Local replacement of the Azure Mobile Services client's ApiJsonOperationCallback (the real
 * library is not served). Called on the main thread.
 */
package com.microsoft.windowsazure.mobileservices;

import com.google.gson.JsonElement;

public interface ApiJsonOperationCallback {
    void onCompleted(JsonElement jsonElement, Exception exception, ServiceFilterResponse response);
}
