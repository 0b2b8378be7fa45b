/*
 * Routes a tapped tool entry to its feature: item compares the tapped title against labels
 * produced by stringDecrypt and, for each label that matches, starts an activity, shows a dialog,
 * or sends an HTTP request whose reply appears in a copy dialog. The checks are separate if
 * statements with no else or return, so one title that matches several labels runs every matching
 * branch, in source order. Text-input dialogs are built in item, but their buttons are wired later
 * by on-show listeners, which fits the click and bind helpers further down. Each of those private
 * Impl helpers is reached through a public static wrapper of the same name. The only outside state
 * read is FirstActivity.config and the shared Utils.loadDialog, which the network and wallpaper
 * paths show and dismiss.
 */
package com.app.simple.click;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.SaveWallpaperOneRunnable;

import com.app.movie.activity.MovieActivity;
import com.app.music.activity.MusicActivity;
import com.app.simple.R;
import com.app.simple.SniffActivity;
import com.app.simple.activity.AbbreviationActivity;
import com.app.simple.activity.AppManagerActivity;
import com.app.simple.activity.AppSearchActivity;
import com.app.simple.activity.AtlasParseActivity;
import com.app.simple.activity.AvatarActivity;
import com.app.simple.activity.AvatarMakeActivity;
import com.app.simple.activity.AvatarOneActivity;
import com.app.simple.activity.Base64Activity;
import com.app.simple.activity.BeautyVideoActivity;
import com.app.simple.activity.BilibiliCoverActivity;
import com.app.simple.activity.BrainsActivity;
import com.app.simple.activity.BuyerWelfareActivity;
import com.app.simple.activity.CameraWallActivity;
import com.app.simple.activity.CompassActivity;
import com.app.simple.activity.DayReadActivity;
import com.app.simple.activity.DecibelActivity;
import com.app.simple.activity.DictionaryActivity;
import com.app.simple.activity.DiskSearchActivity;
import com.app.simple.activity.DrawActivity;
import com.app.simple.activity.ExpressActivity;
import com.app.simple.activity.ExtractAudioActivity;
import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.FloatTimeActivity;
import com.app.simple.activity.FolderCleanActivity;
import com.app.simple.activity.FontSizeActivity;
import com.app.simple.activity.GameSearchActivity;
import com.app.simple.activity.HistoryActivity;
import com.app.simple.activity.HotSearchActivity;
import com.app.simple.activity.IconSearchActivity;
import com.app.simple.activity.IdCardActivity;
import com.app.simple.activity.IdiomActivity;
import com.app.simple.activity.IptvActivity;
import com.app.simple.activity.JsonFormatActivity;
import com.app.simple.activity.LanzouActivity;
import com.app.simple.activity.LanzouUrlActivity;
import com.app.simple.activity.LedActivity;
import com.app.simple.activity.LengthActivity;
import com.app.simple.activity.LevelActivity;
import com.app.simple.activity.LrcSearchActivity;
import com.app.simple.activity.LuckyWheelActivity;
import com.app.simple.activity.MiniEnglishActivity;
import com.app.simple.activity.MorseActivity;
import com.app.simple.activity.MovieSearchActivity;
import com.app.simple.activity.MusicKgActivity;
import com.app.simple.activity.MusicSearchActivity;
import com.app.simple.activity.NewsActivity;
import com.app.simple.activity.PhoneAttributionActivity;
import com.app.simple.activity.PianoActivity;
import com.app.simple.activity.PictureBingActivity;
import com.app.simple.activity.PictureClarityActivity;
import com.app.simple.activity.PictureColorActivity;
import com.app.simple.activity.PictureColorMakeActivity;
import com.app.simple.activity.PictureCompressActivity;
import com.app.simple.activity.PictureGreyActivity;
import com.app.simple.activity.PictureHideActivity;
import com.app.simple.activity.PictureNineActivity;
import com.app.simple.activity.PictureSketchActivity;
import com.app.simple.activity.PictureTextActivity;
import com.app.simple.activity.PictureUrlActivity;
import com.app.simple.activity.PictureWaterActivity;
import com.app.simple.activity.PlacardActivity;
import com.app.simple.activity.ProtractorActivity;
import com.app.simple.activity.QqBindActivity;
import com.app.simple.activity.RandomActivity;
import com.app.simple.activity.RandomBeautiesActivity;
import com.app.simple.activity.Rc4Activity;
import com.app.simple.activity.RelationActivity;
import com.app.simple.activity.RubbishActivity;
import com.app.simple.activity.RulerActivity;
import com.app.simple.activity.ScreenActivity;
import com.app.simple.activity.SearchPictureActivity;
import com.app.simple.activity.SgameImageActivity;
import com.app.simple.activity.SgameInfoActivity;
import com.app.simple.activity.SgameQueryActivity;
import com.app.simple.activity.ShixinActivity;
import com.app.simple.activity.ShixinVideoActivity;
import com.app.simple.activity.ShortVideoActivity;
import com.app.simple.activity.ShortVideoTestActivity;
import com.app.simple.activity.SpecialTextActivity;
import com.app.simple.activity.StickerSearchActivity;
import com.app.simple.activity.TextReplaceActivity;
import com.app.simple.activity.TimeActivity;
import com.app.simple.activity.TranslationActivity;
import com.app.simple.activity.VideoParseActivity;
import com.app.simple.activity.VolumeActivity;
import com.app.simple.activity.WallpaperOneActivity;
import com.app.simple.activity.WallpaperSearchActivity;
import com.app.simple.activity.WebCodeActivity;
import com.app.simple.activity.WechatCoverActivity;
import com.app.simple.activity.WordBoardActivity;
import com.app.simple.activity.XjVideoActivity;
import com.app.simple.activity.ArgTaskRunnable;
import com.app.simple.adapter.InputUriConfirmClickListener;
import com.app.simple.databinding.DialogEditBinding;
import com.app.simple.hide.chiguawang.Cgw1Activity;
import com.app.simple.hide.wowoshequ.WwsqActivity;
import com.app.simple.hide.xiangjiao.XjActivity;
import com.app.simple.BannerClickRouter;
import com.app.simple.utils.DeviceInfoUtils;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import listener.ImageDialogButtonListener;
import request.HttpRequest;
import okhttp3.Call;
import callback.StringCallback;
import uitask.PathToastTask;

