/*
 * Login outcome pairing an authentication token with the signed-in user's details.
 */
package com.peldefen.app.models;

public class LoginResult {
    public String authenticationToken;
    public LoginResultUser user;
}
