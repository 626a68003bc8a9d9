/*
 * Feeds accelerometer events through a shadowed SensorManager into MotionDetector and records each
 * Motion it reports. With a threshold of 0.5, the four readings must give the expected sequence,
 * and stop must leave no sensor listener registered.
 */
package com.zenvelio.common.motion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotionDetectorTest {

    @Test
    public void readingsAreReportedMovingFromTheThresholdUpAndStillBelowIt() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Adding the shadow sensor gives the manager an accelerometer to hand to Accelerometer.
        shadowOf(sensors).addSensor(accelerometer);
        final List<Motion> reported = new ArrayList<>();
        MotionDetector detector = new MotionDetector(new Accelerometer(sensors));
        detector.registerListener(new IMotionListener() {
            public void onMotionReported(Motion motion) { reported.add(motion); }
        });

        detector.start(new MotionDetectorSettings(0.5));
        // Magnitudes 5, 5.5 (change 0.5, the threshold itself), 5.75, 5 (a drop of 0.75).
        float[][] readings = {{3, 4, 0}, {0, 0, 5.5f}, {0, 5.75f, 0}, {0, 0, 5}};
        for (float[] values : readings) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build());
        }
        detector.stop();

        // Trace: the first reading is reported STILL. From 5 to 5.5 the change equals 0.5 and
        // gives MOVING, so the threshold itself counts. From 5.5 to 5.75 the change is 0.25 and
        // gives STILL. From 5.75 to 5 the change is 0.75 and gives MOVING, so a drop counts like a
        // rise.
        assertEquals("[STILL, MOVING, STILL, MOVING]", reported.toString());
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }
}
