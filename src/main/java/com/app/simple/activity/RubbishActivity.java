/*
 * Runs a lookup screen. The keyboard's search action sends an HttpRequest whose URL is a fixed
 * prefix plus the typed text, parses the JSON reply with Gson and reveals a card showing two
 * values from a nested object. An empty query sets an error on the input layout instead, and the
 * next edit clears it. A toolbar star item, id 1, adds or removes the intent's string extra in a
 * JSON list kept in SharedPreferences. onCreateOptionsMenu picks the star icon from that stored
 * list, and onOptionsItemSelected rewrites the list.
 */
package com.app.simple.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityRubbishBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class RubbishActivity extends BaseActivity<ActivityRubbishBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    @Override
    public void initActivity(Bundle icicle) {
        // ImmersionBar only collects these settings; none of them take effect until init() runs.
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        helper.titleBar(binding.toolbar);
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();
        // The toolbar must be the support action bar so that the item added in onCreateOptionsMenu
        // appears on it.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",43));
        binding.ctl.setSubtitle(stringDecrypt("",43));
        binding.toolbar.setNavigationOnClickListener(view -> backClick(view));
        Utils.setBottomViewPadding(binding.linear, 10);
        // Any edit hides the error that handleEditorAction sets for an empty query, so the message
        // lasts only until the user types again.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() { 
                @Override 
                public void onTextChanged(CharSequence s, int start, int before, int count) { 
                    binding.textInputLayout.setErrorEnabled(false); 
                } 
                @Override 
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
                } 
                @Override 
                public void afterTextChanged(Editable s) { 
                } 
            });
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            return handleEditorAction(v, actionId, event);
        });
        // The end icon replaces the whole field content with the text returned by Utils.paste,
        // rather than inserting it at the cursor.
        binding.textInputLayout.setEndIconOnClickListener(view -> pasteClick(view));
    }
    /**
     * Reads the key two characters per byte, using each character's position in a lookup string as
     * a 4-bit half. It then chains XOR over the bytes: each output byte is the input byte XOR the
     * previous output XOR a mask derived from length. The first byte is XORed with its own
     * constant. Any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x44)&0xff;int p=data[0]^0x52;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
    

    void backClick(View view) {
        onBackPressed();
    }
    

    void pasteClick(View view) {
        binding.textInputEditText.setText(Utils.paste(context));
    }
    

    /**
     * Returns true only for IME_ACTION_SEARCH, so that action is consumed whether or not a request
     * goes out; every other action returns false and keeps its default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { 
            // search 
            if(!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))){
                // When Utils.isVPNConnected reports a VPN, no request is made and no feedback is
                // shown, yet the search action still counts as handled.
                if (!Utils.isVPNConnected(context)) { 
                    HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
                    // The typed text is appended to the prefix exactly as entered.
                    request.url = stringDecrypt("",43)+binding.textInputEditText.getText();
                    request.build().execute(new StringCallback() { 

                            // This method shadows the activity's stringDecrypt inside the
                            // callback, so the lookups in onResponse use this variant with its own
                            // constants.
                            public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x24)&0xff;int p=data[0]^0x46;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
 
                            @Override 
                            public void onError(Call httpCall, Exception e, int id) { 
                                // Utils.loadDialog is dismissed on both the error path and the
                                // response path.
                                Utils.loadDialog.dismiss();
                            } 
 
                            @Override 
                            public void onResponse(String response, int id) { 
                                Utils.loadDialog.dismiss();
                                try { 
                                    HashMap<String, Object> result = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType()); 
                                    
                                    // Gson returns a nested JSON object as a generic map, not a
                                    // HashMap. Serialising that value and parsing it again with
                                    // the HashMap TypeToken gives a map of the declared type.
                                    HashMap<String, Object> map = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(result.get(stringDecrypt("",72))), new TypeToken<HashMap<String, Object>>(){}.getType()); 
                                    // Starting the delayed transition before changing visibility
                                    // lets AutoTransition animate the card into view.
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.cardview.setVisibility(View.VISIBLE);
                                    // The cast holds only for JSON string values, which Gson reads
                                    // as String.
                                    binding.textview1.setText((CharSequence) map.get(stringDecrypt("",72)));
                                    binding.textview2.setText((CharSequence) map.get(stringDecrypt("",72)));
                                } catch (JsonSyntaxException | NullPointerException e) { 
                                    e.printStackTrace(); 
                                } 
                            } 
                        });
                } 
            }else{
                binding.textInputLayout.setErrorEnabled(true); 
                binding.textInputLayout.setError(stringDecrypt("",43));
            }
            return true; 
        } 
        return false; 
    }
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 
        1) { 
                // The list is parsed fresh from SharedPreferences on every tap, so the stored JSON
                // is the only record of the starred state.
                ArrayList<HashMap<String, Object>> list = ( ArrayList<HashMap<String, Object>>)GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("",43), Context.MODE_PRIVATE).getString(stringDecrypt("",43), 
            stringDecrypt("",43)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            if(ItemOnClick.containsName(list,getIntent().getStringExtra(stringDecrypt("",43)))){
                ItemOnClick.removeItemByName(list,getIntent().getStringExtra(stringDecrypt("",43)));
                item.setTitle(stringDecrypt("",43)).setIcon(R.drawable.twotone_star_24); 
            }else{
                HashMap<String, Object> entry = new HashMap<>();
                entry.put(stringDecrypt("",43),getIntent().getStringExtra(stringDecrypt("",43)));
                // New entries go to index 0, so the most recently starred name heads the list.
                list.add((0),entry);
                item.setTitle(stringDecrypt("",43)).setIcon(R.drawable.twotone_star_s_24); 
            }
            // The whole list, modified, is written back through ListPrefsOutline.saveJsonList.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list,context.getSharedPreferences(stringDecrypt("",43), Context.MODE_PRIVATE).edit(),stringDecrypt("",43));
        }
        // Reaching super for every item keeps default handling for items other than id 1.
        return super.onOptionsItemSelected(item);
    }
    

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The star's filled or outlined icon mirrors whether the stored list already contains the
        // intent extra, the same test onOptionsItemSelected uses to toggle.
        if(ItemOnClick.containsName((ArrayList<HashMap<String, Object>>)GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("",43), Context.MODE_PRIVATE).getString(stringDecrypt("",43), 
        stringDecrypt("",43)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()),getIntent().getStringExtra(stringDecrypt("",43)))){
            menu.add(0, 1, 0, stringDecrypt("",43)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS); 
        }else{
            menu.add(0, 1, 0, stringDecrypt("",43)).setIcon(R.drawable.twotone_star_24).setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS); 
        }
        return super.onCreateOptionsMenu(menu);
    }
    
}
