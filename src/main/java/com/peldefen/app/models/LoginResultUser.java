/*
 * Data holder for a logged-in user's id, names, organization and registration date.
 */
package com.peldefen.app.models;

import java.util.Date;

public class LoginResultUser {
    public String userId;
    public String firstName;
    public String lastName;
    public String userName;
    public String organization;
    public Date registeredAt;
}
