package com.app.simple.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Toast;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityCompassBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

public class CompassActivity extends BaseActivity<ActivityCompassBinding> implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor orientation;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.fullScreen(true);
        helper.transparentBar();
        helper.init();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientation == null) {
            Toast.makeText(context, stringDecrypt("", 47), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orientation != null) {
            sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0]: azimuth, degrees clockwise from magnetic north
        float azimuth = ((event.values[0] % 360) + 360) % 360;
        binding.compass.setDirection(azimuth);
        binding.direction.setText(String.format(Locale.ROOT, "%s %d°", directionName(azimuth), Math.round(azimuth) % 360));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // One of the eight compass points, starting at north and going clockwise
    private static String directionName(float azimuth) {
        String[] names = {stringDecrypt("", 47), stringDecrypt("", 47), stringDecrypt("", 47), stringDecrypt("", 47),
                stringDecrypt("", 47), stringDecrypt("", 47), stringDecrypt("", 47), stringDecrypt("", 47)};
        return names[Math.round(azimuth / 45f) % 8];
    }

    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x2d)&0xff;int p=data[0]^0x5a;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
}
