/*
 * Writes a strings file and a manifest under the app's content folder and reads them back through
 * a ContentReader with one internal source. After loadStringsFile, strings are looked up by name,
 * with XML entities decoded and inline tags dropped from the text. A string without a name is not
 * found by its text. The manifest is opened from the language folder beneath the given path.
 */
package com.zenvelio.common.resourceManager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zenvelio.common.resourceManager.provider.BasicDirectoryProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ContentReaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void write(String path, String text) throws Exception {
        // Paths are relative to the content folder inside the app's files directory; missing
        // parent folders are created first.
        File file = new File(app.getFilesDir(), "content/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void contentIsReadFromTheLanguageFolderOfItsPath() throws Exception {
        write("strings/en/strings.xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + "    <string name=\"title\">Tom &amp; Jerry &lt;3</string>\n"
                + "    <string name=\"next\">Next</string>\n"
                + "    <string name=\"bold\">Tap <b>Next</b> now</string>\n"
                + "    <string>no key</string>\n</resources>\n");
        write("scenario/s1/en/manifest.xml", "<manifest/>");
        ContentReader reader = new ContentReader();
        // The strings file name passed here matches the file written above under strings/en.
        reader.addSource(Source.Internal, new InternalStorageAccessor(new BasicDirectoryProvider(app), "media", "strings.xml", null));

        reader.loadStringsFile(ReadOptions.createInternal("strings"));
        assertEquals("Tom & Jerry <3", reader.readString("title"));
        assertEquals("Next", reader.readString("next"));
        assertEquals("Tap Next now", reader.readString("bold"));
        // A miss returns the fixed text STRING NOT FOUND rather than null or an exception.
        assertEquals("STRING NOT FOUND", reader.readString("no key"));

        BufferedReader manifest = new BufferedReader(new InputStreamReader(
                reader.readManifest(ReadOptions.createInternal("scenario/s1"), "manifest.xml")));
        assertEquals("<manifest/>", manifest.readLine());
        manifest.close();
    }
}
