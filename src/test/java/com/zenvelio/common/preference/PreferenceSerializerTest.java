/*
 * Checks how PreferenceSerializer round-trips the default shared preferences through a backup file
 * guarded by a password. The first test stores values of four types, then clears and changes them.
 * It retrieves and applies the backup and expects the stored values back, plus a date under the
 * key given to storeValues. The second expects null from retrieveValues for a different password
 * or a missing file.
 */
package com.zenvelio.common.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreferenceSerializerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final File backup = new File(app.getFilesDir(), "prefs.bak");

    @Test
    public void storedPreferencesComeBackEncryptedAndAreApplied() throws Exception {
        prefs.edit().putString("user", "ann").putInt("level", 3).putLong("since", 1234567890123L)
                .putBoolean("sound", true).commit();
        new PreferenceSerializer(app, "pass-8ch").storeValues(backup, "backupDate");
        // The plain value must not appear anywhere in the backup's text.
        assertFalse(new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8).contains("ann"));

        // Clearing and then writing other values means only applyValues can bring the originals
        // back; level shows that an existing key is overwritten.
        prefs.edit().clear().putString("user", "bob").putInt("level", 9).commit();
        PreferenceSerializer serializer = new PreferenceSerializer(app, "pass-8ch");
        PreferenceItemGroup group = serializer.retrieveValues(backup);
        assertNotNull(group);
        serializer.applyValues(group);

        assertEquals("ann", prefs.getString("user", null));
        assertEquals(3, prefs.getInt("level", 0));
        assertEquals(1234567890123L, prefs.getLong("since", 0));
        assertTrue(prefs.getBoolean("sound", false));
        // The date key must be present after apply, as eight digits, an underscore and six digits.
        assertTrue(prefs.getString("backupDate", "").matches("\\d{8}_\\d{6}"));
    }

    @Test
    public void aWrongPasswordOrAMissingFileRetrievesNothing() {
        prefs.edit().putString("user", "ann").commit();
        new PreferenceSerializer(app, "pass-8ch").storeValues(backup, "backupDate");

        assertNull(new PreferenceSerializer(app, "other-pw").retrieveValues(backup));
        assertNull(new PreferenceSerializer(app, "pass-8ch").retrieveValues(new File(app.getFilesDir(), "none")));
    }
}
