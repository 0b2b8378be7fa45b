/*
 * Handles one page of app search results for AppSearchActivity, reading and writing that
 * activity's page counter, adapter and refresh layout directly. The flag more picks the path. A
 * fresh search replaces the adapter and decides whether paging is allowed. A further page appends
 * to the existing adapter and reports the load-more outcome to the layout. Tapping a result opens
 * a dialog built from the item map; its positive button queues the package with Aria, and the
 * snackbar that follows opens DownloadActivity.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.VxatApkAdapter;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

// Reply of one page of the app search: a new search fills the list, a further page adds to it.
// A tap shows the app's details with a download button.
class AppSearchActivity$3 extends StringCallback {
    final AppSearchActivity activity;
    /**
     * True for a load-more page, false for a fresh search; it decides which parts of the screen
     * are updated.
     */
    final boolean more;

    AppSearchActivity$3(AppSearchActivity activity, boolean more) {
        this.activity = activity;
        this.more = more;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (more) {
            // Undoes the increment made before the request, so the next pull asks for the same
            // page again.
            activity.page--;
            activity.binding.srl.finishLoadMore(false);
        } else {
            // Only a fresh search is paired with Utils.loadDialog, so only this path dismisses it.
            Utils.loadDialog.dismiss();
            Utils.CopyDialog(activity.context, AppSearchActivity.stringDecrypt("", 78), String.valueOf(e));
        }
    }

    @Override
    public void onResponse(String response, int id) {
        ArrayList<HashMap<String, Object>> apps = null;
        try {
            HashMap<String, Object> reply = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The list under one key is turned back into JSON and parsed again to get typed maps;
            // a null reply or a wrong shape throws, is caught, and leaves apps null.
            apps = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(reply.get(AppSearchActivity.stringDecrypt("", 78))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (apps == null) {
            // A failed parse or a missing list is treated as an empty page.
            apps = new ArrayList<>();
        }
        if (more) {
            // Load-more is enabled only by a fresh search's reply, which sets the adapter, so the
            // adapter exists on this path.
            for (HashMap<String, Object> app : apps) {
                activity.adapter.addData(app);
            }
            // An empty page ends paging: if page 4 returns [], no more pulls happen until a new
            // search resets the layout.
            if (apps.isEmpty()) {
                activity.binding.srl.finishLoadMoreWithNoMoreData();
            } else {
                activity.binding.srl.finishLoadMore(true);
            }
            return;
        }
        Utils.loadDialog.dismiss();
        TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
        // A fresh search builds a new adapter instead of clearing the old one, dropping every
        // earlier page.
        activity.adapter = new VxatApkAdapter(apps);
        activity.adapter.setOnItemClickListener(new MenuAndItemListener(0, this));
        activity.binding.rv.setAdapter(activity.adapter);
        // Clears an earlier no-more-data state and allows paging only when the first page had
        // results.
        activity.binding.srl.resetNoMoreData();
        activity.binding.srl.setEnableLoadMore(!apps.isEmpty());
    }

    private void showDetail(View view, HashMap<String, Object> map, int position) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setTitle(HtmlCompat.fromHtml(String.valueOf(map.get(AppSearchActivity.stringDecrypt("", 78))), HtmlCompat.FROM_HTML_MODE_COMPACT))
                .setMessage(HtmlCompat.fromHtml(String.valueOf(map.get(AppSearchActivity.stringDecrypt("", 78))), HtmlCompat.FROM_HTML_MODE_COMPACT))
                .setPositiveButton(AppSearchActivity.stringDecrypt("", 78), null)
                .setNegativeButton(AppSearchActivity.stringDecrypt("", 78), null)
                .create();
        // Only the positive button gets a handler, set after show when the buttons exist; the
        // negative button keeps its null listener and just closes the dialog.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogMapClickListener(this, dialog, map, 0)));
        dialog.show();
    }

    // Downloads the app's package into the app's folder.
    private void download(AlertDialog dialog, HashMap<String, Object> map, View view) {
        dialog.dismiss();
        // Both the download address and the name put in the extend field come from the tapped
        // item's map.
        String url = String.valueOf(map.get(AppSearchActivity.stringDecrypt("", 78)));
        Aria.download(activity.context).load(url)
                .ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(String.valueOf(map.get(AppSearchActivity.stringDecrypt("", 78))))
                .setFilePath(FileUtil.getExternalStorageDir() + AppSearchActivity.stringDecrypt("", 78) + activity.getString(R.string.app_name) + AppSearchActivity.stringDecrypt("", 78) + URLUtil.guessFileName(url, null, null))
                .create();
        Snackbar.make(activity.binding.getRoot(), AppSearchActivity.stringDecrypt("", 78), Snackbar.LENGTH_LONG)
                .setAction(AppSearchActivity.stringDecrypt("", 78), new ClickDispatchListener(0, this))
                .show();
    }

    private void openDownloads(View view) {
        activity.startActivity(new Intent(activity.context, DownloadActivity.class));
    }

    /**
     * Static bridges used by listener classes outside this callback.
     */
    public static void showDetailDialog(AppSearchActivity$3 callback, View view, HashMap<String, Object> map, int position) {
        callback.showDetail(view, map, position);
    }

    public static void onDialogItemClick(AppSearchActivity$3 callback, AlertDialog dialog, HashMap<String, Object> map, View view) {
        callback.download(dialog, map, view);
    }

    public static void openDownloadPage(AppSearchActivity$3 callback, View view) {
        callback.openDownloads(view);
    }
}
