/*
 * Binds a LoginFragment's layout views to its fields and wires the login and push buttons to
 * submit and push; reset clears those fields again.
 */
package com.peldefen.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class LoginFragment$$ViewInjector {
  /**
   * source is the object that finder searches. Each lookup throws with the given description if
   * its id is missing, so a layout lacking any of these seven ids fails here.
   */
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_editText, "field 'user_name_editText'");
    target.user_name_editText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.password_editText, "field 'password_editText'");
    target.password_editText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.login_button, "field 'login_button' and method 'submit'");
    target.login_button = (android.widget.Button) view;
    // The listener captures the final target, so a click calls submit on the fragment that was
    // injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.push_button, "field 'push_button' and method 'push'");
    target.push_button = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.push();
        }
      });
    view = finder.findRequiredView(source, R.id.text_error, "field 'mTextError'");
    target.mTextError = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.signin_title, "field 'mSignInTitle'");
    target.mSignInTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text_view_sign_up, "field 'mSignUp'");
    target.mSignUp = (android.widget.TextView) view;
  }

  /**
   * Nulls each view field set by inject; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.peldefen.app.fragments.LoginFragment target) {
    target.user_name_editText = null;
    target.password_editText = null;
    target.login_button = null;
    target.push_button = null;
    target.mTextError = null;
    target.mSignInTitle = null;
    target.mSignUp = null;
  }
}
