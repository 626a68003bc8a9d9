package com.zenvelio.common.io;

import android.util.Log;

import com.zenvelio.common.misc.DataValidator;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Utility class for performing folder related actions.
 */
public abstract class FolderUtil
{
    /**
     * Creates the directory named by this abstract pathname, including any necessary
     * but nonexistent parent directories. Note that if this operation fails it may
     * have succeeded in creating some of the necessary parent directories.
     * <p>
     * Same thing as File.mkdirs, but this method does it in a null-safe manner.
     * </p>
     * 
     * @param directory
     *            The directory to create.
     * 
     * @throws IllegalArgumentException
     *             If the directory is null.
     */
    public static void createDirectory(File directory)
    {
        DataValidator.throwIfNull(directory, "Directory cannot be null.");

        if (! directory.exists())
        {
            directory.mkdirs();
        }
    }

    /**
     * Deletes the directory and subdirectories named by this abstract pathname.
     * <p>
     * Same thing as File.delete, but this method does it in a null-safe manner.
     * </p>
     * 
     * @param directory
     *            The directory to delete.
     * 
     * @return
     *            Successful/Failure to delete directory.
     * 
     * @throws IllegalArgumentException
     *             If the directory is null.
     */
    public static boolean deleteDirectory(File directory)
    {
        // Stays false when the directory does not exist or is not a directory.
        boolean success = false;

        DataValidator.throwIfNull(directory, "Directory cannot be null.");

        if (directory.exists() && directory.isDirectory())
        {
            String[] files = directory.list();

            for (String file : files != null ? files : new String[0])
            {
                File child = new File(directory, file);

                // If the child is a directory, need to delete it too.
                if (child.isDirectory())
                {
                    // Call delete directory so the exists check is performed.
                    deleteDirectory(child);
                }
                else
                {
                    // Just delete the file because it exists.
                    child.delete();
                }
            }

            success = directory.delete();
        }

        return success;
    }

    /**
     * Finds a file based on the directory and file names.
     *
     *
     * @param directoryPath
     *              Relative root of the directory path.
     * @param fileName
     *              The file name or relative path to the file name.
     *
     * @return
     *          Null if not found - otherwise the file info.
     */
    public static File findFileInDirectory(String directoryPath, String fileName)
    {
        /**
         * Supports the following:
         * <ul>
         *     <li>cstm.pak</li>
         *     <li>cstm/cstm.pak</li>
         *     <li>js/scripts.js</li>
         * </ul>
         */
        String[] parts = fileName.split("/");
        int index = 0;

        while (index < parts.length - 1)
        {
            directoryPath += "/" + parts[index];
            index++;
        }

        final String adjustedPath = directoryPath;
        final String adjustedFileName = parts[parts.length - 1];

        File pack = new File(adjustedPath + "/" + adjustedFileName);
        String errMsg = adjustedFileName + " does not exist in " + adjustedPath;

        if (! pack.exists())
        {
            if (! adjustedFileName.contains("."))
            {
                File path = new File(adjustedPath);
                String[] paks = path.list(new FilenameFilter()
                {
                    @Override
                    public boolean accept(File dir, String filename)
                    {
                        return filename.startsWith(adjustedFileName + ".");
                    }
                });

                if (paks != null && paks.length != 0)
                {
                    pack = new File(adjustedPath + "/" + paks[0]);
                }
                else
                {
                    pack = null;
                    // TODO: avoid using android log in a library.
                    Log.e(FolderUtil.class.getSimpleName(), errMsg);
                }
            }
            else
            {
                pack = null;
                // TODO: avoid using android log in a library.
                Log.e(FolderUtil.class.getSimpleName(), errMsg);
            }
        }

        return pack;
    }
}
