/*
 * Controls a floating clock service. A card asks for the overlay permission while it is missing,
 * and two buttons start or stop FloatingTimeService. onResume checks the permission again each
 * time the screen returns. requestOverlay asks for it through PermissionRequest and hides the card
 * once it is granted. startFloatService refuses to start without the permission; it shows a toast
 * and asks again. The static methods are the entry points for the listener classes set in
 * initActivity.
 */
package com.app.simple.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityFloatTimeBinding;
import com.app.simple.service.FloatingTimeService;
import com.app.simple.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import permission.PermissionRequest;

public class FloatTimeActivity extends BaseActivity<ActivityFloatTimeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        helper.titleBar(binding.toolbar);
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 54));
        binding.ctl.setSubtitle(stringDecrypt("", 54));
        binding.toolbar.setNavigationOnClickListener(new MultiActivityClickRouter(4, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.textview.setText(stringDecrypt("", 54));
        binding.qx.setText(stringDecrypt("", 54));
        binding.qx.setOnClickListener(new DispatchClickListener(3, this));
        binding.button1.setText(stringDecrypt("", 54));
        binding.button1.setOnClickListener(new ClickDispatchListener(2, this));
        binding.button2.setText(stringDecrypt("", 54));
        binding.button2.setOnClickListener(new TertiaryActivityClickRouter(2, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overlay permission is granted on a settings screen: look again on each return
        binding.qxCard.setVisibility(Settings.canDrawOverlays(context) ? View.GONE : View.VISIBLE);
    }

    private void requestOverlay() {
        // The card is hidden only when the callback reports all as true. Otherwise it stays
        // visible until a later onResume finds the permission granted.
        new PermissionRequest(this).permission(Manifest.permission.SYSTEM_ALERT_WINDOW).request((permissions, all) -> {
            if (all) {
                binding.qxCard.setVisibility(View.GONE);
            }
        });
    }

    public static void goBack(FloatTimeActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onButtonClick(FloatTimeActivity activity, View view) {
        activity.requestOverlay();
    }

    public static void startFloatService(FloatTimeActivity activity, View view) {
        // Starting the overlay service without the permission is refused: the user sees a toast
        // and the request is made again.
        if (!Settings.canDrawOverlays(activity.context)) {
            Toast.makeText(activity.context, stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
            activity.requestOverlay();
            return;
        }
        activity.startService(new Intent(activity.context, FloatingTimeService.class));
    }

    public static void stopFloatService(FloatTimeActivity activity, View view) {
        // No permission check is needed to stop. If the service isn't running, stopService simply
        // returns false.
        activity.stopService(new Intent(activity.context, FloatingTimeService.class));
    }

    /**
     * Character pairs become bytes. The first byte is XORed with 0x2b, and each later byte is
     * XORed with the previous decoded byte and with (length ^ 0x46) & 0xff. With 54 that key is
     * 0x36 ^ 0x46 = 0x70. Any exception yields an empty string.
     */
    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x46)&0xff;int p=data[0]^0x2b;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
}