/**
 * Every member is static and the class keeps no fields, so callers never need an instance and
 * nothing here holds state between calls.
 */
public class ItemOnClick {
    /**
     * The title must not be null, because the first contains call would throw a
     * NullPointerException. Most branches match with contains, so a longer title holding a label
     * as a substring still matches; the branches written with equals need the whole title to match
     * exactly.
     */
    public static void item(Context context, String title) {
        // This branch is gated. It opens its activity only when a file exists in the app's private
        // files directory, at a path made from a separator part plus a file name taken from
        // FirstActivity.config. If the config map has no entry for that key, get returns null and
        // string concatenation adds the text "null", so the check looks for a file with that name.
        if (title.contains(stringDecrypt("", 87))) {
            if (FileUtil.isFile(context.getFilesDir() +
                    stringDecrypt("", 87) +
                    FirstActivity.config.get(stringDecrypt("", 87)))) {
                // The explicit intent and the clicked title are passed together to startWithTitle,
                // which does the launch for this and most later branches.
                androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, ShixinActivity.class), title, context);
            } else {
                // When the gating file is absent, Utils.ShiXin runs instead of the launch, so the
                // activity never opens until that file exists.
                Utils.ShiXin(context);
            }
        }
        // This has the same file gate as the branch above: the same config lookup and isFile test,
        // with the same ShiXin fallback, but it opens a different activity.
        if (title.contains(stringDecrypt("", 87))) {
            if (FileUtil.isFile(context.getFilesDir() +
                    stringDecrypt("", 87) +
                    FirstActivity.config.get(stringDecrypt("", 87)))) {
                androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, ShixinVideoActivity.class), title, context);
            } else {
                Utils.ShiXin(context);
            }
        }
        // This is the third copy of the file-gated pattern. If the file check ever changes, every
        // gated copy must be changed to match, because each one builds its own path.
        if (title.contains(stringDecrypt("", 87))) {
            if (FileUtil.isFile(context.getFilesDir() +
                    stringDecrypt("", 87) +
                    FirstActivity.config.get(stringDecrypt("", 87)))) {
                androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, XjVideoActivity.class), title, context);
            } else {
                Utils.ShiXin(context);
            }
        }
        // This is another file-gated launch; the path is built exactly as in the branches before
        // it.
        if (title.contains(stringDecrypt("", 87))) {
            if (FileUtil.isFile(context.getFilesDir() +
                    stringDecrypt("", 87) +
                    FirstActivity.config.get(stringDecrypt("", 87)))) {
                androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, WwsqActivity.class), title, context);
            } else {
                Utils.ShiXin(context);
            }
        }
        // This file-gated launch reads its path pieces from FirstActivity.config, so that map must
        // be filled before item is called.
        if (title.contains(stringDecrypt("", 87))) {
            if (FileUtil.isFile(context.getFilesDir() +
                    stringDecrypt("", 87) +
                    FirstActivity.config.get(stringDecrypt("", 87)))) {
                androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, XjActivity.class), title, context);
            } else {
                Utils.ShiXin(context);
            }
        }
        // This is the last file-gated branch. It is written on fewer lines, but the path and the
        // test are the same.
        if (title.contains(stringDecrypt("", 87))) {
            if (FileUtil.isFile(context.getFilesDir() +
                    stringDecrypt("", 87) + FirstActivity.config.get(stringDecrypt("", 87)))) {
                androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, Cgw1Activity.class), title, context);
            } else {
                Utils.ShiXin(context);
            }
        }
        // This launch has no file gate, so it always opens when the title matches.
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, MusicKgActivity.class), title, context);
        }
        // These are text-entry dialog fields. Both buttons get null click listeners so the builder
        // does not attach its default auto-dismiss handling. Real listeners can only go on after
        // show, because AlertDialog.getButton returns null until the dialog is shown, and that is
        // why the work is deferred to the on-show listener.
        if (title.contains(stringDecrypt("", 87))) {
            DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
            final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 87), null)
                    .setNegativeButton(stringDecrypt("", 87), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 87));
            dialog.setMessage(stringDecrypt("",87));
            dialog.setView(binding.getRoot());
            binding.textInputLayout.setHint(stringDecrypt("", 87));
            // Only onTextChanged does anything. It turns off the error that an empty submit sets,
            // so the error disappears as soon as the user starts typing again.
            binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The listener must be set before show so it fires on the first display. It receives
            // the dialog and the binding so it can reach the buttons and the text field once they
            // exist.
            dialog.setOnShowListener(new SniffDialogShowListener(context, dialog, binding));
            dialog.show();
        }
        // Here equals is used, so only an exact title opens this activity; a title that merely
        // contains the label falls through.
        if (title.equals(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, MusicActivity.class), title, context);
        }
        // This also needs an exact match. Titles that contain this label as part of a longer name
        // do not land here.
        if (title.equals(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, MovieActivity.class), title, context);
        }
        // From here through the device-tool launches, each branch is a plain contains test
        // followed by startWithTitle with no further checks.
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, SpecialTextActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, JsonFormatActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, BilibiliCoverActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PhoneAttributionActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, DictionaryActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, IdiomActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, WechatCoverActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, FloatTimeActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, FolderCleanActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, BeautyVideoActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, LrcSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, IdCardActivity.class), title, context);
        }
        // This uses exact match, unlike the nearby contains branches. A longer title that contains
        // the same label therefore does not start this search activity.
        if (title.equals(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, MusicSearchActivity.class), title, context);
        }
        // Either of two labels opens the same activity. Because both are contains tests, a title
        // that holds both still launches it only once.
        if (title.contains(stringDecrypt("", 87)) || title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, ShortVideoActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, RulerActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, NewsActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, HistoryActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, DrawActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, CompassActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, LevelActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, ProtractorActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, DecibelActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, LedActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, TimeActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, TranslationActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, DayReadActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, IptvActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, HotSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, WordBoardActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, RandomBeautiesActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, LanzouActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, CameraWallActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, FontSizeActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, ScreenActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, AppManagerActivity.class), title, context);
        }
        // This is a two-choice wallpaper dialog. The first item is preselected by
        // setSingleChoiceItems(items, 0, null). The null listener means a tap only moves the
        // selection, and the positive button reads which item is checked when it is pressed.
        if (title.contains(stringDecrypt("", 87))) {
            CharSequence[] items = new CharSequence[]{stringDecrypt("", 87), stringDecrypt("", 87)};
            final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 87), (dialog1, which) -> {
                        // getCheckedItemPosition returns -1 when no row is checked. With the first
                        // row preselected, the result is normally 0 or 1, and -1 is skipped so no
                        // loading dialog is shown.
                        int index = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
                        if (index != -1) {
                            // The loading dialog is shown on the UI thread before the worker
                            // starts. The save code dismisses it on success, on a null path, and
                            // on an exception.
                            Utils.LoadingDialog(context);
                            // Index 0 and index 1 each start their own runnable on a new Thread,
                            // keeping image saving off the UI thread. Any other index does
                            // nothing.
                            if (index == 0) new Thread(new SaveWallpaperOneRunnable(2, context)).start();
                            if (index == 1)
                                new Thread(new androidx.profileinstaller.SaveWallpaperTwoRunnable(context, 1)).start();
                        }
                    })
                    .setNegativeButton(stringDecrypt("", 87), null)
                    .setSingleChoiceItems(items, 0, null)
                    .create();
            dialog.setTitle(stringDecrypt("", 87));
            dialog.show();
        }
        if (title.contains(stringDecrypt("", 87))) {
            // DeviceInfoUtils gathers the device details at tap time, and CopyDialog shows them
            // with a decoded heading.
            Utils.CopyDialog(context, stringDecrypt("", 87), DeviceInfoUtils.getDeviceAllInfo(context));
        }
        // This launches another app by explicit ComponentName. If that package or activity is not
        // installed, startActivity throws, and the catch only prints the stack trace, so the tap
        // appears to do nothing.
        if (title.contains(stringDecrypt("", 87))) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(stringDecrypt("", 87),
                        stringDecrypt("", 87)));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This group of image and avatar tools are unconditional launches of the same shape. They
        // differ only in the target activity class.
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, AvatarMakeActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureClarityActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureWaterActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureNineActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureSketchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, WallpaperOneActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, AvatarOneActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, AvatarActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureUrlActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureColorActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureHideActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureColorMakeActivity.class), title, context);
        }
        // These game, search and picture tools are more plain launches through startWithTitle with
        // the title passed along.
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, SgameImageActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, SearchPictureActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, SgameInfoActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, BuyerWelfareActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureGreyActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureTextActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureBingActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PlacardActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PictureCompressActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, QqBindActivity.class), title, context);
        }
        // The search activities below also match by contains, so labels that share text could
        // trigger more than one of them.
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, AppSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, DiskSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, MovieSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, IconSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, StickerSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, WallpaperSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, AbbreviationActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, SgameQueryActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, RubbishActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, GameSearchActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, ExpressActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, AtlasParseActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, ExtractAudioActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, LanzouUrlActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, VideoParseActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, ShortVideoTestActivity.class), title, context);
        }
        // This is a network lookup. When a VPN is connected the whole branch is skipped without
        // any message. Otherwise the loading dialog is shown before the request, and both
        // callbacks dismiss it. The User-Agent header is copied from
        // WebSettings.getDefaultUserAgent so the request carries the device's WebView agent
        // string.
        if (title.contains(stringDecrypt("", 87))){
            if (!Utils.isVPNConnected(context)) {
                Utils.LoadingDialog(context);
                HttpRequest xHttpRequest = new HttpRequest();
                // The URL and header name here are decoded by the outer stringDecrypt, because
                // these lines sit outside the anonymous callback below.
                xHttpRequest.url = stringDecrypt("", 87);
                xHttpRequest.addHeader(stringDecrypt("", 87), WebSettings.getDefaultUserAgent(context));
                xHttpRequest.build().execute(new StringCallback() {
                    // The anonymous callback declares its own static stringDecrypt, which shadows
                    // the outer method. Every unqualified stringDecrypt call inside this callback
                    // therefore uses this copy's constants, not the outer ones. Each callback in
                    // this method has its own copy, with its own pair of constants.
                    public static String stringDecrypt(String hexString, int seed) {
                        try {
                            // Two hex characters make one byte, so an odd trailing character is
                            // ignored by the integer division. For example, a five-character input
                            // yields two bytes.
                            int byteLen = hexString.length() / 2;
                            byte[] byteArr = new byte[byteLen];

                            char[] hexDigit = hexString.toCharArray();
                            for (int i = 0; i < byteLen; i++) {
                                // Each hex digit is turned into its position in the digit alphabet
                                // string, and the first digit is shifted into the high four bits.
                                // A character that is not in that alphabet gives -1. That sets the
                                // high bits instead of throwing, so the result is a wrong byte
                                // rather than an error.
                                int highNibble = "".indexOf(hexDigit[2 * i]) << 4;
                                int lowNibble = "".indexOf(hexDigit[2 * i + 1]);
                                byteArr[i] = (byte) (highNibble | lowNibble);
                            }

                            // The key is seed XOR 0x4c, and the first byte is only XORed with
                            // 0x6c. Each later output is the previous output XOR the current input
                            // XOR the key. For seed 27 (0x1b) the key is 0x57, and input bytes
                            // 0x10, 0x20 become 0x7c, then 0x7c^0x20^0x57 = 0x0b. Because every
                            // output feeds the next, one bad input byte changes every output after
                            // it.
                            byte keyByte = (byte) (seed ^ 0x4c);
                            byte lastByte = (byte) (byteArr[0] ^ 0x6c);
                            byteArr[0] = lastByte;
                            for (int i = 1; i < byteLen; i++) {
                                byte curByte = byteArr[i];
                                lastByte = (byte) (lastByte ^ curByte ^ keyByte);
                                byteArr[i] = lastByte;
                            }

                            // An exception here, such as an unsupported charset name or reading
                            // byteArr[0] from a zero-length input, is printed and turned into an
                            // empty string rather than passed to the caller.
                            return new String(byteArr, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only closes the loading dialog, so the user sees no
                        // error text on this path.
                        Utils.loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.loadDialog.dismiss();
                        // The raw response body is shown as is, under a heading decoded with this
                        // callback's own constants and seed 27.
                        Utils.CopyDialog(context, stringDecrypt("", 27), response);
                    }
                });
            }
        }
        // This branch has the same VPN gate and loading-dialog handling as the one above, but its
        // reply is read as JSON instead of being shown raw.
        if (title.contains(stringDecrypt("", 87))){
            if (!Utils.isVPNConnected(context)) {
                Utils.LoadingDialog(context);
                HttpRequest xHttpRequest = new HttpRequest();
                xHttpRequest.url = stringDecrypt("", 87);
                xHttpRequest.addHeader(stringDecrypt("", 87), WebSettings.getDefaultUserAgent(context));
                xHttpRequest.build().execute(new StringCallback() {
                    public static String stringDecrypt(String hexString, int seed) {
                        try {
                            int byteLen = hexString.length() / 2;
                            byte[] byteArr = new byte[byteLen];

                            char[] hexDigit = hexString.toCharArray();
                            for (int i = 0; i < byteLen; i++) {
                                int highNibble = "".indexOf(hexDigit[2 * i]) << 4;
                                int lowNibble = "".indexOf(hexDigit[2 * i + 1]);
                                byteArr[i] = (byte) (highNibble | lowNibble);
                            }

                            // This copy keys on seed XOR 0x46 and starts with 0x1e. With seed 0
                            // the key is just 0x46, so the field names read below come out
                            // differently than they would through the outer method.
                            byte keyByte = (byte) (seed ^ 0x46);
                            byte lastByte = (byte) (byteArr[0] ^ 0x1e);
                            byteArr[0] = lastByte;
                            for (int i = 1; i < byteLen; i++) {
                                byte curByte = byteArr[i];
                                lastByte = (byte) (lastByte ^ curByte ^ keyByte);
                                byteArr[i] = lastByte;
                            }

                            return new String(byteArr, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading dialog is closed before parsing starts, so a parse failure
                        // below leaves no dialog on screen and shows nothing.
                        Utils.loadDialog.dismiss();
                        try {
                            // The whole body is parsed as a string-keyed map. A body that is not a
                            // JSON object raises JsonSyntaxException, which the catch below
                            // absorbs.
                            HashMap<String, Object> dataMap = (HashMap<String, Object>)
                                    GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                            // Gson turns a nested object into its own map type when the declared
                            // value type is Object. Serialising that value and parsing it again
                            // gives a HashMap that can be read the same way. If the outer key is
                            // missing, toJson(null) gives the text null, parsing that returns
                            // null, and the next get throws NullPointerException.
                            String json = GsonFactory.getSingletonGson().toJson(dataMap.get(stringDecrypt("", 0)));
                            HashMap<String, Object> resultMap = (HashMap<String, Object>)
                                    GsonFactory.getSingletonGson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                            // String.valueOf turns a missing inner field into the text "null", so
                            // the copy dialog then shows that word instead of failing.
                            String url = String.valueOf(resultMap.get(stringDecrypt("", 0)));
                            Utils.CopyDialog(context, stringDecrypt("", 0), url);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        // This third request path also shows its reply raw. Only the URL, the header, and the
        // callback's constants 0x1d and 0x32 differ from the first one.
        if (title.contains(stringDecrypt("", 87))){
            if (!Utils.isVPNConnected(context)) {
                Utils.LoadingDialog(context);
                HttpRequest xHttpRequest = new HttpRequest();
                xHttpRequest.url = stringDecrypt("", 87);
                xHttpRequest.addHeader(stringDecrypt("", 87), WebSettings.getDefaultUserAgent(context));
                xHttpRequest.build().execute(new StringCallback() {
                    public static String stringDecrypt(String hexString, int seed) {
                        try {
                            int byteLen = hexString.length() / 2;
                            byte[] byteArr = new byte[byteLen];

                            char[] hexDigit = hexString.toCharArray();
                            for (int i = 0; i < byteLen; i++) {
                                int highNibble = "".indexOf(hexDigit[2 * i]) << 4;
                                int lowNibble = "".indexOf(hexDigit[2 * i + 1]);
                                byteArr[i] = (byte) (highNibble | lowNibble);
                            }

                            byte keyByte = (byte) (seed ^ 0x1d);
                            byte lastByte = (byte) (byteArr[0] ^ 0x32);
                            byteArr[0] = lastByte;
                            for (int i = 1; i < byteLen; i++) {
                                byte curByte = byteArr[i];
                                lastByte = (byte) (lastByte ^ curByte ^ keyByte);
                                byteArr[i] = lastByte;
                            }

                            return new String(byteArr, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.loadDialog.dismiss();
                        // The heading uses seed 17 through this callback's own stringDecrypt, not
                        // the outer one.
                        Utils.CopyDialog(context, stringDecrypt("", 17), response);
                    }
                });
            }
        }
        // This fourth request path parses the JSON in two steps, like the second one. Inside the
        // callback, its field names are decoded with seed 25 and the constants 0x79 and 0x69.
        if (title.contains(stringDecrypt("", 87))){
            if (!Utils.isVPNConnected(context)) {
                Utils.LoadingDialog(context);
                HttpRequest xHttpRequest = new HttpRequest();
                xHttpRequest.url = stringDecrypt("", 87);
                xHttpRequest.addHeader(stringDecrypt("", 87), WebSettings.getDefaultUserAgent(context));
                xHttpRequest.build().execute(new StringCallback() {
                    public static String stringDecrypt(String hexString, int seed) {
                        try {
                            int byteLen = hexString.length() / 2;
                            byte[] byteArr = new byte[byteLen];

                            char[] hexDigit = hexString.toCharArray();
                            for (int i = 0; i < byteLen; i++) {
                                int highNibble = "".indexOf(hexDigit[2 * i]) << 4;
                                int lowNibble = "".indexOf(hexDigit[2 * i + 1]);
                                byteArr[i] = (byte) (highNibble | lowNibble);
                            }

                            byte keyByte = (byte) (seed ^ 0x79);
                            byte lastByte = (byte) (byteArr[0] ^ 0x69);
                            byteArr[0] = lastByte;
                            for (int i = 1; i < byteLen; i++) {
                                byte curByte = byteArr[i];
                                lastByte = (byte) (lastByte ^ curByte ^ keyByte);
                                byteArr[i] = lastByte;
                            }

                            return new String(byteArr, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.loadDialog.dismiss();
                        try {
                            HashMap<String, Object> dataMap = (HashMap<String, Object>)
                                    GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                            // This is the same re-serialise-and-parse step as before: a missing
                            // outer key ends in the caught NullPointerException on the following
                            // get.
                            String json = GsonFactory.getSingletonGson().toJson(dataMap.get(stringDecrypt("", 25)));
                            HashMap<String, Object> resultMap = (HashMap<String, Object>)
                                    GsonFactory.getSingletonGson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                            String url = String.valueOf(resultMap.get(stringDecrypt("", 25)));
                            Utils.CopyDialog(context, stringDecrypt("", 25), url);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        // Here the VPN test is joined to the title test with &&. It is evaluated only when the
        // title matches, and a connected VPN makes the whole branch a no-op. Unlike the earlier
        // requests, no User-Agent header is added.
        if (title.contains(stringDecrypt("", 87)) && !Utils.isVPNConnected(context)){
            Utils.LoadingDialog(context);
            HttpRequest xHttpRequest = new HttpRequest();
            xHttpRequest.url = stringDecrypt("", 87);
            xHttpRequest.build().execute(new StringCallback() {
                public static String stringDecrypt(String hexString, int seed) {
                    try {
                        int byteLen = hexString.length() / 2;
                        byte[] byteArr = new byte[byteLen];

                        char[] hexDigit = hexString.toCharArray();
                        for (int i = 0; i < byteLen; i++) {
                            int highNibble = "".indexOf(hexDigit[2 * i]) << 4;
                            int lowNibble = "".indexOf(hexDigit[2 * i + 1]);
                            byteArr[i] = (byte) (highNibble | lowNibble);
                        }

                        // This callback's decoder uses seed XOR 0x5d and a first-byte constant of
                        // 0x60, and is called with seed 51.
                        byte keyByte = (byte) (seed ^ 0x5d);
                        byte lastByte = (byte) (byteArr[0] ^ 0x60);
                        byteArr[0] = lastByte;
                        for (int i = 1; i < byteLen; i++) {
                            byte curByte = byteArr[i];
                            lastByte = (byte) (lastByte ^ curByte ^ keyByte);
                            byteArr[i] = lastByte;
                        }

                        return new String(byteArr, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        HashMap<String, Object> dataMap = (HashMap<String, Object>)
                                GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                }.getType());
                        // This reads a single top-level field. String.valueOf shows the text
                        // "null" if the field is absent, while a body that is not JSON lands in
                        // the catch.
                        Utils.CopyDialog(context, stringDecrypt("", 51), String.valueOf(dataMap.get(stringDecrypt("", 51))));
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // This is the last request path. It also skips adding a User-Agent and is gated on the VPN
        // check in the same condition.
        if (title.contains(stringDecrypt("", 87)) && !Utils.isVPNConnected(context)){
            Utils.LoadingDialog(context);
            HttpRequest xHttpRequest = new HttpRequest();
            xHttpRequest.url = stringDecrypt("", 87);
            xHttpRequest.build().execute(new StringCallback() {
                public static String stringDecrypt(String hexString, int seed) {
                    try {
                        int byteLen = hexString.length() / 2;
                        byte[] byteArr = new byte[byteLen];

                        char[] hexDigit = hexString.toCharArray();
                        for (int i = 0; i < byteLen; i++) {
                            int highNibble = "".indexOf(hexDigit[2 * i]) << 4;
                            int lowNibble = "".indexOf(hexDigit[2 * i + 1]);
                            byteArr[i] = (byte) (highNibble | lowNibble);
                        }

                        // Here the key is seed XOR 0x40 and the first byte uses 0x45. The callback
                        // calls it with seed 70.
                        byte keyByte = (byte) (seed ^ 0x40);
                        byte lastByte = (byte) (byteArr[0] ^ 0x45);
                        byteArr[0] = lastByte;
                        for (int i = 1; i < byteLen; i++) {
                            byte curByte = byteArr[i];
                            lastByte = (byte) (lastByte ^ curByte ^ keyByte);
                            byteArr[i] = lastByte;
                        }

                        return new String(byteArr, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();
                    // On failure this path, unlike the others, shows the exception's text in a
                    // copy dialog, so the user can see why the request failed.
                    Utils.CopyDialog(context, "", e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    // The response goes through String.replace before it is shown. replace swaps
                    // every occurrence of its first argument, not only the first one.
                    Utils.CopyDialog(context, stringDecrypt("",70), response.replace(stringDecrypt("",70), stringDecrypt("",70)));
                }
            });
        }
        // These are text and conversion tools: more unconditional launches, each passing the title
        // through to startWithTitle.
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, BrainsActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, WebCodeActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, TextReplaceActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, MorseActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, Rc4Activity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, Base64Activity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, MiniEnglishActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, LengthActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, VolumeActivity.class), title, context);
        }
        // This numeric entry dialog needs an exact title. TYPE_CLASS_NUMBER restricts the soft
        // keyboard to digits, but the text can still be empty, so the confirm handler must still
        // check it. Button wiring is again left to the on-show listener, which gets the dialog,
        // the binding, the context and 0.
        if (title.equals(stringDecrypt("", 87))) {
            DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
            final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 87), null)
                    .setNegativeButton(stringDecrypt("", 87), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 87));
            dialog.setMessage(stringDecrypt("", 87));
            dialog.setView(binding.getRoot());
            binding.textInputLayout.setHint(stringDecrypt("", 87));
            // The input type only shapes the soft keyboard and does not check pasted text, so
            // whatever handles confirm has to accept any characters.
            binding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // As in the dialog above, typing clears any error left by an earlier empty
                    // submit.
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            dialog.setOnShowListener(new DialogShowSwitchListener(dialog, binding, context, 0));
            dialog.show();
        }
        // This is a second numeric dialog built the same way. It only differs in the decoded
        // labels and in InputDialogShowListener, which receives the context, dialog and binding in
        // that order.
        if (title.equals(stringDecrypt("", 87))) {
            DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
            final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 87), null)
                    .setNegativeButton(stringDecrypt("", 87), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 87));
            dialog.setMessage(stringDecrypt("", 87));
            dialog.setView(binding.getRoot());
            binding.textInputLayout.setHint(stringDecrypt("", 87));
            binding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            dialog.setOnShowListener(new InputDialogShowListener(context, dialog, binding));
            dialog.show();
        }
        // This third numeric dialog is wired through EditDialogShowListener. Its title must also
        // match exactly.
        if (title.equals(stringDecrypt("", 87))) {
            DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
            final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 87), null)
                    .setNegativeButton(stringDecrypt("", 87), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 87));
            dialog.setMessage(stringDecrypt("", 87));
            dialog.setView(binding.getRoot());
            binding.textInputLayout.setHint(stringDecrypt("", 87));
            binding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            dialog.setOnShowListener(new com.app.simple.click.EditDialogShowListener(context, dialog, binding));
            dialog.show();
        }
        // This starts an implicit intent from a decoded action and URI. It has no try/catch, so an
        // ActivityNotFoundException from a device with no handler goes straight to the caller of
        // item.
        if (title.equals(stringDecrypt("", 87)))
            context.startActivity(new Intent(stringDecrypt("", 87), Uri.parse(stringDecrypt("", 87))));
        // These are the final plain launches of small entertainment tools.
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, PianoActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, LuckyWheelActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, RelationActivity.class), title, context);
        }
        if (title.contains(stringDecrypt("", 87))) {
            androidx.concurrent.futures.StartAndAppendOutline.startWithTitle("", 87, new Intent(context, RandomActivity.class), title, context);
        }
        // This shows fixed decoded text in a copy dialog instead of launching anything.
        if (title.contains(stringDecrypt("", 87))) {
            Utils.CopyDialog(context, stringDecrypt("", 87), stringDecrypt("", 87));
        }
    }

    /**
     * This is a linear scan that returns true at the first map whose value under the decoded key
     * equals name. An empty list gives false. Calling equals on name means a map with no such key
     * is just skipped, but a null name throws once the list has at least one entry.
     */
    public static boolean containsName(ArrayList<HashMap<String, Object>> list, String name) {
        for (HashMap<String, Object> item : list) {
            if (name.equals(item.get(stringDecrypt("", 87)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sniff confirm handler. TextUtils.isEmpty is true for null or zero-length text, so input
     * made only of spaces passes. On valid input, the dialog is dismissed before SniffActivity
     * starts, and the typed text goes along as a string extra under a decoded key.
     */
    private static void onSniffClickImpl(DialogEditBinding binding, AlertDialog dialog, Context context, View v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 87));
            // Setting the error before enabling it shows the message at once. The watcher in item
            // turns it off again on the next keystroke.
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            Intent intent2 = new Intent(context, SniffActivity.class);
            intent2.putExtra(stringDecrypt("", 87), String.valueOf(binding.textInputEditText.getText()));
            context.startActivity(intent2);
        }
    }

    /**
     * This closes the dialog without reading the field, for use as a cancel action.
     */
    private static void dismissDialogClickImpl(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * This must run after the dialog is shown. Before show, getButton returns null and the
     * setOnClickListener calls would throw. The positive button gets the URI confirm listener with
     * mode 1, and the negative gets a switch listener with 0 and the dialog.
     */
    private static void bindDialogButtonsBImpl(final AlertDialog dialog, final DialogEditBinding binding, final Context context, DialogInterface dialogInterface) {
        Button buttonA = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonA.setOnClickListener(new InputUriConfirmClickListener(binding, dialog, context, 1));
        buttonB.setOnClickListener(new DialogSwitchClickListener(0, dialog));
    }

    /**
     * This binds the same two buttons to the sniff URL confirm listener and a clearing listener,
     * and has the same must-be-shown precondition.
     */
    private static void bindDialogButtonsCImpl(final AlertDialog dialog, final DialogEditBinding binding, final Context context, DialogInterface dialogInterface) {
        Button buttonA = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonA.setOnClickListener(new SniffUrlConfirmClickListener(context, dialog, binding));
        buttonB.setOnClickListener(new EditTextClearClickListener(0, dialog));
    }

    /**
     * This shows a short toast: a decoded prefix followed by the text Utils.JieQu produces from
     * the saved path and the external storage directory.
     */
    private static void showExtractToastImpl(Context context, String path) {
        Toast.makeText(context, stringDecrypt("", 87) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * This shows a short toast with a fixed decoded message.
     */
    private static void showMessageToastImpl(Context context) {
        Toast.makeText(context, stringDecrypt("", 87), Toast.LENGTH_SHORT).show();
    }

    /**
     * This saves the first wallpaper image. Utils.SaveImage gets the image from
     * Utils.getWallpaper_1, a folder name built around the app's name, and a decoded name part. A
     * null path means nothing was saved, and only the loading dialog is closed. Results are
     * reported through runOnUiThread, so this can run on a worker thread, but the context must be
     * an Activity or the casts throw ClassCastException.
     */
    private static void saveWallpaperOneImpl(Context context) {
        try {
            String path = Utils.SaveImage(
                    context,
                    Utils.getWallpaper_1(context),
                    stringDecrypt("", 87) + context.getString(R.string.app_name) + stringDecrypt("", 87),
                    stringDecrypt("", 87));
            if (path != null) {
                // The media scanner indexes the new file so galleries can list it. Its callback
                // runs later, and not on the UI thread, so toast work is posted with
                // runOnUiThread.
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{path},
                        null,
                        (uriPath, uri) -> {
                            // A broadcast carrying the scanned URI is sent as well, with a decoded
                            // action string, after the scan finishes.
                            Intent mediaScanIntent = new Intent(stringDecrypt("", 87));
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                            Utils.loadDialog.dismiss();
                            ((Activity) context).runOnUiThread(new ArgTaskRunnable(2, context, path));
                        }
                );
            } else {
                Utils.loadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.loadDialog.dismiss();
            ((Activity) context).runOnUiThread(new androidx.lifecycle.WallpaperFailToastRunnable(1, context));
        }
    }

    /**
     * This builds the same kind of toast as showExtractToast. Only the decoded prefix may differ.
     */
    private static void showExtractToastCopyImpl(Context context, String path) {
        Toast.makeText(context, stringDecrypt("", 87) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * This shows a fixed decoded notice as a short toast.
     */
    private static void showNoticeToastImpl(Context context) {
        Toast.makeText(context, stringDecrypt("", 87), Toast.LENGTH_SHORT).show();
    }

    /**
     * This mirrors saveWallpaperOneImpl for the second wallpaper from Utils.getWallpaper_2.
     * Success posts PathToastTask with the saved path, failure posts NoticeOrShareRunnable, and
     * the same Activity precondition and null-path handling apply.
     */
    private static void saveWallpaperTwoImpl(Context context) {
        try {
            String path = Utils.SaveImage(
                    context,
                    Utils.getWallpaper_2(context),
                    stringDecrypt("", 87) + context.getString(R.string.app_name) + stringDecrypt("", 87),
                    stringDecrypt("", 87));
            // A null path skips the scan and the broadcast, and only closes the loading dialog, so
            // no success toast appears.
            if (path != null) {
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{path},
                        null,
                        (uriPath, uri) -> {
                            Intent mediaScanIntent = new Intent(stringDecrypt("", 87));
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                            Utils.loadDialog.dismiss();
                            ((Activity) context).runOnUiThread(new PathToastTask(context, path));
                        }
                );
            } else {
                Utils.loadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.loadDialog.dismiss();
            ((Activity) context).runOnUiThread(new androidx.appcompat.app.NoticeOrShareRunnable(context, 1));
        }
    }

    /**
     * This confirm handler opens a URI. An empty field shows the error and keeps the dialog open.
     * Otherwise the typed text is put between a decoded prefix and suffix and passed unescaped to
     * Uri.parse, so characters such as spaces or '#' end up in the URI as typed. The intent is
     * then started without a try/catch.
     */
    private static void onOpenUriClickImpl(DialogEditBinding binding, AlertDialog dialog, Context context, View v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 87));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            // The dialog is dismissed before the intent is built, so if startActivity throws, the
            // user's text is lost with the dialog.
            Intent intent2 = new Intent(stringDecrypt("", 87), Uri.parse(stringDecrypt("", 87) + binding.textInputEditText.getText() + stringDecrypt("", 87)));
            context.startActivity(intent2);
        }
    }

    /**
     * This is a cancel action that closes the dialog and nothing else.
     */
    private static void dismissDialogClickBImpl(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * This binds the positive button to EditDialogConfirmClickListener and the negative button to
     * ClickSwitchListener with 0. Like the other bind helpers, it only works once the dialog has
     * been shown.
     */
    private static void bindDialogButtonsAImpl(final AlertDialog dialog, final DialogEditBinding binding, final Context context, DialogInterface dialogInterface) {
        Button buttonA = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonA.setOnClickListener(new EditDialogConfirmClickListener(context, dialog, binding));
        buttonB.setOnClickListener(new ClickSwitchListener(0, dialog));
    }

    /**
     * This works the same way as onOpenUriClickImpl: the same empty check, the same
     * dismiss-then-start order, and a URI built from decoded parts wrapped around the typed text.
     */
    private static void onOpenSchemeClickImpl(DialogEditBinding binding, AlertDialog dialog, Context context, View v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 87));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            Intent intent2 = new Intent(stringDecrypt("", 87), Uri.parse(stringDecrypt("", 87) + binding.textInputEditText.getText() + stringDecrypt("", 87)));
            context.startActivity(intent2);
        }
    }

    /**
     * This closes the dialog without validation.
     */
    private static void dismissDialogClickCImpl(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * This binds the positive button to ImageDialogButtonListener with mode 1, and the negative
     * button to BannerClickRouter with 2 and the dialog. It must run after show.
     */
    private static void bindDialogButtonsDImpl(final AlertDialog dialog, final DialogEditBinding binding, final Context context, DialogInterface dialogInterface) {
        Button buttonA = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonA.setOnClickListener(new ImageDialogButtonListener(binding, dialog, context, 1));
        buttonB.setOnClickListener(new BannerClickRouter(2, dialog));
    }

    /**
     * This is the third copy of the open-URI confirm logic. An empty field sets the error, and
     * anything else dismisses the dialog and starts a view intent from the wrapped text.
     */
    private static void onOpenUriClickCheckImpl(DialogEditBinding binding, AlertDialog dialog, Context context, View v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 87));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            Intent intent2 = new Intent(stringDecrypt("", 87), Uri.parse(stringDecrypt("", 87) + binding.textInputEditText.getText() + stringDecrypt("", 87)));
            context.startActivity(intent2);
        }
    }

    /**
     * This is a cancel action that only dismisses the dialog.
     */
    private static void dismissDialogClickDImpl(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * This removes only the first map whose decoded-key value equals name, and leaves later
     * duplicates in place. Removal goes through the iterator, so the list can change during the
     * loop without a ConcurrentModificationException. An empty list or no match leaves it
     * unchanged.
     */
    public static void removeItemByName(ArrayList<HashMap<String, Object>> list, String name) {
        Iterator<HashMap<String, Object>> iterator = list.iterator();
        while (iterator.hasNext()) {
            HashMap<String, Object> item = iterator.next();
            if (name.equals(item.get(stringDecrypt("", 87)))) {
                iterator.remove();      // 安全地移除当前元素
                break;                  // 移除后立即退出循环
            }
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a seed-derived key.
    public static String stringDecrypt(String hexString,int seed){
        // Every call site in item and the helpers passes seed 87 to this outer version, so the key
        // byte is always 87 XOR 0x37, which is 0x60.
        try {
            int byteLen = hexString.length() / 2;
            byte[] byteArr = new byte[byteLen];

            char[] hexDigit = hexString.toCharArray();
            for (int i = 0; i < byteLen; i++) {
                // As in the callback copies, any character missing from the digit alphabet gives
                // index -1. That ORs set bits into the byte instead of raising an error.
                int highNibble = "".indexOf(hexDigit[2 * i]) << 4;
                int lowNibble = "".indexOf(hexDigit[2 * i + 1]);
                byteArr[i] = (byte) (highNibble | lowNibble);
            }

            // The first byte is XORed with 0x1c. Each later byte is the previous output XOR the
            // input XOR the key. With the key 0x60, input bytes 0x41, 0x02 become 0x5d, then
            // 0x5d^0x02^0x60 = 0x3f.
            byte keyByte = (byte) (seed ^ 0x37);
            byte lastByte = (byte) (byteArr[0] ^ 0x1c);
            byteArr[0] = lastByte;
            for (int i = 1; i < byteLen; i++) {
                byte curByte = byteArr[i];
                lastByte = (byte) (lastByte ^ curByte ^ keyByte);
                byteArr[i] = lastByte;
            }

            // Any failure, including reading byteArr[0] from a zero-length input or an unsupported
            // charset name, is printed and turned into an empty string, so callers never see an
            // exception from here.
            return new String(byteArr,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This is the public entry for the second wallpaper save. It blocks on file I/O, so it belongs
     * on a worker thread, and the context must be an Activity.
     */
    public static void saveWallpaperTwo(Context context) {
        saveWallpaperTwoImpl(context);
    }

    /**
     * This is the public wrapper for the fixed decoded toast. Call it from the UI thread, as Toast
     * requires a looper.
     */
    public static void showMessageToast(Context context) {
        showMessageToastImpl(context);
    }

    /**
     * This exposes the third open-URI confirm handler for use as a button click target.
     */
    public static void onOpenUriClickCheck(DialogEditBinding binding, AlertDialog dialog, Context context, View v) {
        onOpenUriClickCheckImpl(binding, dialog, context, v);
    }

    /**
     * This exposes the first open-URI confirm handler. The view argument is forwarded but not
     * read.
     */
    public static void onOpenUriClick(DialogEditBinding binding, AlertDialog dialog, Context context, View v) {
        onOpenUriClickImpl(binding, dialog, context, v);
    }

    /**
     * This is the public entry for the first wallpaper save, with the same threading and Activity
     * rules as saveWallpaperTwo.
     */
    public static void saveWallpaperOne(Context context) {
        saveWallpaperOneImpl(context);
    }

    /**
     * This wires the buttons of a shown dialog. Calling it before show throws a
     * NullPointerException, because the buttons do not exist yet.
     */
    public static void bindDialogButtonsA(AlertDialog dialogA, DialogEditBinding binding, Context context, DialogInterface d) {
        bindDialogButtonsAImpl(dialogA, binding, context, d);
    }

    public static void bindDialogButtonsB(AlertDialog dialogB, DialogEditBinding binding, Context context, DialogInterface d) {
        bindDialogButtonsBImpl(dialogB, binding, context, d);
    }

    /**
     * This closes the sniff dialog and is meant as the negative-button action.
     */
    public static void dismissDialogClick(AlertDialog dialogSniff, View v) {
        dismissDialogClickImpl(dialogSniff, v);
    }

    /**
     * This wires the sniff URL dialog's buttons, and has the same after-show precondition as the
     * other bind wrappers.
     */
    public static void bindDialogButtonsC(AlertDialog dialogC, DialogEditBinding binding, Context context, DialogInterface d) {
        bindDialogButtonsCImpl(dialogC, binding, context, d);
    }

    public static void showNoticeToast(Context context) {
        showNoticeToastImpl(context);
    }

    public static void dismissDialogClickB(AlertDialog dialogA, View v) {
        dismissDialogClickBImpl(dialogA, v);
    }

    public static void dismissDialogClickC(AlertDialog dialogB, View v) {
        dismissDialogClickCImpl(dialogB, v);
    }

    public static void bindDialogButtonsD(AlertDialog dialog, DialogEditBinding binding, Context context, DialogInterface d) {
        bindDialogButtonsDImpl(dialog, binding, context, d);
    }

    /**
     * This forwards to the sniff confirm handler, which validates the field and then starts
     * SniffActivity.
     */
    public static void onSniffClick(DialogEditBinding binding, AlertDialog dialogSniff, Context context, View v) {
        onSniffClickImpl(binding, dialogSniff, context, v);
    }

    /**
     * This forwards to the scheme-opening confirm handler, which builds its URI from the typed
     * text.
     */
    public static void onOpenSchemeClick(DialogEditBinding binding, AlertDialog dialogC, Context context, View v) {
        onOpenSchemeClickImpl(binding, dialogC, context, v);
    }

    public static void showExtractToastCopy(Context context, String path) {
        showExtractToastCopyImpl(context, path);
    }

    public static void dismissDialogClickD(AlertDialog dialog, View s) {
        dismissDialogClickDImpl(dialog, s);
    }

    /**
     * This shows the saved-path toast. It must be called on the UI thread, which is how the save
     * helpers reach it, through runOnUiThread.
     */
    public static void showExtractToast(Context context, String path) {
        showExtractToastImpl(context, path);
    }
}
