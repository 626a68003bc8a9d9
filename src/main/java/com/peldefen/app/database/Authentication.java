/*
 * Persists a signed-in user's token and profile fields as a Sugar ORM row, filled in from a login
 * result.
 */
package com.peldefen.app.database;

import com.orm.SugarRecord;
import com.peldefen.app.models.LoginResult;

public class Authentication extends SugarRecord<Authentication> {
    public String authenticationToken;
    public String userId;
    public String organization;
    public String firstName;
    public String lastName;
    public String password;

    public Authentication() {
    }

    /**
     * Always copies the token, but copies user fields only when loginResult.user is non-null.
     * Otherwise they stay null. password is never set here, so it stays null until a caller
     * assigns it.
     */
    public Authentication(LoginResult loginResult) {
        authenticationToken = loginResult.authenticationToken;
        if (loginResult.user != null) {
            userId = loginResult.user.userId;
            organization = loginResult.user.organization;
            firstName = loginResult.user.firstName;
            lastName = loginResult.user.lastName;
        }
    }
}
