package com.peldefen.app.utils;

import android.util.Log;

import com.zenvelio.common.io.FolderUtil;
import com.zenvelio.common.io.ZipUtil;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.lingala.zip4j.progress.ProgressMonitor;

@Singleton
public class UnzipUtil {
    @Inject
    public UnzipUtil() {
    }

    /**
     * Returns false instead of throwing. Every failure, including an interrupt during polling, is
     * logged and reported as false.
     */
    public boolean unzipFile(String zipFile, String extractDirectory, boolean deleteZipFile) {
        boolean unzipSuccess = true;

        try {
            File downloadedFile = new File(zipFile);
            //Validating whether downloaded file is in zip format
            if (downloadedFile.getName().toLowerCase().contains(".zip")) {
                //Validating the file exists.

                if (downloadedFile.exists()) {
                    //Unzip the file at the given location
                    File directory = new File(extractDirectory);

                    // Removes the old target directory first, so files from earlier extractions do
                    // not remain.
                    if (directory.exists()) {
                        FolderUtil.deleteDirectory(directory);
                    }
                    ProgressMonitor progressMonitor = ZipUtil.Unzip(new File(zipFile), extractDirectory);
                    // Blocks the calling thread and polls every 500 ms until zip4j leaves
                    // STATE_BUSY.
                    while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
                        Thread.sleep(500);
                    }

                    if (progressMonitor.getException() != null) {
                        Log.e("Unzipping Failed", progressMonitor.getException() + " + Current Op: " + progressMonitor.getCurrentOperation());
                    }

                    //Deleting the downloaded zip file if requested, whether or not unzipping succeeded.
                    if (deleteZipFile) {
                        downloadedFile.getCanonicalFile().delete();
                    }

                    //Marking the unzipping as failed if an error occurred.
                    if (progressMonitor.getException() != null) {
                        unzipSuccess = false;
                    }
                } else {
                    //Throwing exception that downloaded file does not exist.
                    throw new Exception("File does not exist to unzip!");
                }
            } else {
                //Throwing exception that downloaded file is not zip.
                throw new Exception("Downloaded file is not a zip file!");
            }

        } catch (Exception ex) {
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.e(this.getClass().getName(), String.valueOf(ex.getMessage()), ex);
            unzipSuccess = false;
        }
        return unzipSuccess;
    }
}
