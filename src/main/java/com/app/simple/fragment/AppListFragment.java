/*
 * Shows a refreshable, paged list of app entries in a RecyclerView. A pull-to-refresh first
 * fetches the page at the URL held in str. It passes that text response through Utils.JieQu to
 * pull out several values, which it stores in fields and sends as parameters to a second request;
 * one JSON field of that reply fills a new adapter. Load-more increments pg, repeats both requests
 * with the stored fields and appends the parsed rows to listmap. A refresh must succeed before
 * load-more can work, since load-more parses pg and reuses every other field the refresh set.
 */
package com.app.simple.fragment;

import android.view.View;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.AppDetailsActivity;
import com.app.simple.adapter.AppListAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentAppListBinding;
import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;
import request.IconRequest;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * The current page number as a string. Refresh sets it from the first response; load-more adds
     * one before requesting (for example "1" becomes "2") and subtracts it again on a network
     * error, so it must always parse as an integer.
     */
    private String pg;
    /**
     * lx, fid, uid, t, k, rep and up are set on each refresh from the first response and resent
     * unchanged as parameters by every later load-more.
     */
    private String lx;
    private String fid;
    private String uid;
    private String t;
    private String k;
    private String rep;
    private String up;
    private String vip;
    /**
     * map holds the whole decoded refresh reply; listmap is the row list handed to the adapter,
     * and load-more appends later pages to this same list instance.
     */
    private HashMap<String,Object> map = new HashMap();
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList();
    /**
     * map1 and listmap1 hold only the most recent load-more reply and its rows; each page replaces
     * them.
     */
    private HashMap<String,Object> map1 = new HashMap();
    private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList();
    /**
     * The list page URL, kept in the field and also in the arguments Bundle, so a fragment
     * recreated through the no-argument constructor can restore it in onInitView.
     */
    private String str;
    
    /**
     * Android recreates fragments through a public no-argument constructor; str then comes back
     * from the arguments.
     */
    public AppListFragment() {
    }

    public AppListFragment(String str) {
        this.str = str;
        Bundle args = new Bundle();
        args.putString("str", str);
        setArguments(args);
    }
    
    /**
     * Does nothing; loading starts from autoRefresh at the end of onInitView.
     */
    @Override
    public void lazyLoad() {
        
    }
    
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding v, FragmentActivity a) {
        // Taken when the empty constructor was used; requireArguments throws if no Bundle was ever
        // set.
        if (str == null) {
            str = requireArguments().getString("str");
        }
        // Keeps up to 9999 off-screen item views cached instead of rebinding them on scroll.
        v.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(v.rv, 10);
        // Refresh chains two asynchronous requests: the second is built only inside the first
        // one's success callback, from values it extracted.
        v.srl.setOnRefreshListener(refreshLayout->{
            try{
                HttpRequest request = new HttpRequest();
                request.url = str;
                // Sends the device's default WebView user agent string as a header value; this
                // call resolves to the fragment's own stringDecrypt because a lambda does not
                // introduce a new scope for methods.
                request.addHeader(stringDecrypt("", 5), WebSettings.getDefaultUserAgent(requireContext()));
                request.build().enqueue(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            // The result de is the source string for most of the following
                            // extractions; every value sent in the second request depends on this
                            // first call.
                            String de = Utils.JieQu(requireContext(),response, stringDecrypt("", 58),stringDecrypt("", 58));
                            lx = Utils.JieQu(requireContext(),de, stringDecrypt("", 58),stringDecrypt("", 58));
                            fid = Utils.JieQu(requireContext(),de, stringDecrypt("", 58),stringDecrypt("", 58));
                            uid = Utils.JieQu(requireContext(),de, stringDecrypt("", 58),stringDecrypt("", 58));
                            // pg, t and k are cut from the full response, but their start argument
                            // is built from a value cut from de plus a fixed suffix, so they
                            // depend on de too.
                            pg = Utils.JieQu(requireContext(),response,Utils.JieQu(requireContext(),de, stringDecrypt("", 58),stringDecrypt("", 58)) + stringDecrypt("", 58),stringDecrypt("", 58));
                            rep = Utils.JieQu(requireContext(),de, stringDecrypt("", 58),stringDecrypt("", 58));
                            t = Utils.JieQu(requireContext(),response,Utils.JieQu(requireContext(),de, stringDecrypt("", 58),stringDecrypt("", 58)) + stringDecrypt("", 58),stringDecrypt("", 58));
                            k = Utils.JieQu(requireContext(),response,Utils.JieQu(requireContext(),de, stringDecrypt("", 58),stringDecrypt("", 58)) + stringDecrypt("", 58),stringDecrypt("", 58));
                            up = Utils.JieQu(requireContext(),de, stringDecrypt("", 58),stringDecrypt("", 58));
                            // Sends all eight extracted values as parameters of the second
                            // request; a value that could not be extracted is passed on as is.
                            IconRequest req = new IconRequest();
                            req.url = stringDecrypt("", 58);
                            req.addParams(stringDecrypt("", 58),lx);
                            req.addParams(stringDecrypt("", 58),fid);
                            req.addParams(stringDecrypt("", 58),uid);
                            req.addParams(stringDecrypt("", 58),pg);
                            req.addParams(stringDecrypt("", 58),rep);
                            req.addParams(stringDecrypt("", 58),t);
                            req.addParams(stringDecrypt("", 58),k);
                            req.addParams(stringDecrypt("", 58),up);
                            req.build().enqueue(new AppListLoadCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try{
                                        // The refresh is marked successful before parsing, so a
                                        // parse failure below leaves the old adapter on screen
                                        // with the indicator already closed.
                                        v.srl.finishRefresh(true);
                                        // Gson parses nested JSON objects into its own map type,
                                        // so one field is serialised back to JSON and parsed again
                                        // to obtain the declared list-of-HashMap type; a missing
                                        // field gives the text null and therefore a null list.
                                        map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                        listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 104))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                        }.getType());
                                        // Animates the layout change caused by swapping in the new
                                        // adapter.
                                        TransitionManager.beginDelayedTransition(v.getRoot(),new AutoTransition());
                                        // Each refresh builds a new adapter over the new listmap,
                                        // discarding any pages appended by earlier load-more
                                        // calls.
                                        BaseAdapter<HashMap<String, Object>> adapter = new AppListAdapter(listmap);
                                        adapter.setOnItemClickListener((view, map, position) -> handleItemClick(view, map, position));
                                        v.rv.setAdapter(adapter);
                                    }catch (JsonSyntaxException | NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }

                                // Builds the single string extra for the detail screen from fixed
                                // text, a piece cut from the list URL str, and the clicked row's
                                // value for one key; the lambda's map parameter is the clicked
                                // row, not the field.
                                void handleItemClick(View view, HashMap<String, Object> map, int position) {
                                            Intent intent = new Intent(requireContext(),AppDetailsActivity.class);
                                            intent.putExtra(stringDecrypt("", 104),stringDecrypt("", 104) + Utils.JieQu(context,str, stringDecrypt("", 104),stringDecrypt("", 104)) + stringDecrypt("", 104) + map.get(stringDecrypt("", 104)));
                                            startActivity(intent);
                                }
                                
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Closes the refresh indicator as failed; the fields set from
                                    // the first response keep their new values.
                                    v.srl.finishRefresh(false);
                                }

                                // Inside this anonymous class, every unqualified stringDecrypt
                                // call resolves to this method rather than the fragment's, so each
                                // lookup above uses this method's constants.
                                public static String stringDecrypt(String hexString, int expand) {
                                    try {
                                        byte[] bytesFromHex = new byte[hexString.length() / 2];
                                        char[] charArray = hexString.toCharArray();
                                        for (int index = 0; index < bytesFromHex.length; ++index) {
                                            bytesFromHex[index] = (byte) (("".indexOf(charArray[index * 2]) << 4) | "".indexOf(charArray[index * 2 + 1]));
                                        }
                                        // Key byte is expand XOR a per-method constant: 58 is
                                        // 0x3a, and 0x3a ^ 0x3c gives 0x06.
                                        byte keyAscii = (byte) (expand ^ 0x3c);
                                        // Byte 0 is XORed with a fixed value; each later byte is
                                        // XORed with the already-decoded byte before it and the
                                        // key, so bytes must be decoded strictly in order.
                                        bytesFromHex[0] = (byte) (bytesFromHex[0] ^ 0x5c);
                                        for (int idx = 1; idx < bytesFromHex.length; ++idx) {
                                            bytesFromHex[idx] = (byte) (bytesFromHex[idx] ^ bytesFromHex[idx - 1] ^ keyAscii);
                                        }
                                        return new String(bytesFromHex, "");
                                    } catch (Exception e) {
                                        // Any failure is printed and the empty string is returned
                                        // instead of throwing.
                                        e.printStackTrace();
                                    }
                                    return "";
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The first request failed, so no second request is made and the indicator
                        // closes as failed.
                        v.srl.finishRefresh(false);
                    }

                    // Serves the calls in this callback's onResponse that sit outside the nested
                    // callback; here 58 gives the key 0x3a ^ 0x6b = 0x51.
                    public static String stringDecrypt(String hexString, int expand) {
                        try {
                            byte[] bytesFromHex = new byte[hexString.length() / 2];
                            char[] charArray = hexString.toCharArray();
                            for (int index = 0; index < bytesFromHex.length; ++index) {
                                bytesFromHex[index] = (byte) (("".indexOf(charArray[index * 2]) << 4) | "".indexOf(charArray[index * 2 + 1]));
                            }
                            byte keyAscii = (byte) (expand ^ 0x6b);
                            bytesFromHex[0] = (byte) (bytesFromHex[0] ^ 0x1a);
                            for (int idx = 1; idx < bytesFromHex.length; ++idx) {
                                bytesFromHex[idx] = (byte) (bytesFromHex[idx] ^ bytesFromHex[idx - 1] ^ keyAscii);
                            }
                            return new String(bytesFromHex, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // Load-more is handled by onLoadMore with the same binding.
        v.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(v, refreshLayout));
        // Starts a refresh immediately with no delay, which fires the refresh listener set above.
        v.srl.autoRefresh(0);
    }

    /**
     * Fetches the next page and appends it to the list; pg is raised first so both requests use
     * the new page number, and each onError below lowers it again.
     */
    void onLoadMore(FragmentAppListBinding v, RefreshLayout refreshLayout) {
            try {
                // If pg is still null or not numeric, parseInt throws NumberFormatException, which
                // is caught at the end, and no request is sent.
                pg = String.valueOf(Integer.parseInt(pg) + 1);
                HttpRequest request = new HttpRequest();
                request.url = str;
                // Resolves to the fragment's stringDecrypt, as this call sits outside any
                // anonymous class.
                request.addHeader(stringDecrypt("", 5), WebSettings.getDefaultUserAgent(requireContext()));
                request.build().enqueue(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            Utils.JieQu(requireContext(),response, stringDecrypt("", 56),stringDecrypt("", 56));
                            // Reuses the fields from the last refresh unchanged; only pg differs
                            // from what refresh sent.
                            IconRequest req = new IconRequest();
                            req.url = stringDecrypt("", 56);
                            req.addParams(stringDecrypt("", 56),lx);
                            req.addParams(stringDecrypt("", 56),fid);
                            req.addParams(stringDecrypt("", 56),uid);
                            req.addParams(stringDecrypt("", 56),pg);
                            req.addParams(stringDecrypt("", 56),rep);
                            req.addParams(stringDecrypt("", 56),t);
                            req.addParams(stringDecrypt("", 56),k);
                            req.addParams(stringDecrypt("", 56),up);
                            req.build().enqueue(new StringCallback() {
                                // Serves only the lookup in this nested callback's onResponse; its
                                // key byte is expand itself, so 15 gives 0x0f.
                                public static String stringDecrypt(String hexString, int expand) {
                                    try {
                                        byte[] bytesFromHex = new byte[hexString.length() / 2];
                                        char[] charArray = hexString.toCharArray();
                                        for (int index = 0; index < bytesFromHex.length; ++index) {
                                            bytesFromHex[index] = (byte) (("".indexOf(charArray[index * 2]) << 4) | "".indexOf(charArray[index * 2 + 1]));
                                        }
                                        byte keyAscii = (byte) expand;
                                        bytesFromHex[0] = (byte) (bytesFromHex[0] ^ 0x2c);
                                        for (int idx = 1; idx < bytesFromHex.length; ++idx) {
                                            bytesFromHex[idx] = (byte) (bytesFromHex[idx] ^ bytesFromHex[idx - 1] ^ keyAscii);
                                        }
                                        return new String(bytesFromHex, "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return "";
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try{
                                        // Marked successful before parsing; on a parse failure or
                                        // null list, finishLoadMore(false) runs afterwards in the
                                        // catch block.
                                        v.srl.finishLoadMore(true);
                                        map1 = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                        listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 15))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                        }.getType());
                                        TransitionManager.beginDelayedTransition(v.rv,new AutoTransition());
                                        // Appends to the list the adapter was built on, then
                                        // reports the new range: with 20 rows and 10 new ones,
                                        // size becomes 30, and the insert starts at position 20
                                        // with count 10.
                                        listmap.addAll(listmap1);
                                        // requireNonNull throws NullPointerException when no
                                        // adapter has been set yet; the catch below handles it.
                                        Objects.requireNonNull(v.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                                    }catch (JsonSyntaxException | NullPointerException e){
                                        e.printStackTrace();
                                        v.srl.finishLoadMore(false);
                                    }
                                }
                                
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Lowering pg means the same page is requested again on the
                                    // next load-more.
                                    v.srl.finishLoadMore(false);
                                    pg = String.valueOf(Integer.parseInt(pg) - 1);
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Serves the calls in this callback's onResponse outside the nested callback:
                    // 56 is 0x38, and 0x38 ^ 0x2b gives the key 0x13.
                    public static String stringDecrypt(String hexString, int expand) {
                        try {
                            byte[] bytesFromHex = new byte[hexString.length() / 2];
                            char[] charArray = hexString.toCharArray();
                            for (int index = 0; index < bytesFromHex.length; ++index) {
                                bytesFromHex[index] = (byte) (("".indexOf(charArray[index * 2]) << 4) | "".indexOf(charArray[index * 2 + 1]));
                            }
                            byte keyAscii = (byte) (expand ^ 0x2b);
                            bytesFromHex[0] = (byte) (bytesFromHex[0] ^ 0x4b);
                            for (int idx = 1; idx < bytesFromHex.length; ++idx) {
                                bytesFromHex[idx] = (byte) (bytesFromHex[idx] ^ bytesFromHex[idx - 1] ^ keyAscii);
                            }
                            return new String(bytesFromHex, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                    
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The first request failed, so no page was fetched; pg is rolled back as
                        // in the nested onError.
                        v.srl.finishLoadMore(false);
                        pg = String.valueOf(Integer.parseInt(pg) - 1);
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
    }
    
    // Hex-decodes the input, then reverses the chained XOR applied to each byte
    public static String stringDecrypt(String hexString, int expand) {
        // Used by the header lookups in onInitView and onLoadMore; calls inside the anonymous
        // callbacks use their own copies with different constants.
        try {
            // Two hex characters make one byte, so an odd trailing character is dropped by the
            // integer division.
            byte[] bytesFromHex = new byte[hexString.length() / 2];
            char[] charArray = hexString.toCharArray();
            for (int index = 0; index < bytesFromHex.length; ++index) {
                // The high nibble is the first character's index in the lookup string shifted left
                // four bits, ORed with the second character's index.
                bytesFromHex[index] = (byte) (("".indexOf(charArray[index * 2]) << 4) | "".indexOf(charArray[index * 2 + 1]));
            }
            // For expand 5 the key is 0x05 ^ 0x3a = 0x3f.
            byte keyAscii = (byte) (expand ^ 0x3a);
            bytesFromHex[0] = (byte) (bytesFromHex[0] ^ 0x3f);
            for (int idx = 1; idx < bytesFromHex.length; ++idx) {
                bytesFromHex[idx] = (byte) (bytesFromHex[idx] ^ bytesFromHex[idx - 1] ^ keyAscii);
            }
            return new String(bytesFromHex, "");
        } catch (Exception e) {
            // Any failure, including an input too short to have a first byte, is printed and the
            // empty string is returned.
            e.printStackTrace();
        }
        return "";
    }
}
