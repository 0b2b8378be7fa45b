/*
 * Loads a paged list of results for a given package name from a server and shows it in a
 * swipe-to-refresh RecyclerView. refresh stores the name and starts a refresh, which runs
 * loadFirstPage; scrolling to the end runs loadMore. Both methods post the same JSON body,
 * differing only in the offset kept in ye, and parse the reply through two nested objects into a
 * list of maps. The first page replaces the adapter, while later pages are appended to listmap and
 * announced as an inserted range. Tapping a row opens a dialog whose positive button opens
 * BrowserActivity.
 */
package com.app.simple.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.adapter.PanTwoAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;
import okhttp3.MediaType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.RequestBuilder;

public class PanFourFragment extends BaseFragment<FragmentPanBinding> {

    /**
     * Package name set by refresh and sent with every page request; it stays null until refresh is
     * called.
     */
    private String string;
    /**
     * Rows currently shown; loadFirstPage replaces it and loadMore appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows parsed from the latest load-more reply, kept so their count can size the inserted
     * range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Request offset: 1 for the first page, then raised by 20 per extra page (1, 21, 41, ...),
     * matching the page size of 20 sent in the body.
     */
    private int ye = 1;

    /**
     * Called by the refresh listener; resets paging and rebuilds the list from the first page.
     */
    private void loadFirstPage(final FragmentPanBinding binding, final RefreshLayout srl) {
        // Resetting here means a later loadMore continues from 21, whatever offset earlier
        // scrolling had reached.
        ye = 1;
        final HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 35), string);
        map.put(stringDecrypt("", 35), ye);
        map.put(stringDecrypt("", 35), 20);
        map.put(stringDecrypt("", 35), stringDecrypt("", 35));
        map.put(stringDecrypt("", 35), stringDecrypt("", 35));
        map.put(stringDecrypt("", 35), false);
        final RequestBuilder builder = new RequestBuilder();
        builder.url = stringDecrypt("", 35);
        // Gson turns the map into the JSON request body.
        builder.content = GsonFactory.getSingletonGson().toJson(map);
        builder.serverUrl = MediaType.parse(stringDecrypt("", 35));
        // Sends the WebView default user agent as a header value.
        builder.addHeader(stringDecrypt("", 35), WebSettings.getDefaultUserAgent(context));
        builder.build()
                .enqueue(new PanFourFragment$1() {
                    // Calls to stringDecrypt inside this callback resolve to this nested version,
                    // whose key constants differ from the fragment-level one.
                    public static String stringDecrypt(final String encrypted, final int offset) {
                        try {
                            final int byteLength = encrypted.length() / 2;
                            final byte[] byteCiphertext = new byte[byteLength];
                            for (int i = 0; i < byteLength; i = (i + 1)) {
                                final int index = i * 2;
                                byteCiphertext[i] =
                                        (byte) (("".indexOf(encrypted.charAt(index)) << 4) | "".indexOf(encrypted.charAt(index + 1)));
                            }
                            // The key byte comes from the offset argument, so the same input
                            // decodes differently for another offset.
                            final byte keyByte = (byte) (offset ^ 0x47);
                            byteCiphertext[0] ^= 0x51;
                            for (int i = 1; i < byteCiphertext.length; i ++) {
                                byteCiphertext[i] ^= byteCiphertext[i - 1] ^ keyByte;
                            }
                            return new String(byteCiphertext, "");
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Ends the refresh animation as successful before parsing, so a reply that
                        // fails to parse still stops the spinner.
                        binding.getRoot().finishRefresh(true);
                        try {
                            // The list is emptied first, so if parsing fails the rows shown before
                            // are gone.
                            listmap.clear();
                            HashMap<String, Object> maps = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            // The reply is nested: a value from the top object is serialized back
                            // to JSON and parsed again as a map, then one of its entries is parsed
                            // the same way as the row list.
                            HashMap<String, Object> datamap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(maps.get(stringDecrypt("", 82))), new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(datamap.get(stringDecrypt("", 82))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            // Animates the RecyclerView change caused by swapping in the new
                            // adapter.
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            PanTwoAdapter adapter = new PanTwoAdapter(listmap);
                            // Each click passes the row's map and position to showResultDialog.
                            adapter.setOnItemClickListener((view, itemmap, position) -> showResultDialog(view, itemmap, position));
                            binding.rv.setAdapter(adapter);

                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            // On a parse error or missing key, the existing adapter, if any, is
                            // told to redraw.
                            if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // Reports failure to the refresh layout; the list is left as it was.
                        binding.getRoot().finishRefresh(false);
                    }

                    // Builds a two-button dialog from the clicked row: an HTML-rendered title, a
                    // plain-text message and a positive action that opens the browser.
                    void showResultDialog(View view, HashMap<String, Object> itemmap, final int position) {
                        final AlertDialog dialog = new MaterialAlertDialogBuilder(PanFourFragment.this.context)
                                .setNeutralButton(stringDecrypt("", 82), null)
                                .setPositiveButton(stringDecrypt("", 82), null)
                                .create();
                        // HtmlCompat turns markup in the value into styled text; String.valueOf
                        // turns a missing key into the text null, not an exception.
                        dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(itemmap.get(stringDecrypt("", 82))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        dialog.setMessage(String.valueOf(itemmap.get(stringDecrypt("", 82))));
                        // Buttons are wired after showing so a click does not dismiss the dialog on its own
                        dialog.setOnShowListener(dialog1 -> {
                            // getButton returns the buttons only once the dialog exists on screen,
                            // which is why this runs in the show listener.
                            final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            final Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                            positiveButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                // Dismisses first, then starts BrowserActivity with one value from
                                // the row passed as a string extra.
                                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 82), String.valueOf(itemmap.get(stringDecrypt("", 82)))));

                            });
                            neutralButton.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                        });
                        dialog.show();
                    }

                });
    }

    void loadMore(final FragmentPanBinding binding, final RefreshLayout srl) {
        // Advances by one page of 20, e.g. from 1 to 21; the failure paths below subtract 20 again
        // so a retry asks for the same offset.
        ye = (ye + 20);
        final HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 35), string);
        map.put(stringDecrypt("", 35), ye);
        map.put(stringDecrypt("", 35), 20);
        map.put(stringDecrypt("", 35), stringDecrypt("", 35));
        map.put(stringDecrypt("", 35), stringDecrypt("", 35));
        map.put(stringDecrypt("", 35), false);
        final RequestBuilder builder = new RequestBuilder();
        builder.url = stringDecrypt("", 35);
        builder.content = GsonFactory.getSingletonGson().toJson(map);
        builder.serverUrl = MediaType.parse(stringDecrypt("", 35));
        builder.addHeader(stringDecrypt("", 35), WebSettings.getDefaultUserAgent(context));
        builder.build()
                .enqueue(new StringCallback() {
                    public static String stringDecrypt(final String encrypted, final int offset) {
                        try {
                            final int byteLength = encrypted.length() / 2;
                            final byte[] byteCiphertext = new byte[byteLength];
                            for (int i = 0; i < byteLength; i = (i + 1)) {
                                final int index = i * 2;
                                byteCiphertext[i] =
                                        (byte) (("".indexOf(encrypted.charAt(index)) << 4) | "".indexOf(encrypted.charAt(index + 1)));
                            }
                            final byte keyByte = (byte) (offset ^ 0x10);
                            byteCiphertext[0] ^= 0x32;
                            for (int i = 1; i < byteCiphertext.length; i ++) {
                                byteCiphertext[i] ^= byteCiphertext[i - 1] ^ keyByte;
                            }
                            return new String(byteCiphertext, "");
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Ends the load-more animation as successful before the reply is parsed.
                        binding.getRoot().finishLoadMore(true);
                        try {
                            morelistmap.clear();
                            HashMap<String, Object> maps = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            HashMap<String, Object> datamap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(maps.get(stringDecrypt("", 46))), new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(datamap.get(stringDecrypt("", 46))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            // New rows go after the old ones so existing positions stay valid.
                            listmap.addAll(morelistmap);
                            // Inserted range starts at the old size, e.g. 20 shown plus 20 new
                            // gives start 20, count 20; if no adapter was set by a first page this
                            // throws and the catch below handles it.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            // Reset to an empty list and roll ye back so the next scroll retries
                            // this offset.
                            morelistmap = new ArrayList<>();
                            ye = (ye - 20);
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        binding.getRoot().finishLoadMore(false);
                        // Step back so the failed page is requested again next time
                        ye = (ye - 20);
                    }
                });
    }

    /**
     * Fragment-level decoder used outside the two callbacks: it reads the input two characters per
     * byte, then XORs each byte with the one before it and a key byte taken from the offset; any
     * exception yields an empty string.
     */
    public static String stringDecrypt(final String encrypted, final int offset) {
        try {
            final int byteLength = encrypted.length() / 2;
            final byte[] byteCiphertext = new byte[byteLength];
            // Hex-decode, then undo the chained XOR
            for (int i = 0; i < byteLength; i = (i + 1)) {
                final int index = i * 2;
                byteCiphertext[i] =
                        (byte) (("".indexOf(encrypted.charAt(index)) << 4) | "".indexOf(encrypted.charAt(index + 1)));
            }
            // Key byte for this copy; the nested copies use other constants, so one input string
            // decodes differently depending on which copy is called.
            final byte keyByte = (byte) (offset ^ 0x1e);
            byteCiphertext[0] ^= 0x30;
            // Each byte is combined with the previous byte after that byte has already been
            // changed, so the steps must run from left to right.
            for (int i = 1; i < byteCiphertext.length; i ++) {
                byteCiphertext[i] ^= byteCiphertext[i - 1] ^ keyByte;
            }
            return new String(byteCiphertext, "");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onInitView(final Bundle savedInstanceState,
                           final FragmentPanBinding binding,
                           final FragmentActivity activity) {
        // A very large cache keeps item views from being rebound while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(binding.rv, 10);

        // Both listeners route through this fragment's binding, so refresh works only after
        // onInitView has run.
        binding.srl.setOnRefreshListener(srl -> loadFirstPage(binding, srl));
        binding.srl.setOnLoadMoreListener(srl -> loadMore(binding, srl));
    }

    /**
     * Does nothing, so nothing loads until refresh is called.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Entry point for callers: stores the package name and triggers a refresh.
     */
    public void refresh(final String package_name) {
        string = package_name;
        // autoRefresh shows the refresh state and fires the refresh listener, which calls
        // loadFirstPage.
        binding.srl.autoRefresh(0);
    }

}
