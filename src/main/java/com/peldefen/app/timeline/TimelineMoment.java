/*
 * Immutable pairing of an integer time with a Runnable, ordered by time alone so Timeline can sort
 * moments.
 */
package com.peldefen.app.timeline;

import android.support.annotation.NonNull;

import com.zenvelio.common.misc.DataValidator;

public class TimelineMoment implements Comparable<TimelineMoment> {
    public final int Time;
    public final Runnable Event;

    public TimelineMoment(int time, Runnable event) {
        DataValidator.throwIfNull(event, "Event cannot be null.");
        Time = time;
        Event = event;
    }

    @Override
    public int compareTo(@NonNull TimelineMoment another) {
        // Compares explicitly rather than subtracting, so extreme times cannot overflow; equal
        // times or the same instance give 0, and 200 against 300 gives -1.
        int result = 0;

        if (this != another) {
            if (Time < another.Time) {
                result = -1;
            } else if (Time > another.Time) {
                result = 1;
            }
        }

        return result;
    }
}
