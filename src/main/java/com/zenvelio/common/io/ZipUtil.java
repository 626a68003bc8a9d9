package com.zenvelio.common.io;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * Responsible for creating and managing zip files.
 */
public abstract class ZipUtil
{
    private static final int ZIP_BUFFER_SIZE = 1024;

    /**
     * Unzips a .zip file to a target directory.
     * 
     * @param file
     *            The .zip file.
     * @param targetDirPath
     *            The absolute path to the target directory
     * 
     * @return
     *            Contains the unzip status and errors.
     * 
     * @throws Exception
     *             Unzip failed.
     */
    public static ProgressMonitor Unzip(File file, String targetDirPath) throws Exception
    {
        ZipFile zipFile = new ZipFile(file);
        zipFile.setRunInThread(true);

        zipFile.extractAll(targetDirPath);

        return zipFile.getProgressMonitor();
    }
}
