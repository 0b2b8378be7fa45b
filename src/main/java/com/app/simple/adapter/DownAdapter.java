/*
 * Shows download tasks from the Aria library as cards, one AbsEntity per row. Binding turns each
 * entity's state into button text, a progress bar, an icon, a name, a completion time and a size
 * line. The card button starts, resumes, stops or opens a task according to that state. A long
 * press opens a dialog that removes the row and cancels the task, either keeping or deleting the
 * file. mPositions maps each entity key to its row index, so setProgress and updateState can
 * refresh a single row without searching the list.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemDownBinding;
import com.app.simple.utils.AppUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.util.CommonUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.yalantis.ucrop.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import theme.ThemeColors;

public class DownAdapter extends BaseAdapter<AbsEntity> {

    /**
     * Maps an entity key to its row index in data. It is filled by the constructor and rebuilt
     * from scratch by updateState when a cancelled entity is removed.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    public DownAdapter(List<AbsEntity> _arr) {
        // The caller must pass an ArrayList; any other List implementation makes this cast throw
        // ClassCastException.
        super((ArrayList<AbsEntity>) _arr);
        int pos = 0;
        // If two entities share a key, the later one's index overwrites the earlier one. Entities
        // that are neither DownloadEntity nor DownloadGroupEntity all get the same fallback key,
        // so only the last of them keeps an index.
        for (AbsEntity datum : _arr) {
            mPositions.put(getKey(datum), pos);
            pos++;
        }
    }

    @Override
    public int getItemViewType(int position,AbsEntity _data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, AbsEntity item, int position, int viewType, ArrayList<AbsEntity> _data) {
        // All row content is produced by handleProgress, so each bind rebuilds every view and
        // listener from the current entity.
        handleProgress(binding, item);
    }

    /** Cancel a download */
    private void cancel(AbsEntity entity, boolean removeFile) {
    // The call does nothing when AppUtil.chekEntityValid rejects the entity. Task type 1 or 7 is
    // cancelled through load, 2 through loadGroup, 3 through loadFtp and 4 through loadFtpDir; any
    // other type is ignored.
    if (!AppUtil.chekEntityValid(entity)) return;

    int taskType = entity.getTaskType();
    switch (taskType) {
    case 1:
    case 7:
      Aria.download(context).load(entity.getId()).ignoreCheckPermissions().cancel(removeFile);
      break;
    case 2:
      Aria.download(context).loadGroup(entity.getId()).ignoreCheckPermissions().cancel(removeFile);
      break;
    case 3:
      Aria.download(context).loadFtp(entity.getId()).ignoreCheckPermissions().cancel(removeFile);
      break;
    case 4:
      Aria.download(context).loadFtpDir(entity.getId()).ignoreCheckPermissions().cancel(removeFile);
      break;
    }
  }

    /** Convert current file size from bytes */
    private String covertCurrentSize(long currentSize) {
    // A negative size is shown as a fixed label instead of being formatted.
    return currentSize < 0 ? stringDecrypt("", 107) : CommonUtil.formatFileSize(currentSize);
  }

    /** Get key for downloads */
    private String getKey(AbsEntity data) {
    // A single download is keyed by its URL and a group by its group hash; the same rule builds
    // the index and looks rows up.
    if (data instanceof DownloadEntity) {
      return ((DownloadEntity) data).getUrl();
    } else if (data instanceof DownloadGroupEntity) {
      return ((DownloadGroupEntity) data).getGroupHash();
    }
    return "";
  }

  @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
  private void handleProgress(ViewBinding binding, AbsEntity item) {
    ItemDownBinding itemBinding = (ItemDownBinding) binding;

    /** Handle state changes */
    String btnText;
    // Each known state picks a button label. State 1 also fills and hides the progress bar and
    // asks the media scanner to index the finished file. An unlisted state leaves the label blank.
    int state = item.getState();
    switch (state) {
      case 3:
        btnText = stringDecrypt("", 107);
        break;
      case -1:
      case 0:
        btnText = stringDecrypt("", 107);
        break;
      case 2:
        btnText = stringDecrypt("", 107);
        break;
      case 5:
      case 6:
      case 4:
        btnText = stringDecrypt("", 107);
        break;
      case 1:
        btnText = stringDecrypt("", 107);
        itemBinding.progressBar.setProgress(100);
        itemBinding.progressBar.setVisibility(View.INVISIBLE);

        // A single download is scanned by its file path and a group by its alias. Any other
        // AbsEntity subclass would make the group cast throw.
        String path = isSimpleDownload(item) ? ((DownloadEntity) item).getFilePath() : ((DownloadGroupEntity) item).getAlias();
        // The context must be an Activity for this cast to succeed. When scanning finishes, the
        // callback broadcasts an intent carrying the scanned URI, and this repeats every time a
        // completed row is bound.
        MediaScannerConnection.scanFile((Activity) context, new String[]{path}, null,
                (path1, uri) -> {
                  Intent mediaScanIntent = new Intent(stringDecrypt("", 107));
                  mediaScanIntent.setData(uri);
                  context.sendBroadcast(mediaScanIntent);
                });
        break;
      default:
        btnText = "";
        break;
    }

    /** Calculate progress */
    int progress = 0;
    long fileSize = item.getFileSize();
    long currentProgress = item.getCurrentProgress();
    // Multiplying before dividing keeps the percentage exact in long arithmetic: 500 of 2000 bytes
    // gives 500 * 100 / 2000 = 25. A zero total leaves the bar at 0 instead of dividing by zero.
    if (fileSize != 0) {
      progress = (int) (currentProgress * 100 / fileSize);
    }

    itemBinding.button.setText(btnText);
    itemBinding.progressBar.setProgress(progress);

    // Any exception while choosing or loading the icon is printed, and binding of the rest of the
    // row still goes ahead.
    try{
      RequestBuilder<Drawable> gifRequest ;


    // The first two branches show a tinted vector icon with 14dp padding on a primary-coloured
    // card when getStr() matches one of two labels. Otherwise getStr() is loaded by Glide as the
    // image source. Each branch sets padding, card colour and tint explicitly, so a reused card
    // does not keep the previous entity's look.
    if (item.getStr().equals(stringDecrypt("", 107))) {
      itemBinding.imageview1.setPadding(Utils.dp2px(context, 14), Utils.dp2px(context, 14), Utils.dp2px(context, 14), Utils.dp2px(context, 14));
      itemBinding.iconCard.setCardBackgroundColor(ThemeColors.getColor(context, R.attr.colorPrimary, com.app.simple.R.color.md_theme_primary));
      itemBinding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.app.simple.R.color.md_theme_background)));
      gifRequest = Glide.with(context).load(com.app.simple.R.drawable.twotone_music_video_24);
    } else if (item.getStr().equals(stringDecrypt("", 107))) {
      itemBinding.imageview1.setPadding(Utils.dp2px(context, 14), Utils.dp2px(context, 14), Utils.dp2px(context, 14), Utils.dp2px(context, 14));
      itemBinding.iconCard.setCardBackgroundColor(ThemeColors.getColor(context, R.attr.colorPrimary, com.app.simple.R.color.md_theme_primary));
      itemBinding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.app.simple.R.color.md_theme_background)));
      gifRequest = Glide.with(context).load(com.app.simple.R.drawable.twotone_ondemand_video_24);
    } else {
      itemBinding.imageview1.setPadding(Utils.dp2px(context, 0), Utils.dp2px(context, 0), Utils.dp2px(context, 0), Utils.dp2px(context, 0));
      itemBinding.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, com.app.simple.R.color.md_theme_background));
      itemBinding.imageview1.setImageTintList(null);
      gifRequest = Glide.with(context).load(item.getStr());
    }
    gifRequest.into(itemBinding.imageview1);

      
    }  catch(Exception m) {
      m.printStackTrace();
    }
    // A new listener is attached on every bind, so a click acts on the entity this row was last
    // bound to.
    itemBinding.button.setOnClickListener(new BtClickListener(item));

    String name = isSimpleDownload(item) ? ((DownloadEntity) item).getFileName() : ((DownloadGroupEntity) item).getAlias();
    itemBinding.name.setText(name);

      // The completion time is always formatted into the speed view, but that view is only visible
      // when the label check below matches.
      Date date = new Date(item.getCompleteTime());
      DateFormat df = new SimpleDateFormat(stringDecrypt("", 107));
      
    itemBinding.speed.setText(df.format(date));

      
    // For the matching label the row shows the total size and the time. Otherwise it shows the
    // downloaded amount, a separator and the total, and hides the time.
    if (btnText.equals(stringDecrypt("", 107))) {
      itemBinding.fileSize.setText(CommonUtil.formatFileSize(item.getFileSize()));
      itemBinding.speed.setVisibility(View.VISIBLE);
    } else {
      itemBinding.fileSize.setText(covertCurrentSize(currentProgress) + stringDecrypt("", 107) + CommonUtil.formatFileSize(fileSize));
      itemBinding.speed.setVisibility(View.INVISIBLE);
    }

    // The dialog buttons are given no click listeners at creation. Both are wired in the show
    // listener, because getButton only returns them once the dialog is shown. Setting listeners
    // directly on the buttons replaces the automatic dismissal, which is why each handler calls
    // dismiss itself.
    itemBinding.cardview.setOnLongClickListener(
        v -> {
          AlertDialog dialog =
              new MaterialAlertDialogBuilder(context)
                  .setPositiveButton(stringDecrypt("", 107), null)
                  .setNegativeButton(stringDecrypt("", 107), null)
                  .create();
          /** Set dialog title and message */
          dialog.setTitle(stringDecrypt("", 107));
          dialog.setMessage(stringDecrypt("", 107));
          /** Dialog button click listeners */
          dialog.setOnShowListener(
              dialogInterface -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(
                        v12 -> {
                          dialog.dismiss();
                          // The row is removed from data and the list is redrawn before the task
                          // is cancelled; this button passes false to cancel.
                          data.remove(item);
                          notifyDataSetChanged();
                          cancel(item, false);
                        });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setOnClickListener(
                        v1 -> {
                          dialog.dismiss();
                          // This button passes true to cancel; otherwise it matches the other
                          // button.
                          data.remove(item);
                          notifyDataSetChanged();
                          cancel(item, true);
                        });
              });

          dialog.requestWindowFeature(1);
          dialog.show();
          // Returning false reports the long click as not consumed.
          return false;
        });
  }

  /** Method to find item index */
    private synchronized int indexItem(String key) {
        // Scans the keys one by one and returns the stored index of the first equal key, or -1
        // when none matches.
        int position = -1;
        Iterator<String> it = mPositions.keySet().iterator();
        while (it.hasNext()) {
            String k = it.next();
            if (k.equals(key)) {
                position = mPositions.get(k);
                break;
            }
        }
        return position;
    }

    private boolean isSimpleDownload(AbsEntity entity) {
    return entity instanceof DownloadEntity;
  }

    /** Resume a task */
    private void resume(AbsEntity entity) {
    // Unlike cancel and stop, resume applies no validity check first. Task type 4 uses loadFtpDir
    // here, while start and stop do nothing for that type.
    int taskType = entity.getTaskType();
    switch (taskType) {
    case 1:
    case 7:
      Aria.download(context).load(entity.getId()).ignoreCheckPermissions().resume(true);
      break;
    case 2:
      Aria.download(context).loadGroup(entity.getId()).ignoreCheckPermissions().resume(true);
      break;
    case 3:
      Aria.download(context).loadFtp(entity.getId()).ignoreCheckPermissions().resume(true);
      break;
    case 4:
      Aria.download(context).loadFtpDir(entity.getId()).ignoreCheckPermissions().resume(true);
      break;
    }
  }

    /** Start download task */
    private void start(AbsEntity entity) {
        // Creates a new task instead of resuming one. Single and FTP tasks are created from the
        // entity's key, and a group from its URL list, which needs a DownloadGroupEntity cast.
        int taskType = entity.getTaskType();
        switch (taskType) {
            case 1:
            case 7:
                Aria.download(context).load(entity.getKey()).ignoreCheckPermissions().create();
                break;
            case 2:
                Aria.download(context).loadGroup(((DownloadGroupEntity) entity).getUrls()).ignoreCheckPermissions().create();
                break;
            case 3:
                Aria.download(context).loadFtp(entity.getKey()).ignoreCheckPermissions().create();
                break;
            case 4:
                break;
        }
    }

    /** Stop download task */
    private void stop(AbsEntity entity) {
    // Type 4 and any unlisted type are ignored after the validity check passes.
    if (!AppUtil.chekEntityValid(entity)) return;
    int taskType = entity.getTaskType();
    switch (taskType) {
    case 1:
    case 7:
      Aria.download(context).load(entity.getId()).ignoreCheckPermissions().stop();
      break;
    case 2:
      Aria.download(context).loadGroup(entity.getId()).ignoreCheckPermissions().stop();
      break;
    case 3:
      Aria.download(context).loadFtp(entity.getId()).ignoreCheckPermissions().stop();
      break;
    case 4:
      break;
    }
  }

    /** Update progress state */
    public synchronized void setProgress(AbsEntity entity) {
        // An unknown key, or an index that is no longer inside data, is ignored. Otherwise the
        // entity replaces the stored one and only that row is redrawn, with the entity passed as
        // payload.
        int pos = indexItem(entity.getKey());
        if (pos == -1 || pos >= data.size()) return;
        data.set(pos, entity);
        notifyItemChanged(pos, entity);
    }

    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entity) {
        int state = entity.getState();
        // A cancelled entity is removed, and every key is then re-indexed in list order because
        // all later rows have shifted up by one. The whole list is redrawn after that.
        if (state == AbsEntity.STATE_CANCEL) {
            data.remove(entity);
            mPositions.clear();
            Iterator<AbsEntity> iter = data.iterator();
            int pos = 0;
            while (iter.hasNext()) {
                AbsEntity e = iter.next();
                mPositions.put(getKey(e), pos);
                pos++;
            }
            notifyDataSetChanged();
            return;
        }

        // For any other state the entity replaces its stored copy in place, and the lookup rejects
        // unknown keys and indexes past the end.
        int pos = indexItem(getKey(entity));
        if (pos == -1 || pos >= data.size()) return;

        data.set(pos, entity);
        notifyItemChanged(pos);
    }

    /**
     * Holds the entity captured at bind time, so its state is read when the click happens, not
     * when the row was bound.
     */
    public class BtClickListener implements View.OnClickListener {
        private final AbsEntity entity;

        public BtClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            int state = entity.getState();
            switch (state) {
                case 3:
                case -1:
                case 0:
                case 2:
                case 5:
                case 6:
                    // A negative id sends the entity to start, which creates a fresh task from its
                    // key or URLs. Any other id resumes the existing task.
                    if (entity.getId() < 0) {
                        start(entity);
                    } else {
                        resume(entity);
                    }
                    break;
                case 4:
                    stop(entity);
                    break;
                case 1:
                    // State 1 opens the file path of a single download, or the alias of a group.
                    Utils.openFileNew(
                            context,
                            isSimpleDownload(entity)
                                    ? ((DownloadEntity) entity).getFilePath()
                                    : ((DownloadGroupEntity) entity).getAlias());
                    break;
            }
        }
    }
	
	
	/**
	 * Packs character pairs into bytes through index lookups, XORs the first byte with a constant
	 * and every later byte with its predecessor and m, then builds a string using the named
	 * charset. Any exception is printed, and a fallback literal is returned instead.
	 */
	public static String stringDecrypt(String h, int k) {
      try {
        byte[] b = new byte[h.length() / 2];
        char[] c = h.toCharArray();
        for (int i = 0; i < b.length; i++) b[i] = (byte) (("".indexOf(c[i * 2]) << 4) | "".indexOf(c[i * 2 + 1]));
        short m = (short) (21 ^ k);
        b[0] ^= 116;
        for (int i = 1; i < b.length; ++i) b[i] = (byte) (b[i] ^ b[i - 1] ^ m);
        return new String(b, "");
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }
    }
}
