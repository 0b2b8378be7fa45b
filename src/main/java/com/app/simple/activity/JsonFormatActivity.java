/*
 * Pretty-prints JSON text typed by the user and lets the result be copied to the clipboard.
 * formatInput validates the input, shows a loading dialog and starts a worker thread running
 * formatText. That thread builds the indented text in a one-element array and posts showResult to
 * the UI thread. showResult dismisses the dialog, strips every match of a delimiter pattern and
 * displays the text. The star menu toggles the intent-named entry in a JSON list kept in shared
 * preferences.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityJsonFormatBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

public class JsonFormatActivity extends BaseActivity<ActivityJsonFormatBinding> {
    
    @Override
    public void initActivity(Bundle state) {
        ImmersionBar viewBar = ImmersionBar.with(this);
        viewBar.transparentStatusBar();
        viewBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        viewBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        viewBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        viewBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 77));
        binding.ctl.setSubtitle(stringDecrypt("", 77));
        binding.toolbar.setNavigationOnClickListener(view -> goBack(view));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(view -> clearInput(view));
        binding.button2.setOnClickListener(view -> formatInput(view));
        binding.copy.setOnClickListener(view -> copyResult(view));
    }
    
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;
        // Reads the stored list on each menu creation; membership of the intent's name picks the
        // filled or the outline star for item id 1.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 77), Context.MODE_PRIVATE).getString(stringDecrypt("", 77), stringDecrypt("", 77)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("", 77))))  {
            item = menu.add(0, 1, 0, stringDecrypt("", 77));
            item.setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            item = menu.add(0, 1, 0, stringDecrypt("", 77));
            item.setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only item id 1 toggles membership; other items go straight to super.
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> itemList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 77), Context.MODE_PRIVATE).getString(stringDecrypt("", 77), stringDecrypt("", 77)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            if (ItemOnClick.containsName(itemList, getIntent().getStringExtra(stringDecrypt("", 77)))) {
                ItemOnClick.removeItemByName(itemList, getIntent().getStringExtra(stringDecrypt("", 77)));
                item.setTitle(stringDecrypt("", 77));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                // add item to list
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 77), getIntent().getStringExtra(stringDecrypt("", 77)));
                // Inserting at index 0 keeps the newest starred name first.
                itemList.add(0, map);
                item.setTitle(stringDecrypt("", 77));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole list is rewritten to preferences after either branch.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(itemList, context.getSharedPreferences(stringDecrypt("", 77), Context.MODE_PRIVATE).edit(), stringDecrypt("", 77));
        }
        return super.onOptionsItemSelected(item);
    }
    
    void goBack(View view) {
        onBackPressed();
    }
    
    void clearInput(View view) {
        // Animates the layout change that follows, so clearing both fields is not an abrupt jump.
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }
    
    void formatInput(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            // Empty input shows only a toast, with no dialog and no thread.
            Toast.makeText(context, stringDecrypt("", 77), Toast.LENGTH_SHORT).show();
        } else {
            try {
                char[] inputChars = binding.textInputEditText.getText().toString().toCharArray();
                String newLine = System.lineSeparator();
                // One-element arrays let the worker lambda receive and update these values while
                // the locals stay effectively final.
                boolean[] stringMode = {false};
                String[] formattedText = {""};
                // The dialog opened here is dismissed in showResult on the UI thread.
                Utils.LoadingDialog(context);
                new Thread(() -> formatText(inputChars, formattedText, stringMode, newLine)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    private void formatText(char[] inputChars, String[] formattedText, boolean[] stringMode, String newLine) {
        // Gives this fresh worker thread a Looper, which Android requires before Handlers or
        // Toasts are created on it. A new thread per call means prepare runs once per thread.
        Looper.prepare();
        // Counts indent in spaces and steps by 4 for each nesting level.
        int indentLevel = 0;
        for (int i = 0; i < inputChars.length; i++) {
            char currentChar = inputChars[i];
            // Every unescaped double quote toggles stringMode, so brackets, commas and colons
            // inside string values are copied unchanged.
            if (currentChar == '"') {
                stringMode[0] = !stringMode[0];
                formattedText[0] += currentChar;
            } else if (stringMode[0]) {
                formattedText[0] += currentChar;
                // A backslash and the character after it are copied together, so an escaped quote
                // does not end the string. For input "a\"b", stringMode stays true until the last
                // quote.
                if (currentChar == '\\' && i + 1 < inputChars.length) {
                    formattedText[0] += inputChars[++i];
                }
            } else {
                switch (currentChar) {
                    case '{':
                    case '[':
                        // Emits the bracket and a newline, raises the indent by 4, and pads
                        // through a format pattern built around the number. For {"a":1}, this sets
                        // indentLevel to 4.
                        formattedText[0] += currentChar + newLine + String.format(stringDecrypt("", 77) + (indentLevel += 4) + stringDecrypt("", 77), "");
                        break;
                    case '}':
                    case ']':
                        // The indent is decremented before the comparison, so a closer at the
                        // outermost level gets a newline but no padding. Unbalanced closers drive
                        // the level negative, which also gives no padding.
                        formattedText[0] += newLine + String.format((indentLevel -= 4 ) > 0 ? stringDecrypt("", 77) + indentLevel + stringDecrypt("", 77) : "", "") + currentChar;
                        break;
                    case ',':
                        // Commas start a new line at the current depth; at depth 0 there is no
                        // padding.
                        formattedText[0] += currentChar + newLine + String.format(indentLevel > 0 ? stringDecrypt("", 77) + indentLevel + stringDecrypt("", 77) : "", "");
                        break;
                    case ':':
                        formattedText[0] += currentChar + stringDecrypt("", 77);
                        break;
                    default:
                        // Whitespace outside strings is dropped, so any existing layout in the
                        // input is discarded and rebuilt.
                        if (!Character.isWhitespace(currentChar)) {
                            formattedText[0] += currentChar;
                            if (currentChar == '\\' && i + 1 < inputChars.length) {
                                formattedText[0] += inputChars[++i];
                            }
                        }
                        break;
                }
            }
        }
        // View updates must run on the main thread, so the result is handed back through
        // runOnUiThread.
        runOnUiThread(() -> showResult(formattedText));
    }
    
    void showResult(String[] formattedText) {
        Utils.loadDialog.dismiss();
        StringBuilder formattedResult = new StringBuilder();
        try {
            // Scanner treats its delimiter as a regular expression; joining the tokens removes
            // every match of it from the text.
            Scanner allDate = new Scanner(formattedText[0]).useDelimiter(stringDecrypt("", 77));
            while (allDate.hasNext()) {
                formattedResult.append(allDate.next());
            }
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.textview.setText(formattedResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    void copyResult(View view) {
        // The service name passed here must resolve to the clipboard service for the cast to hold.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 77));
        // Copies whatever the result view shows, which is empty before a format or after a clear.
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 77), binding.textview.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, stringDecrypt("", 77), Toast.LENGTH_SHORT).show();
    }
    
    // Decodes an obfuscated string literal
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x55);
            byte value = (byte) (bytes[0] ^ 0x76);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
}
