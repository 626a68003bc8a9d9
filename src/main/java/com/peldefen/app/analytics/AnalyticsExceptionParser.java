/*
 * Builds short crash descriptions for Google Analytics. Each one holds the signed-in user's id,
 * the thrown exception with its top stack frame, and the first com.peldefen frame found along the
 * cause chain, cut to 150 characters. The constructor injects DbManager through the App graph, so
 * a parser is ready to use as soon as it is built.
 */
package com.peldefen.app.analytics;

import com.google.android.gms.analytics.ExceptionParser;
import com.peldefen.app.App;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.DbManager;

import javax.inject.Inject;

public class AnalyticsExceptionParser implements ExceptionParser {

    @Inject
    DbManager mDbManager;

    public AnalyticsExceptionParser(App application) {
        application.inject(this);
    }

    @Override
    public String getDescription(String threadName, Throwable throwable) {
        Authentication auth = mDbManager.getExistingAuthentication();
        // With no stored authentication, the description starts with just ": ".
        String userId = "";
        if (auth != null) {
            userId = auth.userId;
        }

        String description = userId + ": " + getExceptionInfo(throwable, "", true) +
                             getCauseExceptionInfo(throwable.getCause());

        // For example, a 200-character description keeps only its first 150 characters.
        if (description.length() > 150) {
            description = description.substring(0, 150);
        }

        return description;
    }

    private String getCauseExceptionInfo(Throwable t) {
        String result = "";
        // Walks the cause chain until some cause has an app frame. For example, if cause A has
        // none and its cause B has one, the result is B's "@File.java:line".
        while(t != null && result.isEmpty()) {
            result = getExceptionInfo(t, "com.peldefen", false);
            t = t.getCause();
        }
        return result;
    }

    private String getExceptionInfo(Throwable t, String packageFilter, boolean includeExceptionNameInfo) {
        for (StackTraceElement element: t.getStackTrace()) {
            // The class name is lowercased before matching, so the filter must be lowercase, as
            // "com.peldefen" is. An empty filter matches the first frame, and an empty stack trace
            // returns "".
            String className = element.getClassName().toLowerCase();
            if (packageFilter.isEmpty() || (!packageFilter.isEmpty() && className.contains(packageFilter))) {
                String exceptionInfo =  (includeExceptionNameInfo) ? t.toString() : "";
                // A null file name or an unknown line number ends up in the text as "null" or a
                // negative number.
                String fileName = element.getFileName();
                String line = String.valueOf(element.getLineNumber());
                return exceptionInfo + "@" + fileName + ":" + line;
            }
        }
        return "";
    }
}
