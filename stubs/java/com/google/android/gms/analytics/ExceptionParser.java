/*
 * Local replacement of Google Play services' analytics ExceptionParser (the real library is not
 * served): turns a throwable into an exception hit's description.
 */
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable t);
}
