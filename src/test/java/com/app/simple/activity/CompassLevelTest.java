/*
 * Drives the compass and level screens with fake sensors from Robolectric's sensor manager shadow.
 * Each test registers the sensor it needs before the activity is built, because the activity looks
 * for sensors during setup. Events are pushed to every registered listener, and the tests then
 * check the views on screen. The compass test with no sensor registered checks the toast and that
 * no listener is registered.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompassLevelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One sensor manager shadow per test instance; sensors added through it are the ones the
     * activities find.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    private Sensor addSensor(int type) {
        // Creates a sensor of the given type and adds it, so a default sensor lookup for that type
        // returns it.
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float... values) {
        // Every event goes to all listeners with the same fixed timestamp of 1, so the tests rely
        // only on the values.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build());
    }

    @Test
    public void compassTurnsToTheHeadingTheOrientationSensorGives() {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class,
                new Intent(app, CompassActivity.class).putExtra("", "")).setup().get();
        assertTrue(sensors.hasListener(activity, orientation));

        // A heading of -90 is wrapped into the 0–360 range: -90 + 360 = 270.
        send(orientation, -90f, 0f, 0f);
        assertEquals(270f, activity.binding.compass.getDirection(), 0.001f);
        assertTrue(activity.binding.direction.getText().toString().endsWith(" 270°"));

        // 359.6 is rounded for display to 360, which wraps to 0, so the label ends in " 0°".
        send(orientation, 359.6f, 0f, 0f);
        assertTrue(activity.binding.direction.getText().toString().endsWith(" 0°"));
    }

    @Test
    public void compassWithoutSensorSaysSoAndListensToNothing() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class,
                new Intent(app, CompassActivity.class).putExtra("", "")).setup().get();
        assertNotNull(ShadowToast.getLatestToast());
        // With no orientation sensor, setup shows a toast and registers the activity for no sensor
        // at all.
        assertFalse(sensors.hasListener(activity));
    }

    @Test
    public void levelShowsTheTiltTheAccelerometerGives() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class,
                new Intent(app, LevelActivity.class).putExtra("", "")).setup().get();

        // A nearly vertical gravity vector with only 0.05 on x and y counts as level.
        send(accelerometer, 0.05f, 0.05f, 9.81f);
        assertTrue(activity.binding.levelView.isLevel());

        // Right side 30° down, top 0° down
        float g = 9.81f;
        // x = -9.81·sin 30° ≈ -4.905 and z = 9.81·cos 30° ≈ 8.496 give a 30.0° horizontal tilt.
        // The 0.5 on y against about 9.81 of total gravity gives asin(0.5 / 9.81) ≈ 2.9°, shown as
        // -2.9°.
        send(accelerometer, (float) (-g * Math.sin(Math.toRadians(30))), 0.5f, (float) (g * Math.cos(Math.toRadians(30))));
        assertFalse(activity.binding.levelView.isLevel());
        assertEquals("30.0°", activity.binding.tvvHorz.getText().toString());
        assertEquals("-2.9°", activity.binding.tvvVertical.getText().toString());
    }
}
