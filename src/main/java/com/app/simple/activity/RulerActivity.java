/*
 * Shows a full-screen ruler whose scale, in pixels per unit, is set with a slider and kept in
 * SharedPreferences. The ruler and the slider both start from the stored float, or 2.54 when
 * nothing is saved. Each slider change rescales the ruler immediately, while the value is saved
 * only when a touch on the slider ends.
 */
package com.app.simple.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityRulerBinding;
import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;


public class RulerActivity extends BaseActivity<ActivityRulerBinding> {
    @Override
    public void initActivity(Bundle icicle) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.fullScreen(true);
        helper.transparentBar();
        helper.init();
        binding.rulerView.setUnitType(1);
        // The ruler and the slider read the same preference with the same 2.54 default, so they
        // agree when the screen opens.
        binding.rulerView.setPixelsPerUnit(getSharedPreferences(stringDecrypt("",92), MODE_PRIVATE).getFloat(stringDecrypt("",92), 2.54f));
        binding.seekbar.setValue(getSharedPreferences(stringDecrypt("",92), MODE_PRIVATE).getFloat(stringDecrypt("",92), 2.54f));
        Slider seekbar = binding.seekbar;
        // Every value change, from a drag or set in code, goes straight to the ruler through
        // handleSliderChange.
        seekbar.addOnChangeListener((slider, value, fromUser) -> handleSliderChange(slider, value, fromUser)); 
        binding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            // Shadows the activity's stringDecrypt inside this listener, so the preference name
            // and key in onStopTrackingTouch come from this variant's constants.
            public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x50)&0xff;int p=data[0]^0x6e;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}

            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }
            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Saving once per finished drag, with the asynchronous apply(), avoids writing
                // preferences on every intermediate slider value.
                getSharedPreferences(stringDecrypt("",32), MODE_PRIVATE).edit().putFloat(stringDecrypt("",32), slider.getValue()).apply();
            }
        }); 
    }
    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x1b)&0xff;int p=data[0]^0x6f;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
    

    void handleSliderChange(Slider slider, float value, boolean fromUser) {
        binding.rulerView.setPixelsPerUnit(value);
    }
    
}
