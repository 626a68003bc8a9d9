/*
 * Groups small message types, each a static nested class that stores its single constructor
 * argument in one public field for the code that receives the message. None of them holds any
 * other state or behaviour.
 */
package com.peldefen.app.events;

import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.Organization;
import com.peldefen.app.database.UserGroup;

public class BusMessages {

	public static class MsgAuthenticated{
		/**
		 * The field is public and not final, so any holder of the message can replace the value
		 * after construction.
		 */
		public Authentication mAuthentication;
		public MsgAuthenticated(Authentication authentication) {
			mAuthentication = authentication;
		}
	}

	public static class MsgOrganizationRetrieved{
		public Organization mOrganization;
		public MsgOrganizationRetrieved(Organization organization) {
			mOrganization = organization;
		}
	}

	public static class MsgUserGroupRetrieved{
		public UserGroup mGroup;
		public MsgUserGroupRetrieved(UserGroup group) {
			mGroup = group;
		}
	}

	/**
	 * Carries the error as a plain string, so a receiver gets text only, with no exception or
	 * stack trace attached.
	 */
	public static class MsgServerCommunicationError {
		public String mError;
		public MsgServerCommunicationError(String error) {
			mError = error;
		}
	}

	public static class MsgLauncherActionShowScreen {
		public String mId;
		public MsgLauncherActionShowScreen(String id) {
			mId = id;
		}
	}

	/**
	 * Receivers must use this exact class name to match the message type.
	 */
	public static class MsgLaucherActionShowProductDemo {
		public String mContentIdentifier;
		public MsgLaucherActionShowProductDemo(String contentIdentifier) {
			mContentIdentifier = contentIdentifier;
		}
	}

	public static class MsgLauncherActionDirectToGooglePlay {
		public String mGooglePlayPackageName;
		public MsgLauncherActionDirectToGooglePlay(String packageName) {
			mGooglePlayPackageName = packageName;
		}
	}
}
