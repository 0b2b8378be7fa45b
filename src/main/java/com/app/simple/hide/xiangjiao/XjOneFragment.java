/*
 * Shows a home screen of six video lists filled from one network response, with buttons that open
 * a category screen and item taps that open a player screen. lazyLoad triggers the refresh layout,
 * whose listener calls loadData; the request callback ends the refresh, fades in the list
 * container and parses the JSON body into nested maps with the shared Gson instance. Each list
 * gets its own XjOneListAdapter; the first shows every parsed item and the other five show at most
 * six. Every item tap builds an Intent from the tapped map plus a false boolean extra and starts
 * XjPlayerActivity. The request URL and every JSON and extra key are produced at runtime by the
 * two static string routines.
 */
package com.app.simple.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.VideoIntentHelper;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentXjOneBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import request.HttpRequest;

import callback.StringCallback;

import okhttp3.Call;

/**
 * The refresh listener registered in onInitView is the only path into loadData, so lazyLoad's
 * autoRefresh fetches data only once that listener is in place.
 */
public class XjOneFragment extends BaseFragment<FragmentXjOneBinding> {
    
    /**
     * Each of the five open*Category handlers and onXjClick starts XjCategoryActivity with no
     * extras, so the screen opened is the same whichever button was pressed.
     */
    private void openTtCategory(View view) {
        Intent intent = new Intent(context, XjCategoryActivity.class);
        startActivity(intent);
    }
    
    private void openZxCategory(View view) {
        Intent intent = new Intent(context, XjCategoryActivity.class);
        startActivity(intent);
    }
    
    private void openXhCategory(View view) {
        Intent intent = new Intent(context, XjCategoryActivity.class);
        startActivity(intent);
    }
    
    private void openTpCategory(View view) {
        Intent intent = new Intent(context, XjCategoryActivity.class);
        startActivity(intent);
    }
    
    private void openCrdmCategory(View view) {
        Intent intent = new Intent(context, XjCategoryActivity.class);
        startActivity(intent);
    }
    
