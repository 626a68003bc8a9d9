/*
 * Receives tick and finish notifications from UITimelineRunner, which also implements it.
 */
package com.peldefen.app.timeline;

public interface ITimelineRunnerListener {
    void onTimelineFinished();
    void onTimelineTicked();
}
