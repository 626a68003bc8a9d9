/*
 * Local replacement of the Azure Mobile Services client's TableOperationCallback (the real library
 * is not served). Called on the main thread.
 */
package com.microsoft.windowsazure.mobileservices;

public interface TableOperationCallback<E> {
    void onCompleted(E entity, Exception exception, ServiceFilterResponse response);
}
