/*
 * Takes a short-video share link the user pastes, sends it to one of the parsing endpoints listed
 * in FirstActivity.shortvideo_api, and then plays, copies or downloads the video that comes back.
 * submitUrl reads the entry at position, builds headers and params from that entry's JSON fields
 * and passes them to getVideoUrl. getVideoUrl sends a first request, splits the reply into pieces
 * and fetches each piece on its own thread, then hands each result to showPlayback on the UI
 * thread. The fields api and position are set together, first from entry 0 in initActivity and
 * later from the options-menu dialog. The lifecycle callbacks pause, resume and release the one
 * shared video view.
 */
package com.app.simple.activity;

import androidx.core.view.WindowInsetsCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityExpressBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.TypeCallback;
import com.app.simple.utils.UrlUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.yalantis.ucrop.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import callback.StringCallback;

import controlview.AdaptiveControlView;
import xyz.doikki.videocontroller.component.CompleteView;
import controlview.CoverControlView;
import xyz.doikki.videocontroller.component.GestureView;
import controlview.SlideControlView;
import component.VodControlView2;

import okhttp3.Call;

import xyz.doikki.videocontroller.StandardVideoController;

import request.HttpRequest;
import request.IconRequest;

import com.google.android.material.shape.CornerTreatment;
import shape.CornerTreatmentFactory;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Screen state is kept in the three fields below; the video view, input fields and result panel
 * come from the generated binding.
 */
public class ExpressActivity extends BaseActivity<ActivityExpressBinding> {

    /**
     * Holds the controller built in initActivity; the same controller stays attached to the video
     * view for the life of the screen.
     */
    private StandardVideoController controller;
    /**
     * Endpoint base of the chosen entry; it stays null if shortvideo_api was empty at start-up,
     * and submitUrl ignores taps while it is null.
     */
    private String api;
    /**
     * Index into FirstActivity.shortvideo_api for the chosen entry; it starts at 0 to match the
     * entry that initActivity reads api from.
     */
    private int position = 0;