    /**
     * Sends one request per refresh and reports the outcome back through binding.srl, so the
     * refresh indicator stops on both success and error.
     */
    private void loadData(FragmentXjOneBinding binding, RefreshLayout refreshLayout) {
        HttpRequest httpRequest = new HttpRequest();
        // The URL is produced by stringDecrypt on every call rather than kept in a field.
        httpRequest.url = stringDecrypt("", 34);
        // The anonymous subclass of XjOneFragment$1 receives either onError or onResponse for this
        // request.
        httpRequest.build().execute(new XjOneFragment$1() {
            // On failure only the refresh indicator is stopped, with a false success flag; the
            // lists keep whatever adapters they already had.
            @Override
            public void onError(Call call, Exception exception, int id) {
                binding.srl.finishRefresh(
                        false);
            }
            
            @Override
            public void onResponse(String result, int id) {
                // The indicator is stopped before any parsing, so it ends even if a later step
                // throws.
                binding.srl.finishRefresh(true);
                // beginDelayedTransition has to come before the visibility change so
                // AutoTransition animates the container appearing instead of it popping in.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.linear.setVisibility(View.VISIBLE);
                
                // Parsed into a generic map, nested objects come back as Gson's own map and list
                // types, which is why each sub-value below is written back out with toJson and
                // parsed again with a concrete TypeToken.
                HashMap<String, Object> returnData = GsonFactory.getSingletonGson().fromJson(result,
                        new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> Data = GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(returnData.get(stringDecryptResponse("", 94))),
                        new TypeToken<HashMap<String, Object>>() {}.getType());
                
                // tt.
                ArrayList<HashMap<String, Object>> ttArray = GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(Data.get(stringDecryptResponse("", 94))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                // Unlike the five lists below, this one receives the full parsed array with no
                // cap.
                XjOneListAdapter adapter = new XjOneListAdapter(ttArray);
                adapter.setOnItemClickListener((view, item, position) -> onItemClicked(view, item, position));
                binding.ttRv.setAdapter(adapter);
                
                // zx.
                ArrayList<HashMap<String, Object>> zxArray = GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(Data.get(stringDecryptResponse("", 94))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                // subList is copied into a new ArrayList so the adapter holds a list separate from
                // zxArray; Math.min caps it at six, so 10 items give 6, 4 give 4 and 0 give an
                // empty list.
                adapter = new XjOneListAdapter(new ArrayList<>(zxArray.subList(0, Math.min(6, zxArray.size()))));
                // Taps here go to onSecondaryItemClicked, which builds the same Intent as
                // onItemClicked.
                adapter.setOnItemClickListener((view, item, position) -> onSecondaryItemClicked(view, item, position));
                binding.zxRv.setAdapter(adapter);
                
                // xh.
                ArrayList<HashMap<String, Object>> xhArray = GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(Data.get(stringDecryptResponse("", 94))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                adapter = new XjOneListAdapter(new ArrayList<>(xhArray.subList(0, Math.min(6, xhArray.size()))));
                // The xh, tp, crdm and rm lists inline the same Intent construction as the two
                // named handlers, so a change to the player extras must be repeated in all six
                // places.
                adapter.setOnItemClickListener((view, item, position) -> {
                    Intent intent = new Intent();
                    // VideoIntentHelper.putMapValueExtra is given the item map, a key, the Intent
                    // and a second key, so how a map field becomes an extra is decided inside that
                    // helper.
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    // The boolean extra is false on every tap path in this class.
                    intent.putExtra(stringDecryptResponse("", 94), false);
                    intent.setClass(context, XjPlayerActivity.class);
                    startActivity(intent);
                });
                binding.xhRv.setAdapter(adapter);
                
                // tp.
                ArrayList<HashMap<String, Object>> tpArray = GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(Data.get(stringDecryptResponse("", 94))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                adapter = new XjOneListAdapter(new ArrayList<>(tpArray.subList(0, Math.min(6, tpArray.size()))));
                adapter.setOnItemClickListener((view, item, position) -> {
                    Intent intent = new Intent();
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    intent.putExtra(stringDecryptResponse("", 94), false);
                    intent.setClass(context, XjPlayerActivity.class);
                    startActivity(intent);
                });
                binding.tpRv.setAdapter(adapter);
                
                // crdm.
                ArrayList<HashMap<String, Object>> crdmArray = GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(Data.get(stringDecryptResponse("", 94))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                adapter = new XjOneListAdapter(new ArrayList<>(crdmArray.subList(0, Math.min(6, crdmArray.size()))));
                adapter.setOnItemClickListener((view, item, position) -> {
                    Intent intent = new Intent();
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    intent.putExtra(stringDecryptResponse("", 94), false);
                    intent.setClass(context, XjPlayerActivity.class);
                    startActivity(intent);
                });
                binding.crdmRv.setAdapter(adapter);
                
                // rm.
                ArrayList<HashMap<String, Object>> rmArray = GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(Data.get(stringDecryptResponse("", 94))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                adapter = new XjOneListAdapter(new ArrayList<>(rmArray.subList(0, Math.min(6, rmArray.size()))));
                adapter.setOnItemClickListener((view, item, position) -> {
                    Intent intent = new Intent();
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    intent.putExtra(stringDecryptResponse("", 94), false);
                    intent.setClass(context, XjPlayerActivity.class);
                    startActivity(intent);
                });
                // The rm list is set last, so an exception while parsing any earlier section
                // leaves this and the other later lists without a new adapter.
                binding.rmRv.setAdapter(adapter);
            }

            // Click handler for the zx list; its body matches onItemClicked line for line.
            void onSecondaryItemClicked(View view, HashMap<String, Object> item, int position) {
                    Intent intent = new Intent();
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    intent.putExtra(stringDecryptResponse("", 94), false);
                    intent.setClass(context, XjPlayerActivity.class);
                    startActivity(intent);
            }

            // Click handler for the tt list, the only list shown uncapped.
            void onItemClicked(View view, HashMap<String, Object> item, int position) {
                    Intent intent = new Intent();
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    VideoIntentHelper.putMapValueExtra(
                            item,
                            stringDecryptResponse("", 94),
                            intent,
                            stringDecryptResponse("", 94)
                    );
                    intent.putExtra(stringDecryptResponse("", 94), false);
                    intent.setClass(context, XjPlayerActivity.class);
                    startActivity(intent);
            }
        });
    }
    
    /**
     * 静态函数 stringDecrypt
     * 解密算法
     */
    public static String stringDecrypt(String data, int key) {
        // Works in two passes: each character pair is looked up in a lookup string, the first
        // index giving the high four bits and the second the low four, yielding data.length()/2
        // bytes, with an odd trailing character ignored.
        try{
            byte[] dataBytes = new byte[data.length()/2];
            // k mixes the caller's key with a fixed constant; for the key 34 passed by loadData,
            // 34 ^ 0x2f is 13.
            int k = key ^ 0x2f;
            char[] chars = data.toCharArray();
            for(int i=0; i<dataBytes.length; i++) {
                dataBytes[i] = (byte) ((("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1])));
            }
            // The first byte uses only its own constant, while each later byte is XORed with k and
            // the previous output byte, so bytes must be processed in order and one wrong input
            // byte changes every output byte after it.
            byte v1 = (byte)(dataBytes[0]^ 0x2e);
            dataBytes[0] = v1;
            for(int i=1; i<dataBytes.length; i++) {
                byte v2 = (byte)(v1 ^ dataBytes[i] ^ k);
                v1 = v2;
                dataBytes[i] = v2;
            }
            // The bytes become text using the charset name given here.
            return new String(dataBytes,"");
        }catch(java.lang.Exception e){
            // An exception is printed and turned into the fallback return value, so callers such
            // as loadData never receive it.
            e.printStackTrace();
            return "";
        }
    }
    
    
    /**
     * 静态函数 stringDecryptResponse
     * response解密算法
     */
    public static String stringDecryptResponse(String data, int key) {
        // Same scheme as stringDecrypt with different constants: k is key ^ 0x2e, which is 112 for
        // the key 94 used for every response and extra key, and the first byte is XORed with 0x18.
        try{
            byte[] dataBytes = new byte[data.length()/2];
            int k = key ^ 0x2e;
            char[] chars = data.toCharArray();
            for(int i=0; i<dataBytes.length; i++) {
                dataBytes[i] = (byte) ((("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1])));
            }
            byte v1 = (byte)(dataBytes[0]^ 0x18);
            dataBytes[0] = v1;
            for(int i=1; i<dataBytes.length; i++) {
                byte v2 = (byte)(v1 ^ dataBytes[i] ^ k);
                v1 = v2;
                dataBytes[i] = v2;
            }
            return new String(dataBytes,"");
        }catch(java.lang.Exception e){
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * autoRefresh(0) starts a refresh with no delay, which fires the listener set in onInitView
     * and so calls loadData.
     */
    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh(0);
    }
    
    /**
     * Only registers listeners; no data is requested until a refresh happens.
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjOneBinding binding, FragmentActivity activity) {
        binding.ttGo.setOnClickListener(this::openTtCategory);
        binding.zxGo.setOnClickListener(this::openZxCategory);
        binding.xhGo.setOnClickListener(this::openXhCategory);
        binding.tpGo.setOnClickListener(this::openTpCategory);
        binding.crdmGo.setOnClickListener(this::openCrdmCategory);
        
        // The rm button goes through the public onXjClick instead of a private method reference
        // like the other five.
        binding.rmGo.setOnClickListener(view -> onXjClick(view));
        // Each pull-to-refresh or autoRefresh sends a new request and, on success, replaces all
        // six adapters.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            loadData(binding, refreshLayout);
        });
    }

    public void onXjClick(View view) {
            Intent intent = new Intent(context, XjCategoryActivity.class);
            startActivity(intent);
    }
}
