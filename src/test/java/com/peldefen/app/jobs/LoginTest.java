/*
 * Checks login: a correct login stores an Authentication row with the user's id and password and
 * moves to the help slides. An empty field or a wrong password shows its message, keeps the login
 * screen and stores nothing.
 */
package com.peldefen.app.jobs;

import static com.peldefen.app.host.AppDriver.PASSWORD;
import static com.peldefen.app.host.AppDriver.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.LoginFragment;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void logInStoresTheUserAndShowsTheHelpSlides() {
        MainActivity activity = AppDriver.launch();
        AppDriver.submitLogin(activity, USER, PASSWORD);
        AppDriver.waitFor(activity, HelpFragment.class);

        // The first stored Authentication row must carry the back end's user id and the password
        // that was typed.
        Authentication auth = Authentication.listAll(Authentication.class).get(0);
        assertEquals("u-1001", auth.userId);
        assertEquals(PASSWORD, auth.password);
    }

    @Test
    public void emptyFieldAndWrongPasswordShowTheirMessages() {
        MainActivity activity = AppDriver.launch();
        AppDriver.submitLogin(activity, USER, "");
        // The empty-field message is read without waiting, so it must already be set when
        // submitLogin returns.
        TextView error = (TextView) activity.findViewById(R.id.text_error);
        assertEquals(activity.getString(R.string.username_password_empty), error.getText().toString());

        AppDriver.submitLogin(activity, USER, "wrong");
        // The wrong-password message needs the back end's reply, so it is waited for.
        AppDriver.waitFor("error", () -> error.getText().toString().equals(activity.getString(R.string.username_password_incorrect)));
        assertTrue(AppDriver.current(activity) instanceof LoginFragment);
        assertTrue(Authentication.listAll(Authentication.class).isEmpty());
    }
}
