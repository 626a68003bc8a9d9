/*
 * Sets up log4j through LogConfigurator so that messages at DEBUG and above go to a rolling file
 * on external storage; nothing reaches that file until configure has run.
 */
package com.zenvelio.common.logger;

import android.os.Environment;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;

/**
 * ConfigureLog4J
 * 
 * Configures logging to a rolling file on external storage.
 */
public class ConfigureLog4J {

    public static void configure() {
        final LogConfigurator logConfigurator = new LogConfigurator();

        logConfigurator.setRootLevel(Level.DEBUG);
        final String logFileFullPath = Environment.getExternalStorageDirectory() + File.separator + "log.txt";
        logConfigurator.setUseFileAppender(true);
        logConfigurator.setFileName(logFileFullPath);
        logConfigurator.setMaxBackupSize(25);
        // 4194304 bytes is 4 MiB per file before rolling over, with up to 25 backups kept.
        logConfigurator.setMaxFileSize(4194304L);
        logConfigurator.setFilePattern("%d [%p] %m%n");
        logConfigurator.configure();
    }
}