    /**
     * Two-stage lookup: the first request turns the link into a reply holding one or more pieces,
     * and each piece is then fetched again to get a playable address. The type value picks the
     * request class and how the URL is built, headers and params come already parsed from
     * submitUrl, and link is the raw text from the input box.
     */
    private void getVideoUrl(String api, String type, HashMap<String, String> headers, HashMap<String, String> params, String link) {
        // 仅在未连接VPN时发起解析
        if (!Utils.isVPNConnected(context)) {
            // 销毁播放器，释放资源
            binding.videoview.release();
            // LoadingDialog stores its dialog in the static Utils.loadDialog, which both
            // first-stage callbacks dismiss, so every result of the first request closes it.
            Utils.LoadingDialog(context);
            // HttpRequest path: the normalised link is appended to api, so the endpoint gets the
            // link in its URL as well as the configured headers and params.
            if (type.equals(stringDecrypt("", 122))) {
                HttpRequest request = new HttpRequest();
                request.headers = headers;
                request.params = params;
                request.url = api + UrlUtil.getUrl(link);
                // First-stage callback; onResponse handles the text reply and call runs the second
                // stage for one piece.
                request.build().enqueue(new ExpressActivity$4() {
                    // Runs on the worker thread started in onResponse. The prefix is removed from
                    // url and then added back once, so it never appears twice: for prefix P, both
                    // "Pabc" and "abc" become "Pabc".
                    void call(String url) {
                        HttpRequest request = new HttpRequest();
                        request.url = UrlUtil.getUrl(stringDecrypt("", 30) + url.replace(stringDecrypt("", 30), ""));
                        request.build().enqueue(new ExpressActivity$4$1() {
                            // The array reply arrives off the UI thread, so all view changes are
                            // posted through runOnUiThread.
                            @SuppressLint("")
                            @Override
                            public void onResponse(String[] response, int id) {
                                // 显示网页视频
                                ((Activity) context).runOnUiThread(() -> showPlayback(response, url));
                            }

                            // Opens the download list; used as the Snackbar action after a
                            // download is queued.
                            void openDownloads(View vv) {
                                startActivity(new Intent(context, DownloadActivity.class));
                            }

                            // Acts only when the first element of the reply contains the marker
                            // text; otherwise the panel and the buttons are left as they were and
                            // nothing is shown.
                            void showPlayback(String[] response, String url) {
                                    if (response[0].contains(stringDecrypt("", 29))) {
                                        // Animates the result panel into view, because the first
                                        // stage may have hidden it.
                                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                        binding.linear.setVisibility(View.VISIBLE);
                                        Toast.makeText(context, stringDecrypt("", 29), Toast.LENGTH_SHORT).show();
                                        // Uses the same strip-then-prefix normalisation as call,
                                        // so the player gets the same form of address as the
                                        // second request.
                                        binding.videoview.setUrl(UrlUtil.getUrl(stringDecrypt("", 29) + url.replace(stringDecrypt("", 29), "")));
                                        binding.videoview.start();
                                        // Both click listeners are replaced each time showPlayback
                                        // runs, so the buttons act on whichever piece was shown
                                        // last.
                                        binding.button1.setOnClickListener(v -> {
                                            // 复制视频链接
                                            try {
                                                // Clipboard access sits inside try, so any failure
                                                // here is only printed and the copy toast is not
                                                // shown.
                                                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(stringDecrypt("", 29));
                                                ClipData clip = ClipData.newPlainText(stringDecrypt("", 29), UrlUtil.getUrl(stringDecrypt("", 29) + url));
                                                clipboard.setPrimaryClip(clip);
                                                Toast.makeText(context, stringDecrypt("", 29), Toast.LENGTH_SHORT).show();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                        // Queues a download task with Aria, which is told to skip
                                        // its permission check and its check for a path already in
                                        // use.
                                        binding.button2.setOnClickListener(v -> {
                                            // 下载文件
                                            Aria.download(context)
                                                    .load(UrlUtil.getUrl(stringDecrypt("", 29) + url.replace(stringDecrypt("", 29), "")))
                                                    .ignoreCheckPermissions()
                                                    .ignoreFilePathOccupy()
                                                    .setExtendField(stringDecrypt("", 29))
                                                    .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 29) + getString(com.app.simple.R.string.app_name) + stringDecrypt("", 29) + new SimpleDateFormat(stringDecrypt("", 29)).format(new Date()) + stringDecrypt("", 29)).create();
                                            // Confirms the queued download and offers a shortcut
                                            // to DownloadActivity through openDownloads.
                                            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 29), Snackbar.LENGTH_LONG);
                                            snackbar.setAction(stringDecrypt("", 29), vv -> openDownloads(vv));
                                            snackbar.show();
                                        });
                                    }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            // Same decoding steps as the outer static stringDecrypt, but with its
                            // own key and first-byte constants, so it cannot be swapped for
                            // another variant.
                            private String stringDecrypt(String encoded, int seed) {
                                try {
                                    int length = encoded.length() / 2;
                                    char[] chars = encoded.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int index = 0; index < length; index++) {
                                        int pos = index * 2;
                                        int high = "".indexOf(chars[pos]) << 4;
                                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                                    }
                                    // The key mixes seed with a fixed constant and is applied to
                                    // every byte after the first.
                                    byte key = (byte) (seed ^ 0x2e);
                                    // The first byte is unmasked with a fixed constant only, and
                                    // it starts the chain that the loop below continues.
                                    byte current = (byte) (bytes[0] ^ 0x73);
                                    bytes[0] = current;
                                    for (int index = 1; index < length; index++) {
                                        // Each output byte depends on the previous output byte, so
                                        // one wrong input pair corrupts every byte after it.
                                        current = (byte) (current ^ bytes[index] ^ key);
                                        bytes[index] = current;
                                    }
                                    // Any failure, including a bad charset name or short input, is
                                    // printed and turned into the empty-string fallback.
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }
                        });
                    }

                    // Network failure of the first request: the loading dialog is closed but no
                    // message is shown and the panel is left as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.loadDialog.dismiss();
                    }

                    // The dialog is dismissed before parsing, so it closes whichever branch below
                    // runs.
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onResponse(String response, int id) {
                        Utils.loadDialog.dismiss();
                        try {
                            // Only a reply that contains the marker text holds pieces to fetch;
                            // any other reply is reported as a failure.
                            if (response.contains(stringDecrypt("", 30))) {
                                // Utils.JieQu narrows the reply using the two given texts, and the
                                // result is split on the marker into pieces.
                                String newresponse = Utils.JieQu(context, response, stringDecrypt("", 30), "");
                                String[] start = newresponse.split(stringDecrypt("", 30));
                                for (String s : start) {
                                    // Each piece gets its own thread and its own second request.
                                    // These finish in no fixed order, and the last showPlayback to
                                    // run sets the player address and the buttons.
                                    new Thread(() -> call(s)).start();
                                }
                            } else {
                                // No pieces were found, so the result panel is hidden so that
                                // stale playback controls do not stay on screen.
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                binding.linear.setVisibility(View.INVISIBLE);
                                Toast.makeText(context, stringDecrypt("", 30), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while narrowing or splitting also hides the panel;
                            // this call uses the default transition rather than an explicit
                            // AutoTransition.
                            e.printStackTrace();
                            TransitionManager.beginDelayedTransition(binding.getRoot());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, stringDecrypt("", 30), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Variant used by the first-stage callback, with its own key and first-byte
                    // constants; the steps are the same as in the outer method.
                    private String stringDecrypt(String encoded, int seed) {
                        try {
                            int length = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte key = (byte) (seed ^ 0x2c);
                            byte current = (byte) (bytes[0] ^ 0x63);
                            bytes[0] = current;
                            for (int index = 1; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ key);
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
            // IconRequest path: the URL is api alone, so the link reaches the endpoint only
            // through params, which submitUrl filled by putting the normalised link into the
            // params template.
            if (type.equals(stringDecrypt("", 122))) {
                IconRequest iconRequest = new IconRequest();
                iconRequest.headers = headers;
                iconRequest.params = params;
                iconRequest.url = api;
                // First-stage callback for the IconRequest path; it mirrors the HttpRequest
                // callback but uses its own marker texts.
                iconRequest.build().enqueue(new ExpressActivity$5() {
                    void call(String url) {
                        HttpRequest request = new HttpRequest();
                        // The prefix is stripped and then added once, as in the other path, so the
                        // second request never carries it twice.
                        request.url = UrlUtil.getUrl(stringDecrypt("", 27) + url.replace(stringDecrypt("", 27), ""));
                        request.build().enqueue(new ExpressActivity$5$1() {
                            @SuppressLint("")
                            @Override
                            public void onResponse(String[] response, int id) {
                                // 显示网页视频
                                ((Activity) context).runOnUiThread(() -> showPlayback(response, url));
                            }

                            void openDownloads(View vv) {
                                startActivity(new Intent(context, DownloadActivity.class));
                            }

                            void showPlayback(String[] response, String url) {
                                    // As in the other path, nothing happens unless the first
                                    // element of the reply contains the marker text.
                                    if (response[0].contains(stringDecrypt("", 72))) {
                                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                        binding.linear.setVisibility(View.VISIBLE);
                                        Toast.makeText(context, stringDecrypt("", 72), Toast.LENGTH_SHORT).show();
                                        // The player is given the same normalised address that the
                                        // second request used.
                                        binding.videoview.setUrl(UrlUtil.getUrl(stringDecrypt("", 72) + url.replace(stringDecrypt("", 72), "")));
                                        binding.videoview.start();
                                        // Listeners are replaced on every call, so the copy and
                                        // download buttons follow the most recently shown piece.
                                        binding.button1.setOnClickListener(v -> {
                                            // 复制视频链接
                                            try {
                                                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(stringDecrypt("", 72));
                                                ClipData clip = ClipData.newPlainText(stringDecrypt("", 72), UrlUtil.getUrl(stringDecrypt("", 72) + url));
                                                clipboard.setPrimaryClip(clip);
                                                Toast.makeText(context, stringDecrypt("", 72), Toast.LENGTH_SHORT).show();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                        // Download task with the file name built from the storage
                                        // directory, the app name and the current time run through
                                        // the formatter pattern.
                                        binding.button2.setOnClickListener(v -> {
                                            // 下载文件
                                            Aria.download(context)
                                                    .load(UrlUtil.getUrl(stringDecrypt("", 72) + url.replace(stringDecrypt("", 72), "")))
                                                    .ignoreCheckPermissions()
                                                    .ignoreFilePathOccupy()
                                                    .setExtendField(stringDecrypt("", 72))
                                                    .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 72) + getString(com.app.simple.R.string.app_name) + stringDecrypt("", 72) + new SimpleDateFormat(stringDecrypt("", 72)).format(new Date()) + stringDecrypt("", 72)).create();
                                            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 72), Snackbar.LENGTH_LONG);
                                            snackbar.setAction(stringDecrypt("", 72), vv -> openDownloads(vv));
                                            snackbar.show();
                                        });
                                    }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            // Decoding variant of the nested second-stage callback; only its two
                            // constants differ from the others.
                            private String stringDecrypt(String encoded, int seed) {
                                try {
                                    int length = encoded.length() / 2;
                                    char[] chars = encoded.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int index = 0; index < length; index++) {
                                        int pos = index * 2;
                                        int high = "".indexOf(chars[pos]) << 4;
                                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                                    }
                                    byte key = (byte) (seed ^ 0x22);
                                    byte current = (byte) (bytes[0] ^ 0x70);
                                    bytes[0] = current;
                                    for (int index = 1; index < length; index++) {
                                        current = (byte) (current ^ bytes[index] ^ key);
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

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Closes the loading dialog on a network failure of the IconRequest call,
                        // without any other feedback.
                        Utils.loadDialog.dismiss();
                    }

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before the reply is inspected, so it never stays
                        // open after a reply arrives.
                        Utils.loadDialog.dismiss();
                        try {
                            if (response.contains(stringDecrypt("", 27))) {
                                String newresponse = Utils.JieQu(context, response, stringDecrypt("", 27), "");
                                String[] start = newresponse.split(stringDecrypt("", 27));
                                for (String s : start) {
                                    // One thread and one second request per piece; the order in
                                    // which they finish decides which result stays in the player.
                                    new Thread(() -> call(s)).start();
                                }
                            } else {
                                // Hides the result panel when the reply has no marker text.
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                binding.linear.setVisibility(View.INVISIBLE);
                                Toast.makeText(context, stringDecrypt("", 27), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parsing exception hides the panel and shows the failure toast, as
                            // the no-marker branch does.
                            TransitionManager.beginDelayedTransition(binding.getRoot());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, stringDecrypt("", 27), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Variant of the IconRequest first-stage callback; its loop counter is
                    // declared before the loop, but the chaining is the same.
                    private String stringDecrypt(String encoded, int seed) {
                        try {
                            int length = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            int index = 1;
                            // Key and first-byte mask differ from every other variant, so its
                            // output is specific to this callback.
                            byte key = (byte) (seed ^ 1);
                            byte current = (byte) (bytes[0] ^ 0x5d);
                            bytes[0] = current;
                            for (; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ key);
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
        }
    }

    /**
     * Sets up the system bars, toolbar, dropdown, player and listeners; api is read last, so a
     * failure there leaves the rest of the screen working.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode value is compared with 33, so dark status-bar text and dark navigation
        // icons are used whenever any bit differs from that value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 122));
        binding.ctl.setSubtitle(stringDecrypt("", 122));
        // Routes the toolbar arrow through onBackPressed, so leaving full screen is handled before
        // the screen closes.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // 通过设置 padding 来避免布局出现到虚拟按键区域
        Utils.setBottomViewPadding(binding.linear, 10);
        // 根据底部系统栏高度调整悬浮按钮边距
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, windowInsetsCompat, padding) -> applyWindowInsets(v, windowInsetsCompat, padding));
        // Nine fixed choices shown in the textInputEditText2 dropdown.
        String[] list = {
                stringDecrypt("", 122),
                stringDecrypt("", 122),
                stringDecrypt("", 122),
                stringDecrypt("", 122),
                stringDecrypt("", 122),
                stringDecrypt("", 122),
                stringDecrypt("", 122),
                stringDecrypt("", 122),
                stringDecrypt("", 122)
        };
        // R here is the imported library R class; app resources are referenced by the full
        // com.app.simple.R name.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, list);
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        // Corner radius in pixels; for example, 12dp at a density of 3 gives 36px.
        float cornerSize = Utils.dp2px(context, 12.0F);
        // The same treatment object is set on all four corners, and setAllCornerSizes then gives
        // them one shared radius.
        CornerTreatment flatCornerTreatment = CornerTreatmentFactory.createCornerTreatment(0);
        builder.setTopLeftCorner(flatCornerTreatment);
        builder.setTopRightCorner(flatCornerTreatment);
        builder.setBottomRightCorner(flatCornerTreatment);
        builder.setBottomLeftCorner(flatCornerTreatment);
        builder.setAllCornerSizes(cornerSize);
        ShapeAppearanceModel shapeAppearanceModel1 = builder.build();
        Drawable indicatorDrawable = binding.textInputEditText2.getDropDownBackground();
        // The popup is restyled only if its background is a MaterialShapeDrawable; any other
        // background is left untouched.
        if (indicatorDrawable instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) indicatorDrawable;
            materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(this, com.app.simple.R.color.md_theme_background));
            materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel1);
        }
        binding.textInputEditText2.setAdapter(adapter);
        // 使用ExoPlayer解码
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        // Components are added in this order to the one controller that the video view uses for
        // gestures, cover, completion and playback controls.
        controller = new StandardVideoController(this);
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new SlideControlView(this));
        controller.addControlComponent(new AdaptiveControlView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new CoverControlView(this));
        controller.addControlComponent(new VodControlView2(this));
        // 设置控制器
        binding.videoview.setVideoController(controller);
        // Only IndexOutOfBoundsException is caught: with an empty list api stays null and the
        // button does nothing.
        try {
            api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(stringDecrypt("", 122)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the "empty input" error that submitUrl sets.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The floating button starts the lookup for the current input.
        binding.fab.setOnClickListener(v -> submitUrl(v));
        // The end icon fills the input with the clipboard text through Utils.paste.
        binding.textInputLayout.setEndIconOnClickListener(view -> binding.textInputEditText.setText(Utils.paste(context)));
    }

    /**
     * Gathers everything for getVideoUrl from the entry at position, so api and position must
     * refer to the same entry.
     */
    void submitUrl(View v) {
            // api is null when no entry could be read, and in that case the tap is ignored without
            // any message.
            if (api == null) return;
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                // Arguments: api, the entry's type field, headers parsed as JSON into a string
                // map, and params parsed after the placeholder text in the template is replaced by
                // the normalised input link; the raw input is passed last as link.
                getVideoUrl(
                        api,
                        String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 122))),
                        GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 122))),
                                new TypeToken<HashMap<String, String>>() {
                                }.getType()),
                        GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 122)))
                                        .replace(
                                                stringDecrypt("", 122),
                                                UrlUtil.getUrl(String.valueOf(binding.textInputEditText.getText()))),
                                new TypeToken<HashMap<String, String>>() {
                                }.getType()),
                        String.valueOf(binding.textInputEditText.getText()));
            } else {
                // Empty input shows an error on the layout, which the text watcher clears on the
                // next edit.
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 122));
            }
    }

    /**
     * Places the floating button 20dp from each edge and lifts it above the bottom system bar. For
     * example, at a density of 2 with an 48px bottom inset, the bottom margin is 40 + 48 = 88px.
     */
    WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding padding) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
            layoutParams.setMargins((int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20),
                    windowInsetsCompat.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
            // The insets are returned unconsumed, so other views still receive them.
            return windowInsetsCompat;
    }

    // 解密混淆后的字符串
    public static String stringDecrypt(String encoded, int seed) {
        // Reads the input as pairs of characters, each pair giving one byte through the positions
        // of its two characters in a lookup string (high and low four bits). Length is halved with
        // rounding down, so an odd trailing character is ignored: 5 characters give 2 bytes.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key depends on seed, so the same input decodes differently for different seeds.
            byte key = (byte) (seed ^ 0x7c);
            byte current = (byte) (bytes[0] ^ 0x10);
            bytes[0] = current;
            // Chained XOR: each byte is the previous decoded byte XOR the raw byte XOR the key, so
            // decoding must run from the front.
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            // Any exception is printed and the fallback returned, so callers never receive an
            // exception from this method.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Back first leaves full screen and forces portrait; only when the player is not full screen
     * does the screen close with its shared-element transition.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        if (!binding.videoview.isFullScreen()) {
            supportFinishAfterTransition();
        } else {
            // The activity is found from the context because the orientation must be set on the
            // hosting activity.
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                // Portrait is requested before stopFullScreen so the player does not return to its
                // inline size while the screen is still in landscape.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.videoview.stopFullScreen();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one that onOptionsItemSelected checks for to open the endpoint picker.
        menu.add(0, 0, 0, stringDecrypt("", 122))
                .setIcon(com.app.simple.R.drawable.twotone_format_list_numbered_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class finishes its teardown, so the decoder is not
        // kept once the screen is gone.
        binding.videoview.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // One label per entry, in list order, so a checked row index equals the index into
            // shortvideo_api.
            String[] itemlist = new String[FirstActivity.shortvideo_api.size()];
            for (int a = 0; a < FirstActivity.shortvideo_api.size(); a++) {
                itemlist[a] = String.valueOf(FirstActivity.shortvideo_api.get(a).get(stringDecrypt("", 122)));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 122), (dialogInterface, i) -> {
                        // The choice is read from the dialog's list view when the button is
                        // pressed, because setSingleChoiceItems was given no listener.
                        ListView lv = ((AlertDialog) dialogInterface).getListView();
                        int selectedPosition = lv.getCheckedItemPosition();
                        // -1 means no row is checked; api and position are then left unchanged.
                        if (selectedPosition != -1) {
                            api = String.valueOf(FirstActivity.shortvideo_api.get(selectedPosition).get(stringDecrypt("", 122)));
                            // position is updated together with api so that submitUrl reads type,
                            // headers and params from the same entry.
                            position = selectedPosition;
                            Toast.makeText(this, stringDecrypt("", 122), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(stringDecrypt("", 122), null)
                    .setSingleChoiceItems(itemlist, position, null)
                    .create();
            dialog.setTitle(stringDecrypt("", 122));
            dialog.show();
        }
        // The base class still receives every item, including id 0.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the screen is in the background; onResume resumes it.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /**
     * Static form of the end-icon action: fills the given activity's input with clipboard text.
     */
    static void pasteFromClipboard(ExpressActivity activity, View view) {
        activity.binding.textInputEditText.setText(Utils.paste(activity.context));
    }
}
