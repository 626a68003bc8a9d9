/*
 * Custom metric slot numbers for analytics hits; getValue gives the index AnalyticsManager passes
 * to setCustomMetric.
 */
package com.peldefen.app.analytics;

public enum CustomMetrics {
    DAYS_SINCE_FIRST_SESSION(1),
    ATTEMPT_LENGTH(2),
    NOTIFICATION_COUNT(3);

    private final int value;

    CustomMetrics(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
