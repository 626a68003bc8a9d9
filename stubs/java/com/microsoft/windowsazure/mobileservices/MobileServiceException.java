/*
 * Local replacement of the Azure Mobile Services client's MobileServiceException (the real library
 * is not served). On an error reply the cause's message is the raw body (or {'code': N}).
 */
package com.microsoft.windowsazure.mobileservices;

public class MobileServiceException extends Exception {
    public MobileServiceException(String detail) {
        super(detail);
    }

    public MobileServiceException(String detail, Throwable cause) {
        super(detail, cause);
    }
}
