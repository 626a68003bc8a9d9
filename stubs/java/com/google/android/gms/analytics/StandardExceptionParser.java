/*
 * Local replacement of Google Play services' analytics StandardExceptionParser (the real library
 * is not served): "SimpleName: message (@Class:method:line) {thread}" from the throwable.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser implements ExceptionParser {

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    @Override
    public String getDescription(String threadName, Throwable t) {
        StringBuilder description = new StringBuilder(t.getClass().getSimpleName());
        if (t.getMessage() != null) {
            description.append(": ").append(t.getMessage());
        }
        // Uses t's own top frame here, whereas the Google Analytics parser takes the root cause
        // and prefers a frame in the app's packages.
        StackTraceElement[] trace = t.getStackTrace();
        if (trace.length > 0) {
            String className = trace[0].getClassName();
            description.append(" (@").append(className.substring(className.lastIndexOf('.') + 1))
                    .append(':').append(trace[0].getMethodName())
                    .append(':').append(trace[0].getLineNumber()).append(')');
        }
        if (threadName != null) {
            description.append(" {").append(threadName).append('}');
        }
        return description.toString();
    }
}
