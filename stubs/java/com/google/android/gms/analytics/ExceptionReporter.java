/*
 * Local replacement of Google Play services' analytics ExceptionReporter (the real library is not
 * served): sends a fatal exception hit through the tracker, then hands on to the previous handler.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker mTracker;
    private final Thread.UncaughtExceptionHandler mOriginalHandler;
    private ExceptionParser mExceptionParser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        mTracker = tracker;
        mOriginalHandler = originalHandler;
        mExceptionParser = new StandardExceptionParser(context, null);
    }

    public ExceptionParser getExceptionParser() {
        return mExceptionParser;
    }

    public void setExceptionParser(ExceptionParser exceptionParser) {
        mExceptionParser = exceptionParser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        mTracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(mExceptionParser.getDescription(thread != null ? thread.getName() : null, throwable))
                .setFatal(true)
                .build());
        if (mOriginalHandler != null) {
            mOriginalHandler.uncaughtException(thread, throwable);
        }
    }
}
