/*
 * Keeps per-user values (high scores, demo-module completion, the notification-cleared time) as
 * UserSetting rows found by a category and key through DbManager. Categories are built as prefix +
 * "/" + id, for example "scenario/42", or use the bare "notification" prefix. Writes through
 * DbManager.addOrUpdateUserSetting pass false as their last argument, and in-place edits set
 * synced to false before save(). mDbManager must be injected before any method is called.
 */
package com.peldefen.app.settings;

import android.text.TextUtils;
import android.util.Log;

import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.ScenarioProgress;
import com.peldefen.app.database.UserSetting;
import com.peldefen.app.xml.elements.ModuleElement;

import javax.inject.Inject;

public class UserSettingsProcessor {
	/**
	 * Injected by UserSettingsProcessor$$InjectAdapter; every method dereferences it.
	 */
	@Inject DbManager mDbManager;
	
	
	/**
	 * Seeds scenario progress from a high-score setting. The key match ignores case, and the
	 * category must contain a "/" so the id can be read from index 1: "scenario/42" gives id "42".
	 * An existing progress row is left untouched. A new row is marked 100 percent complete and
	 * takes its score from setting.value, which must parse as an int.
	 */
	public void process(UserSetting setting){
		if(setting.key.toLowerCase().contains("highscore")){
			String[] values = setting.category.split("/");
			String id = values[1];
			ScenarioProgress progress = mDbManager.getScenarioProgressById(id);
			
			if(progress == null){
				progress = new ScenarioProgress();
				progress.ScenarioId = id;
				progress.PercentComplete = 100;
				progress.Score = Integer.parseInt(setting.value);
				
				mDbManager.addOrUpdateScenarioProgress(progress);
			}
			
			
		}
	}
	
	
	public static final String PRODUCT_DEMO_PREPEND = "demo";
	static final String SCENARIO_PREPEND = "scenario";
	static final String NOTIFICATION_PREPEND = "notification";
	
	static final String NOTIFICATION_CLEARED_TIMESTAMP = "notifications_cleared_timestamp";
	
	static final String COMPLETED = "completed";
	
	/**
	 * Records a score under the module's high-score setting. Only the types "demo" and "scenario"
	 * get a prefix, so any other type is stored under "/" + id. A missing setting is created with
	 * the score as given. A stored "highscore" key is raised only when the new score is higher:
	 * stored "80" with score "95" becomes "95", while "70" leaves it at 80. A non-numeric value is
	 * logged, and the setting is saved unchanged.
	 */
	public void process(ModuleElement module, String score)
	{
		String prepend = "";
		
		if(module.Type.equals(PRODUCT_DEMO_PREPEND))
		{
			prepend = PRODUCT_DEMO_PREPEND;			
		}
		else if(module.Type.equals(SCENARIO_PREPEND))
		{
			prepend = SCENARIO_PREPEND;
		}
		
		UserSetting highScoreSetting = mDbManager.findUserSetting(prepend+"/"+module.Id, "highscore");
		
		if(highScoreSetting == null)
		{
			mDbManager.addOrUpdateUserSetting(prepend+"/"+module.Id, "highscore",
					score, false);
		}
		else
		{
			if (highScoreSetting.key.toLowerCase().equals("highscore"))
			{
				try
				{
					int currentHigh = Integer.parseInt(highScoreSetting.value);
					int newScore = Integer.parseInt(score);
	
					if (newScore > currentHigh)
					{
						highScoreSetting.value = String.valueOf(newScore);
						highScoreSetting.synced = false;
					}
				}
				catch(Exception ex)
				{
					Log.e(this.getClass().getName(), String.valueOf(ex.getMessage()));
				}
			}
			else
			{
				highScoreSetting.value = score;
				highScoreSetting.synced = false;
			}
			
			
			highScoreSetting.save();
		}		
	}
	
	/**
	 * Reads only the "scenario" prefix and returns 0 when no setting exists. The stored value must
	 * parse as an int.
	 */
	public int getHighScoreForScenario(ModuleElement scenario){
		UserSetting setting = mDbManager.findUserSetting(SCENARIO_PREPEND+"/"+scenario.Id, "highscore");
		
		if(setting == null)
			return 0;
		
		return Integer.parseInt(setting.value);
	}
	
	/**
	 * Uses the module name both in the category "demo/<module>" and as the key, with the value
	 * "completed". Null or empty names are ignored.
	 */
	public void setDemoModuleCompleted(String module){
		if (!TextUtils.isEmpty(module)){
			mDbManager.addOrUpdateUserSetting(PRODUCT_DEMO_PREPEND+"/"+module, module, COMPLETED, false);
		}
	}
	
	/**
	 * Stores under the same "demo/<module>" category as setDemoModuleCompleted, keyed by the
	 * feature instead.
	 */
	public void setDemoModuleFeatureCompleted(String module, String feature)
	{
		if (!TextUtils.isEmpty(module))
		{
			mDbManager.addOrUpdateUserSetting(PRODUCT_DEMO_PREPEND+"/"+module, feature, COMPLETED, false);
		}
	}
	
	public void setNotificationCleardTimestamp(long timestamp)
	{
		UserSetting setting = mDbManager.findUserSetting(NOTIFICATION_PREPEND,
				NOTIFICATION_CLEARED_TIMESTAMP);
		
		if (setting == null)
		{
			mDbManager.addOrUpdateUserSetting(NOTIFICATION_PREPEND, NOTIFICATION_CLEARED_TIMESTAMP, String.valueOf(timestamp), false);
		}
		else
		{
			setting.value = String.valueOf(timestamp);
			setting.synced = false;
			setting.save();
		}		
	}
	
	/**
	 * Returns 0 when the timestamp has never been set; otherwise parses the stored decimal string.
	 */
	public long getNotificationCleardTimestamp()
	{
		UserSetting setting = mDbManager.findUserSetting(NOTIFICATION_PREPEND,
				NOTIFICATION_CLEARED_TIMESTAMP);
		
		if (setting == null)
		{
			return 0;
		}
		
		return Long.parseLong(setting.value);
	}	
}
