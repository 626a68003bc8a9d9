/*
 * Backs up the app's default SharedPreferences to an encrypted file and restores them. storeValues
 * first records a creation timestamp under the caller's tag. It then turns every entry into a key,
 * a string value and a class-name type, serializes the group with Gson and encrypts it with the
 * password given to the constructor. retrieveValues undoes the decryption and JSON steps, and
 * applyValues writes the parsed entries back through a single editor. Failures while storing and
 * retrieving are logged, not thrown.
 */
package com.zenvelio.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zenvelio.common.io.CryptoUtil;
import com.zenvelio.common.logger.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class PreferenceSerializer implements IPreferenceSerializer
{
    /**
     * Passed to CryptoUtil both when encrypting in storeValues and when decrypting in
     * retrieveValues.
     */
    private final String mEncryptionPassword;

    /**
     * Read from by storeValues and written to by both storeValues and applyValues.
     */
    private SharedPreferences mDefaultPreferences;
    private final Gson mSerializer = new Gson();

    /**
     * Object used to serialize and deserialize android shared preference from/to file using JSON
     *
     * @param context            Current context
     * @param encyrptionPassword encryption password
     */
    public PreferenceSerializer(Context context, String encyrptionPassword)
    {
        mDefaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mEncryptionPassword = encyrptionPassword;
    }

    @Override
    public void storeValues(File output, String tag)
    {
        //Store date of creation
        SharedPreferences.Editor editor = mDefaultPreferences.edit();
        // Written before getAll, so the timestamp (four-digit year, month, day, an underscore,
        // then 24-hour hours, minutes and seconds) is part of the backup. apply updates the
        // in-memory preferences at once, so getAll below already sees it.
        editor.putString(tag, new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance()
                                                                                     .getTime()));
        editor.apply();

        Map<String, ?> preferences = mDefaultPreferences.getAll();
        PreferenceItemGroup group = new PreferenceItemGroup();

        if (preferences != null)
        {
            for (String key : preferences.keySet())
            {
                Object value = preferences.get(key);
                PreferenceItem item = new PreferenceItem();
                item.Key = key;
                item.Value = value.toString();
                // Type holds Class.toString(), such as "class java.lang.Integer". This is the same
                // form applyValues compares against to choose the put method.
                item.Type = value.getClass().toString();
                group.add(item);
            }
            try
            {
                String serial = mSerializer.toJson(group);
                String encrypted = CryptoUtil.encrypt(mEncryptionPassword, serial);
                // FileWriter truncates an existing output file, so each store replaces the
                // previous file content with the encrypted text.
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(output)))
                {
                    writer.write(encrypted);
                }
            }
            catch (Exception e)
            {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Logger.e(this.getClass().getName(), String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public PreferenceItemGroup retrieveValues(File input)
    {
        String plainText;
        // Stays null when the file does not exist or when any step below throws. applyValues
        // returns early on null, so the result can be passed straight to it.
        PreferenceItemGroup itemsGroup = null;
        try
        {
            //Load the file
            if (input.exists())
            {
                StringBuilder builder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new FileReader(input)))
                {
                    char[] buffer = new char[8192];//8K
                    int readed;
                    // read returns -1 at end of stream, which ends the loop. The whole file is
                    // collected first because decrypt takes the complete text.
                    while ((readed = reader.read(buffer, 0, buffer.length)) > 0)
                    {
                        builder.append(buffer, 0, readed);
                    }
                }
                plainText = CryptoUtil.decrypt(mEncryptionPassword, builder.toString());
                itemsGroup = mSerializer.fromJson(plainText, PreferenceItemGroup.class);
            }
        }
        catch (Exception e)
        {
            Logger.e(this.getClass().getName(), String.valueOf(e.getMessage()));
        }
        return itemsGroup;
    }

    @Override
    public void applyValues(PreferenceItemGroup preferenceItemGroup)
    {
        //Invalid preference item group
        if (preferenceItemGroup == null)
            return;
        // An empty group returns before an editor is created, so nothing is written.
        if (preferenceItemGroup.isEmpty())
            return;

        SharedPreferences.Editor editor = mDefaultPreferences.edit();

        for (PreferenceItem item : preferenceItemGroup.AllItems)
        {
            String key = item.Key;
            String value = item.Value;

            // Only Boolean, String, Long and Integer entries are restored; entries of any other
            // type, such as Float or string sets, are skipped. A value that fails to parse as a
            // number throws out of the loop before apply, so none of the group's entries are
            // written.
            if (item.Type.equals(Boolean.class.toString()))
                editor.putBoolean(key, Boolean.parseBoolean(value));
            if (item.Type.equals(String.class.toString()))
                editor.putString(key, String.valueOf(value));
            if (item.Type.equals(Long.class.toString()))
                editor.putLong(key, Long.parseLong(value));
            if (item.Type.equals(Integer.class.toString()))
                editor.putInt(key, Integer.parseInt(value));
        }
        // apply commits the whole batch to memory at once and writes it to disk asynchronously.
        editor.apply();
    }
}
