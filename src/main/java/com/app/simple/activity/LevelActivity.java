/*
 * Shows a spirit level driven by the accelerometer. The sensor is looked up once at creation and
 * listened to only while the screen is resumed. Each reading becomes roll and pitch angles in
 * degrees, which feed the level view and two text labels. Without an accelerometer a short toast
 * appears and no listener is ever registered.
 */
package com.app.simple.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Toast;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityLevelBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.fullScreen(true);
        helper.transparentBar();
        helper.init();
        binding.tvlHorz.setText(stringDecrypt("", 58));
        binding.tvlVertical.setText(stringDecrypt("", 58));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without this sensor; onResume checks the same
        // field before registering.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            Toast.makeText(context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (accelerometer != null) {
            // SENSOR_DELAY_UI asks for a rate suited to updating views rather than the fastest
            // one.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops readings while paused; this runs even when no registration happened.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The accelerometer reads +g along the axis pointing up: right side down gives x < 0, top down gives y < 0
        double roll = Math.toDegrees(Math.atan2(-x, Math.sqrt(y * y + z * z)));
        double pitch = Math.toDegrees(Math.atan2(-y, Math.sqrt(x * x + z * z)));
        binding.levelView.setAngle(roll, pitch);
        // Locale.ROOT keeps a dot as the decimal mark on every device locale; 12.345 shows as
        // 12.3°.
        binding.tvvHorz.setText(String.format(Locale.ROOT, "%.1f°", roll));
        binding.tvvVertical.setText(String.format(Locale.ROOT, "%.1f°", pitch));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x31)&0xff;int p=data[0]^0x4c;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
}
