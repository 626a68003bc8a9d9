/*
 * Handles incoming push messages, but only while the local authentication table has a row. Each
 * message bundle becomes a Notification, which is stored and then perhaps shown. Storage goes
 * through DbManager when the app is in the foreground and the timestamp parsed. Otherwise the
 * handler inserts straight into the NOTIFICATION table and skips ids that are already stored.
 * Display hands the notification to mClient while the app is in the foreground. Otherwise it posts
 * a system notification whose tap opens MainActivity with extras that depend on the notification
 * type.
 */
package com.peldefen.app.azure;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.microsoft.windowsazure.notifications.NotificationsHandler;
import com.peldefen.app.App;
import com.peldefen.app.Foreground;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Notification;
import com.peldefen.app.enums.NotificationType;
import com.peldefen.app.preference.PreferencesM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyHandler extends NotificationsHandler {
	/**
	 * A fixed id means each new system notification replaces the previous one instead of stacking.
	 */
	public static final int NOTIFICATION_ID = 1;
	private NotificationManager mNotificationManager;
	/**
	 * mClient, mDbManager and ctx are set in onReceive before storeMessage and sendNotification
	 * read them.
	 */
	SamsungMobileServicesClient mClient;
	DbManager mDbManager;
	private Context ctx;

	@Override
	public void onRegistered(Context context, String gcmRegistrationId) {
		super.onRegistered(context, gcmRegistrationId);
	}


	@Override
	public void onReceive(Context context, Bundle bundle) {
		Notification notification;

		// Without a stored login the message is ignored: nothing is saved, flagged or shown.
		if (hasAuthentication(context)) {
			ctx = context;
			mClient = ((App)ctx.getApplicationContext()).get(SamsungMobileServicesClient.class);
			mDbManager =  ((App)ctx.getApplicationContext()).get(DbManager.class);
			notification = storeMessage(context,bundle);
			PreferencesM lPreferencesM = new PreferencesM(context);

			// The message has already been stored at this point; the user's show-push preference
			// decides only whether it is displayed.
			if(bundle != null & lPreferencesM.getShowPushNotifications()) {
				sendNotification(notification);
			}
		}
	}

	/**
	 * Reads the bundle keys message, title, id, type, contentType and contentId; an absent key
	 * leaves its field null.
	 */
	private Notification storeMessage(Context context, Bundle bundle) {

		Notification notification = new Notification();
		notification.read = false;
		String nhMessage = null, nhTitle = null, nhId = null,
				nhType = null, nhContentType = null, nhContentIdentifier = null, nhCreatedAt = null;

		nhMessage = bundle.getString("message");
		nhTitle = bundle.getString("title");
		nhId = bundle.getString("id");
		nhType = bundle.getString("type");
		nhContentType = bundle.getString("contentType");
		nhContentIdentifier = bundle.getString("contentId",null);

		notification.notificationId = nhId;
		notification.userId = getUserId(context);
		notification.message = nhMessage;
		notification.title = nhTitle;

		try {
			nhCreatedAt = bundle.getString("createdAt");
			// Drop the colon in the zone offset so that "Z" can parse it
			String createdAt = nhCreatedAt.replaceAll(":(\\d\\d)$", "$1");
			// Expects a 12-hour time with an AM/PM marker and an offset such as +0200. Locale.US
			// makes the marker parse the same whatever the device language.
			SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa Z", Locale.US);
			Date date = formater.parse(createdAt);
			notification.receivedTimestamp = date.getTime();
		} catch (ParseException ex) {
			// A bad date is only logged, and the message is still stored.
			Log.e(this.getClass().getSimpleName(), String.valueOf(ex.getMessage()));
		}
		notification.readTimestamp = 0;
		notification.notificationType = nhType;
		notification.contentType = nhContentType;
		notification.contentIdentifier = nhContentIdentifier;

		// Takes the DbManager path only when the app is in the foreground, the manager was
		// obtained and a positive timestamp was parsed.
		if (Foreground.get().isForeground() && mDbManager != null && notification.receivedTimestamp > 0) {
			mDbManager.addOrUpdateNotification(notification, 0);
		} else {
			// When the app is in the background, the direct insert runs only for ids not already
			// in the table, so a redelivered push is not stored twice.
			if (!notificationAlreadyReceived(context, nhId)) {
				SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("samsung_training.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
				String[] notificationFields = new String[]{notification.title,
						notification.message,
						String.valueOf(notification.receivedTimestamp),
						String.valueOf(notification.read)};
				ContentValues values = new ContentValues();
				values.put("NOTIFICATION_ID", notification.notificationId);
				values.put("USER_ID", notification.userId);
				values.put("TITLE", notification.title);
				values.put("MESSAGE", notification.message);
				values.put("RECEIVED_TIMESTAMP", notification.receivedTimestamp);
				values.put("READ_TIMESTAMP", notification.readTimestamp);
				values.put("READ", notification.read);
				values.put("NOTIFICATION_TYPE", notification.notificationType);
				values.put("CONTENT_TYPE",notification.contentType);
				values.put("CONTENT_IDENTIFIER",notification.contentIdentifier);
				// insert returns -1 on failure, and that value then becomes the id that the tap
				// intent carries.
				long id = db.insert("NOTIFICATION", null, values);
				notification.setId(id);
				db.close();
			}
		}

		SharedPreferences settings =
				PreferenceManager.getDefaultSharedPreferences(context);
		// Set to true on every stored message, so the count is shown again in the action bar.
		boolean showNotificationCount = true;
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(
				"notification_count_on_action_bar",
				showNotificationCount);
		editor.apply();
		return notification;
	}

	/**
	 * Returns USER_ID from the first row of authentication, or null when the table is empty.
	 */
	private String getUserId(Context context) {
		String username = null;
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("samsung_training.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("Select * from authentication", null);
		if(cursor.getCount() > 0) {
			cursor.moveToFirst();
			username = cursor.getString(cursor.getColumnIndex("USER_ID"));
		}
		cursor.close();
		db.close();
		return username;
	}

	private boolean notificationAlreadyReceived(Context context, String nhId) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("samsung_training.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("Select count(*) from notification where notification_id = ?", new String[]{nhId});
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count >= 1;
	}

	/**
	 * Any row in authentication counts as logged in.
	 */
	private boolean hasAuthentication(Context context) {

		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("samsung_training.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("select count(*) from authentication", null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count >= 1;
	}

	private void sendNotification(Notification notification) {
		if (Foreground.get().isForeground()) {
			mClient.send(notification);
		} else {
			mNotificationManager = (NotificationManager) ctx
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent(ctx, MainActivity.class)
					.putExtra("notification_id", notification.getId())
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

			// Upper-casing with Locale.ROOT keeps the enum lookup independent of the device
			// locale. An unknown or null type throws here, so no system notification is posted.
			NotificationType notificationType = NotificationType.valueOf(notification.notificationType.toUpperCase(Locale.ROOT));

			// Discussion types carry discussionId and CONTENT carries resourceId and resourceType;
			// other types carry only notification_id.
			if (notificationType == NotificationType.DISCUSSION
					|| notificationType == NotificationType.DISCUSSIONQUESTION
					|| notificationType == NotificationType.DISCUSSIONTIP) {
				intent.putExtra("discussionId", notification.contentIdentifier);
			}

			if (notificationType == NotificationType.CONTENT) {
				intent.putExtra("resourceId",notification.contentIdentifier);
				intent.putExtra("resourceType",notification.contentType);
			}


			// With request code 0 and FLAG_CANCEL_CURRENT, any earlier pending intent is
			// cancelled, so a tap always delivers the latest extras.
			PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);

			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(ctx)
							.setSmallIcon(R.drawable.ic_launcher)
							.setContentTitle("Samsung Academy Now")
							.setStyle(new NotificationCompat.BigTextStyle()
									.bigText(stripHtml(notification.message)))
							.setContentText(stripHtml(notification.message))
							.setAutoCancel(true);

			mBuilder.setContentIntent(contentIntent);
			mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
		}
	}

	/**
	 * Renders the markup and keeps only its text; for example "<b>Hi</b> &amp; bye" becomes "Hi &
	 * bye".
	 */
	private String stripHtml(String html) {

		return Html.fromHtml(html).toString();

	}

}
