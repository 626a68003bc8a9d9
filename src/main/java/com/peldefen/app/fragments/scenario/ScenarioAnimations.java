/*
 * Plays the entrance, exit and score animations of a scenario screen on views the caller supplies.
 * Every method follows the same three steps: load a fresh Animation from an XML resource through
 * the injected context, set its start offset and duration from the arguments, then start it on the
 * view. The injected context must be set before any method is called. Several methods share a
 * resource: the begin button and summary entrance both use the slide-in-fade-in overshoot, and the
 * approach and question entrances both use the plain slide-in overshoot.
 */
package com.peldefen.app.fragments.scenario;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peldefen.app.R;

import javax.inject.Inject;

public class ScenarioAnimations {

    /**
     * Used only to load animation resources, so it must be injected before the first animate call.
     */
    @Inject
    Context mContext;

    public void animateBeginButtonIn(View view, int duration, int offset) {
        // A new Animation is loaded on each call, so two views animated at once never share timing
        // state.
        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right_fade_in_overshoot);
        // Delay in milliseconds before the animation starts, counted from the startAnimation call.
        inAnim.setStartOffset(offset);
        // Replaces the duration the resource declares; with duration 300 and offset 200 the
        // animation runs from 200 ms to 500 ms after the call.
        inAnim.setDuration(duration);

        // A view holds one Animation at a time, so starting this replaces any animation already
        // set on the view.
        view.startAnimation(inAnim);
    }

    public void animateSpeechBubbleIn(View view, int duration, int offset) {
        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_in_bottom_left_overshoot);
        inAnim.setStartOffset(offset);
        inAnim.setDuration(duration);

        view.startAnimation(inAnim);
    }

    public void animateSpeechBubbleOut(View view, int duration, int offset) {
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_out_bottom_left);
        outAnim.setStartOffset(offset);
        outAnim.setDuration(duration);

        view.startAnimation(outAnim);
    }

    public void animatePersonOut(View view, int duration, int offset) {
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        outAnim.setStartOffset(offset);
        outAnim.setDuration(duration);

        view.startAnimation(outAnim);
    }

    public void animatePersonIn(View view, int duration, int offset) {
        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        inAnim.setStartOffset(offset);
        inAnim.setDuration(duration);

        view.startAnimation(inAnim);
    }

    public void animateApproachIn(View view, int duration, int offset) {
        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right_overshoot);
        inAnim.setStartOffset(offset);
        inAnim.setDuration(duration);

        view.startAnimation(inAnim);
    }

    public void animateQuestionIn(View view, int duration, int offset) {
        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right_overshoot);
        inAnim.setStartOffset(offset);
        inAnim.setDuration(duration);

        view.startAnimation(inAnim);
    }

    public void animateSummaryOut(View view, int duration, int offset) {
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right_fade_out);
        outAnim.setStartOffset(offset);
        outAnim.setDuration(duration);

        view.startAnimation(outAnim);
    }

    public void animateSummaryIn(View view, int duration, int offset) {
        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right_fade_in_overshoot);
        inAnim.setStartOffset(offset);
        inAnim.setDuration(duration);

        view.startAnimation(inAnim);
    }

    public void animateScoreUpdate(View view, int duration, int offset) {
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_down_overshoot);
        outAnim.setStartOffset(offset);
        outAnim.setDuration(duration);

        view.startAnimation(outAnim);
    }

    public void animateScoreUpdate2(View view, int duration, int offset) {
        // Same flow as animateScoreUpdate but with the second scale-down resource, letting two
        // score views animate differently.
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_down_overshoot2);
        outAnim.setStartOffset(offset);
        outAnim.setDuration(duration);

        view.startAnimation(outAnim);
    }

    public void animateScoreUpdateContinue(View view, int duration, int offset) {
        // Exit for the score view, sliding toward the bottom-left and reusing the caller's timing.
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom_left);
        outAnim.setStartOffset(offset);
        outAnim.setDuration(duration);

        view.startAnimation(outAnim);
    }
}
