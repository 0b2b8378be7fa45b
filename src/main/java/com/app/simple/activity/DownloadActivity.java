/*
 * Lists Aria download tasks in a RecyclerView and keeps each row in step with task events.
 * initActivity registers the activity with Aria, loads every task into mData, reverses the order
 * and binds a DownAdapter. The task callbacks, reached through the generated listener proxy, send
 * each task's entity to the adapter: progress for running tasks and a state update for every other
 * event. An overflow menu item removes all tasks and empties the list, and onPrepareOptionsMenu
 * resizes the items' action views.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.simple.adapter.DownAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityDownloadBinding;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DownloadActivity extends BaseActivity <ActivityDownloadBinding> {

    private DownAdapter mAdapter;
    /**
     * Row data given to the adapter; initActivity fills it and the clear action empties it.
     */
    private List <AbsEntity> mData = new ArrayList();

    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 68));
        binding.ctl.setSubtitle(stringDecrypt("", 68));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Utils.setBottomViewPadding(binding.rv, 10);


        // Registering lets Aria send this activity's task callbacks through the listener proxy;
        // without it the rows would not update.
        Aria.download(context).register();
        // A cache this large keeps nearly every row view built instead of recycled.
        binding.rv.setItemViewCacheSize(9999);
        List <AbsEntity> downList = Aria.download(this).getTotalTaskList();
        if (downList != null && !downList.isEmpty()) {
            mData.addAll(downList);
        }
        // Reverses the order Aria returned before the adapter first sees the list.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, stringDecrypt("", 68))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Id 0 is the single overflow item added in onCreateOptionsMenu.
            case 0: {
                Aria.download(this)
                        .removeAllTask(false);
                mData.clear();
                // The whole list was cleared, so a full refresh is used instead of per-row
                // notifications.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyDataSetChanged();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For each item, reads an action-view field by reflection and, if one is set, makes its
        // height 40dp; at a density of 3 that is 120px.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            try {
                Field field = menuItem.getClass().getDeclaredField(stringDecrypt("",68));
                field.setAccessible(true);
                View actionView = (View) field.get(menuItem);
                if (actionView != null) {
                    ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                    actionView.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }


    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskRunning(DownloadTask task) {
        // Running events carry progress, so they go to setProgress instead of updateState.
        mAdapter.setProgress(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this)
                .getAllNotCompleteTask();
    }

    public void taskFail(DownloadTask task) {
        // Failure events may lack a task or entity, so they are checked before the adapter is
        // updated.
        if (task != null && task.getEntity() != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String src, int rand) {
        // Same pair-to-byte decoding and chained XOR as in the search screen, but with different
        // fixed values, so results from one class's method cannot be read with the other's.
        try {
            char[] str_in_hex = src.toCharArray();
            byte[] str_in_bin = new byte[src.length() / 2];
            for (int i = 0; i < str_in_bin.length; ++i) {
                String temp = "";
                str_in_bin[i] = (byte) (temp.indexOf(str_in_hex[i * 2]) << 4 | temp.indexOf(str_in_hex[i * 2 + 1]));
            }

            byte s = (byte) (rand ^ 0x7b);
            str_in_bin[0] = (byte) (str_in_bin[0] ^ 0x6c);
            for (int i = 1; i < str_in_bin.length; ++i) {
                str_in_bin[i] = (byte) (str_in_bin[i - 1] ^ str_in_bin[i] ^ s);
            }

            return new String(str_in_bin, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
