/*
 * Collects Runnable events keyed by integer time and returns them in time order to
 * UITimelineRunner.
 */
package com.peldefen.app.timeline;

import com.zenvelio.common.misc.DataValidator;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;

public class Timeline
{
    private final AbstractList<TimelineMoment> mMoments = new ArrayList<>();

    public Timeline() {
    }

    public void addMoment(int time, Runnable event) {
        addMoment(new TimelineMoment(time, event));
    }

    public void addMoment(TimelineMoment moment) {
        DataValidator.throwIfNull(moment, "Cannot add null moment.");
        mMoments.add(new TimelineMoment(moment.Time, moment.Event));
    }

    public Iterable<TimelineMoment> getOrderedMoments() {
        // Collections.sort is stable, so moments with equal times keep the order they were added
        // in; the list returned is the internal one, re-sorted in place on each call.
        Collections.sort(mMoments);
        return mMoments;
    }
}
