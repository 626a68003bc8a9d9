/*
 * Static logging facade that writes each message twice, once to the Android system log through
 * android.util.Log and once to the log4j file set up by ConfigureLog4J. The static initializer
 * runs that configuration the first time the class is used. Each level method passes the tag and
 * message through build, which prefixes the tag and current thread id. verboseI adds a switchable,
 * per-tag duplicate filter guarded by a lock on the shared last-message map.
 */
package com.zenvelio.common.logger;

import java.util.HashMap;

public class Logger {
	/**
	 * Off by default; while off, verboseI neither logs nor records anything in mLastLogs.
	 */
	private static Boolean mIsVerboseLogging = false;
    /**
     * Holds the last message passed to verboseI for each tag, across all threads.
     */
    private static HashMap<String, String> mLastLogs = new HashMap<String, String>();
    private static org.apache.log4j.Logger mLogger = org.apache.log4j.Logger.getLogger(Logger.class);

    static {
        ConfigureLog4J.configure();
    }

	public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
        mLogger.error(build(tag, message));
	}
    
	public static void e(String tag, String message, Throwable exception) {
        android.util.Log.e(tag, message, exception);
        mLogger.error(build(tag, message), exception);
	}

	public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
        mLogger.info(build(tag, message));
	}

	public static void i(String tag, String message, Throwable exception) {
        android.util.Log.i(tag, message, exception);
        mLogger.info(build(tag, message), exception);
	}
    
	public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
        mLogger.debug(build(tag, message));
	}
    
	public static void d(String tag, String message, Throwable exception) {
        android.util.Log.d(tag, message, exception);
        mLogger.debug(build(tag, message), exception);
	}
    
	public static void wtf(String tag, String message) {
        android.util.Log.wtf(tag, message);
        mLogger.fatal(build(tag, message));
	}
    
	public static void wtf(String tag, String message, Throwable exception) {
        android.util.Log.wtf(tag, message, exception);
        mLogger.fatal(build(tag, message), exception);
	}
    
    /**
     * A null or empty tag gets no prefix, and a null message adds nothing. Example: tag "Net",
     * thread 7, message "up" gives "Net - Thread ID: 7: up".
     */
    private static String build(String tag, String message) {
        String logMessage = "";

        if (tag != null && !tag.isEmpty()) {
            logMessage = tag + " - Thread ID: " + Thread.currentThread().getId() + ": ";
        }

        if (message != null) {
            logMessage += message;
        }

        return logMessage;
    }

    public static void setIsVerboseLogging(Boolean isVerboseLogging) {
        Logger.mIsVerboseLogging = isVerboseLogging;
    }

    public static Boolean getIsVerboseLogging() {
        return Logger.mIsVerboseLogging;
    }

    public static void verboseI(String tag, String infoMessage, Boolean isDuplicateMessageFiltered) {
        if (Logger.mIsVerboseLogging) {
            synchronized (Logger.mLastLogs) {
                String lastMessage = "";

                if (Logger.mLastLogs.containsKey(tag)) {
                    lastMessage = Logger.mLastLogs.get(tag);
                }

                // Logs when filtering is off, or when the message differs from the last one stored
                // for this tag; the ternary compares null messages without throwing.
                if (!isDuplicateMessageFiltered || !(lastMessage == null ? infoMessage == null : lastMessage.equals(infoMessage))) {
                    Logger.i(tag, infoMessage);
                }

                // Stored even when logging was skipped, so the filter always compares against the
                // latest message for the tag.
                Logger.mLastLogs.put(tag, infoMessage);
            }
        }
    }
}
