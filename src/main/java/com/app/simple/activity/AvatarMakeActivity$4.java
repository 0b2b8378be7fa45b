/*
 * Handles one okdownload task for AvatarMakeActivity. While the download runs, it drives the save
 * dialog's progress bar and button text. When the task completes, it dismisses the dialog and, on
 * a background thread, unzips the downloaded file into the app's folder and lists that folder
 * sorted by modification time. An empty folder starts another Download of the same URL. Otherwise,
 * each file path is appended as a row to the activity's list and the adapter is rebuilt on the UI
 * thread, where tapping a row shows that image.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.AvatarMakeAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.DialogSaveFileBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.ZipUtils;
import com.liulishuo.okdownload.core.listener.DownloadListener1;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.DownloadTask;

class AvatarMakeActivity$4 extends DownloadListener1 {

    /**
     * Captures the dialog, the saved file's relative path, the context and the source URL; taskEnd
     * needs all of them after the download finishes.
     */
    public AvatarMakeActivity$4(AvatarMakeActivity activity, DialogSaveFileBinding dialogBinding, AlertDialog dialog, String path, Context context, String url) {
        this.activity = activity;
        this.dialogSaveFileBinding = dialogBinding;
        this.dialog = dialog;
        this.path = path;
        this.context = context;
        this.url = url;

    }

    final AvatarMakeActivity activity;
    final DialogSaveFileBinding dialogSaveFileBinding;
    final AlertDialog dialog;
    final String path;
    final Context context;
    final String url;

    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model cause) {

    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        // Percentage of bytes received: 512 of 2048 gives 25. An unknown or zero total length
        // yields 0, which avoids dividing by zero.
        long incremental2 = totalLength > 0 ? currentOffset * 100L / totalLength : 0;
        dialogSaveFileBinding.button2.setText(stringDecrypt("", 83));
        // Switches the bar from indeterminate to determinate once progress reports begin.
        dialogSaveFileBinding.jdt.setIndeterminate(false);
        dialogSaveFileBinding.jdt.setProgress((int) incremental2);
    }

    void refreshAdapter() {
                            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
                            // A new adapter is built over the activity's shared list each time, so
                            // it shows every row appended so far.
                            BaseAdapter<HashMap<String, Object>> adapter =new AvatarMakeAdapter(AvatarMakeActivity.getList(activity));
                            adapter.setOnItemClickListener((view12, map, position) -> onItemClick(view12, map, position));
                            activity.binding.rv.setAdapter(adapter);
                            Objects.requireNonNull(activity.binding.rv.getAdapter()).notifyDataSetChanged();
    }

    void onItemClick(View view12, HashMap map, int position) {
                                // The image is decoded with both dimensions capped at 1024 to
                                // limit memory use on large files.
                                activity.binding.image2.setImageBitmap(
                                        FileUtil.decodeSampleBitmapFromPath(
                                                String.valueOf(map.get(stringDecrypt("", 83))), 1024, 1024));
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause result, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model cause) {
        // Only a completed download is handled; any other end cause leaves the dialog and progress
        // bar as they were.
        if (result == EndCause.COMPLETED){
            dialogSaveFileBinding.jdt.setVisibility(View.GONE);
            dialog.dismiss();
            // Unzipping and file listing run off the UI thread; only refreshAdapter is posted back
            // with runOnUiThread.
            new Thread(()->{
                try {
                    // The zip's location is the external storage root plus path plus the file name
                    // typed in the dialog's text field.
                    ZipUtils.UnZipFolder(FileUtil.getExternalStorageDir().concat(path)+
                            dialogSaveFileBinding.textInputEditText.getText(),
                            FileUtil.getExternalStorageDir()+stringDecrypt("", 83)+
                                    activity.getString(R.string.app_name)+stringDecrypt("", 83));
                    FileUtil.writeFile(FileUtil.getExternalStorageDir()+stringDecrypt("", 83)+
                            activity.getString(R.string.app_name)+stringDecrypt("", 83),"");
                    List<File> fileList= AvatarMakeActivity.listFileSortByModifyTime(FileUtil.getExternalStorageDir()+
                            stringDecrypt("", 83)+activity.getString(R.string.app_name)+stringDecrypt("", 83));
                    // An empty folder after unzipping triggers a new Download from the same url
                    // into the same app folder.
                    if (fileList.size()==0){
                        activity.Download(context,stringDecrypt("", 83),
                                stringDecrypt("", 83), url, FileUtil.getExternalStorageDir()
                                        +stringDecrypt("", 83)+activity.getString(R.string.app_name)+stringDecrypt("", 83) , stringDecrypt("", 83));
                    }else {
                        for (File file:fileList){
                            // A fresh map is set for every file, so each row holds its own path
                            // entry.
                            AvatarMakeActivity.setMap(activity, new HashMap<>());
                            AvatarMakeActivity.getMap(activity).put(stringDecrypt("", 83),file.toString());
                            AvatarMakeActivity.getList(activity).add(AvatarMakeActivity.getMap(activity));
                        }
                        activity.runOnUiThread(() -> refreshAdapter());
                    }
                } catch (Exception e) {
                    // Failures while unzipping or listing are only printed, and the list is not
                    // refreshed.
                    e.printStackTrace();
                }
            }).start();
        }
    }

    // Decodes an obfuscated string literal with a rolling XOR key.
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
            // With key 83 the mask is 0x53 ^ 0x24 = 0x77; the first byte is XORed with 0x1d alone.
            byte mask = (byte) (key ^ 0x24);
            byte current = (byte) (bytes[0] ^ 0x1d);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each decoded byte depends on the previously decoded byte, so the bytes must be
                // processed in order.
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
