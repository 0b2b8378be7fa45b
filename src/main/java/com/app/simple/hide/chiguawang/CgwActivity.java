package com.app.simple.hide.chiguawang;

import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.MainActivity;
import com.app.simple.R;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityCgwBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.MediaType;

import request.RequestBuilder;

import callback.StringCallback;

public class CgwActivity extends BaseActivity<ActivityCgwBinding> {
    public static String cdn;
    public String data;

    public static String decrypt(String encryptedData, byte[] keyBytes, byte[] ivBytes) {
        try {
            Cipher cipher = Cipher.getInstance(stringDecrypt("", 89));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, stringDecrypt("", 89));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.transparentStatusBar();
        immersionBarHelper.titleBar(binding.toolbar);
        immersionBarHelper.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
        immersionBarHelper.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
        immersionBarHelper.init();

        binding.toolbar.setTitle(stringDecrypt("", 89));
        setSupportActionBar(binding.toolbar);
        ActionBar ensureActionBar = getSupportActionBar();
        Objects.requireNonNull(ensureActionBar);
        ensureActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.bottomNavigationView.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.one) {
                binding.viewPager.setCurrentItem(0);
            } else if (itemId == R.id.two) {
                binding.viewPager.setCurrentItem(1);
            }
            return true;
        });
        Utils.LoadingDialog(context);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = stringDecrypt("", 89);
        requestBuilder.addHeader(stringDecrypt("", 89), stringDecrypt("", 89));
        requestBuilder.addHeader(stringDecrypt("", 89), stringDecrypt("", 89));
        requestBuilder.addHeader(stringDecrypt("", 89), stringDecrypt("", 89));
        requestBuilder.addHeader(stringDecrypt("", 89), stringDecrypt("", 89));
        requestBuilder.addHeader(stringDecrypt("", 89), MainActivity.cgw_token);
        requestBuilder.addHeader(stringDecrypt("", 89), stringDecrypt("", 89));
        requestBuilder.addHeader(stringDecrypt("", 89), stringDecrypt("", 89));
        requestBuilder.addHeader(stringDecrypt("", 89), stringDecrypt("", 89));
        requestBuilder.content = stringDecrypt("", 89);
        requestBuilder.serverUrl = MediaType.parse(stringDecrypt("", 89));
        requestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call httpCall, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                String data;

                final byte[] keyBytes = Base64.decode(stringDecrypt("", 37), Base64.DEFAULT);
                final byte[] ivBytes = Base64.decode(stringDecrypt("", 37), Base64.DEFAULT);
                String jiequResult = Utils.JieQu(context, response, stringDecrypt("", 37), stringDecrypt("", 37));
                try {
                    data = decrypt(jiequResult, keyBytes, ivBytes);

                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((map.get(stringDecrypt("", 37)))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                    HashMap<String, Object> hashMap = list.get(0);
                    cdn = String.valueOf(hashMap.get(stringDecrypt("", 37)));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    return;
                }

                RequestBuilder requestBuilder1 = new RequestBuilder();
                requestBuilder1.url = stringDecrypt("", 37);
                requestBuilder1.addHeader(stringDecrypt("", 37), stringDecrypt("", 37));
                requestBuilder1.addHeader(stringDecrypt("", 37), stringDecrypt("", 37));
                requestBuilder1.addHeader(stringDecrypt("", 37), stringDecrypt("", 37));
                requestBuilder1.addHeader(stringDecrypt("", 37), stringDecrypt("", 37));
                requestBuilder1.addHeader(stringDecrypt("", 37), MainActivity.cgw_token);
                requestBuilder1.addHeader(stringDecrypt("", 37), stringDecrypt("", 37));
                requestBuilder1.addHeader(stringDecrypt("", 37), stringDecrypt("", 37));
                requestBuilder1.addHeader(stringDecrypt("", 37), stringDecrypt("", 37));
                requestBuilder1.content = stringDecrypt("", 37);
                requestBuilder1.serverUrl = MediaType.parse(stringDecrypt("", 37));
                requestBuilder1.build().execute(new StringCallback() {
                    // Same decoding as the outer one, with this callback's own masks.
                    public static String stringDecrypt(String encoded, int key) {
                        try {
                            int length = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int charIndex = index * 2;
                                int high = "".indexOf(chars[charIndex]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                            }
                            byte mask = (byte) (key ^ 9);
                            byte current = (byte) (bytes[0] ^ 0x15);
                            bytes[0] = current;
                            for (int index = 1; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ mask);
                                bytes[index] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Call httpCall, Exception e, int id) {
                        Utils.loadDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response1, int id1) {
                        Utils.loadDialog.dismiss();

                        final byte[] keyBytes = Base64.decode(stringDecrypt("", 111), Base64.DEFAULT);
                        final byte[] ivBytes = Base64.decode(stringDecrypt("", 111), Base64.DEFAULT);
                        String jiequResult = Utils.JieQu(context, response1, stringDecrypt("", 111), stringDecrypt("", 111));
                        ArrayList<HashMap<String, Object>> list;
                        try {
                            CgwActivity.this.data = decrypt(jiequResult, keyBytes, ivBytes);

                            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(CgwActivity.this.data, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((map.get(stringDecrypt("", 111)))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            return;
                        }
                        ArrayList<Fragment> list1 = new ArrayList<>();
                        Bundle bundle = new Bundle();
                        bundle.putString(stringDecrypt("", 111), GsonFactory.getSingletonGson().toJson(list));

                        CgwOneFragment cgwOneFragment = new CgwOneFragment();
                        cgwOneFragment.setArguments(bundle);
                        CgwTwoFragment cgwTwoFragment = new CgwTwoFragment();
                        list1.add(cgwOneFragment);
                        list1.add(cgwTwoFragment);

                        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(((FragmentActivity) context), list1);
                        binding.viewPager.setAdapter(viewPager2Adapter);
                        binding.viewPager.setUserInputEnabled(false);
                    }
                });
            }

            // Same decoding as the activity's, with this callback's own masks.
            public static String stringDecrypt(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int charIndex = index * 2;
                        int high = "".indexOf(chars[charIndex]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 0x18);
                    byte current = (byte) (bytes[0] ^ 0x15);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    // Turns each pair of characters into one byte, then undoes the chained XOR over the bytes.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x11);
            byte current = (byte) (bytes[0] ^ 7);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
