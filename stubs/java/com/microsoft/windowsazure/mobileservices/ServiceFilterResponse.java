/*
 * Local replacement of the Azure Mobile Services client's ServiceFilterResponse (the real library
 * is not served): the raw body of one reply.
 */
package com.microsoft.windowsazure.mobileservices;

public class ServiceFilterResponse {
    private final String mContent;

    ServiceFilterResponse(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
