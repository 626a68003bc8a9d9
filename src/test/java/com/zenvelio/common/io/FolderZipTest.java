/*
 * Builds a small zip in the app's files folder and unpacks it with ZipUtil into a nested target
 * folder. It then checks FolderUtil lookups and recursive deletion on the unpacked tree. Unzip
 * returns a zip4j ProgressMonitor, so the test polls its state before reading the result.
 */
package com.zenvelio.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.lingala.zip4j.progress.ProgressMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FolderZipTest {

    @Test
    public void unzippedFilesAreFoundByNameWithoutExtensionAndDeletedWithTheirFolder() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(dir, "module.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        for (String name : new String[] {"manifest.xml", "media/a_icon.png", "media/demo/index.html"}) {
            out.putNextEntry(new ZipEntry(name));
            // Each entry holds its own name as content; only the paths matter to the checks.
            out.write(name.getBytes("UTF-8"));
            out.closeEntry();
        }
        out.close();
        File target = new File(dir, "content/scenario/s1/en");
        // The nested target is created first; its top folder, content, is what gets deleted at the
        // end.
        FolderUtil.createDirectory(target);

        ProgressMonitor progress = ZipUtil.Unzip(zip, target.getPath());
        // Polls in 20 ms steps for at most five seconds; on timeout the result check fails instead
        // of the test hanging.
        long deadline = System.currentTimeMillis() + 5000;
        while (progress.getState() == ProgressMonitor.STATE_BUSY && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(ProgressMonitor.RESULT_SUCCESS, progress.getResult());

        String media = target.getPath() + "/media";
        // A bare name without its extension finds a_icon.png, a name with a subfolder and
        // extension is matched as given, and an absent name gives null.
        assertEquals(new File(media, "a_icon.png"), FolderUtil.findFileInDirectory(media, "a_icon"));
        assertEquals(new File(media, "demo/index.html"), FolderUtil.findFileInDirectory(media, "demo/index.html"));
        assertNull(FolderUtil.findFileInDirectory(media, "b_icon"));

        // Deleting the top folder must remove the whole tree of folders and files beneath it and
        // report true.
        assertTrue(FolderUtil.deleteDirectory(new File(dir, "content")));
        assertFalse(new File(dir, "content").exists());
    }
}
