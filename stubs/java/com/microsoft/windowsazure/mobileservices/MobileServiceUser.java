/*
 * Local replacement of the Azure Mobile Services client's MobileServiceUser (the real library is
 * not served): holds the token sent as X-ZUMO-AUTH.
 */
package com.microsoft.windowsazure.mobileservices;

public class MobileServiceUser {
    private String mAuthenticationToken;

    public MobileServiceUser(String userId) {
        // The id is not sent; the token alone authenticates.
    }

    public String getAuthenticationToken() {
        return mAuthenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        mAuthenticationToken = authenticationToken;
    }
}
