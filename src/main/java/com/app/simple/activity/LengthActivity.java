/*
 * Keeps seven length fields in sync. Typing in one field parses its text as a BigDecimal and
 * rewrites every other field with the same length, scaled by a power of ten. Touch listeners
 * record which field was pressed last, and each field's text watcher calls convert. convert only
 * acts for that field or a focused one, and it raises a flag so its own writes don't start more
 * conversions. The clear button empties all fields under the same flag.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityLengthBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;

public class LengthActivity extends BaseActivity<ActivityLengthBinding> {

    // Each field's unit as a power of ten of the metre: km, m, dm, cm, mm, μm, nm
    private static final int[] EXPONENTS = {3, 0, -1, -2, -3, -6, -9};

    /**
     * The seven fields in the same order as EXPONENTS; null until initActivity runs.
     */
    private TextInputEditText[] edits;
    // The field the user touched last: typing in it rewrites the others
    private View active;
    /**
     * Set while convert or clearAll writes into the fields, so the text watchers those writes fire
     * return at once instead of converting again.
     */
    private boolean updating;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        helper.titleBar(binding.toolbar);
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 73));
        binding.ctl.setSubtitle(stringDecrypt("", 73));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // This order is what ties each field to its exponent and to the index captured by its
        // watcher.
        edits = new TextInputEditText[]{binding.kmiEdit, binding.miEdit, binding.fenmiEdit, binding.limiEdit,
                binding.haomiEdit, binding.weimiEdit, binding.namiEdit};
        TextInputLayout[] layouts = {binding.textInputLayout1, binding.textInputLayout2, binding.textInputLayout3,
                binding.textInputLayout4, binding.textInputLayout5, binding.textInputLayout6, binding.textInputLayout7};
        for (TextInputLayout layout : layouts) {
            layout.setHint(stringDecrypt("", 73));
        }
        binding.kmiEdit.setOnTouchListener(new ActivityTouchListener(this, 0));
        binding.miEdit.setOnTouchListener(new ActivityTouchListener2(this, 0));
        binding.fenmiEdit.setOnTouchListener(new ActivityTouchListener3(this, 0));
        binding.limiEdit.setOnTouchListener(new LengthVolumeTouchListener(this, 0));
        binding.haomiEdit.setOnTouchListener(new ViewTouchListener(this, 0));
        binding.weimiEdit.setOnTouchListener(new VolumeTouchListener(this, 0));
        binding.namiEdit.setOnTouchListener(new ActivityTouchListener(this, 0));
        // index is captured per field so the watcher knows which field changed; the watcher fires
        // on every change, including the ones convert makes itself.
        for (int i = 0; i < edits.length; i++) {
            final int index = i;
            edits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    convert(index);
                }
            });
        }
        binding.button1.setText(stringDecrypt("", 73));
        binding.button1.setOnClickListener(new ActivityClickListener2(7, this));
    }

    private void convert(int index) {
        // Returns early during its own updates, and for changes in a field that was neither
        // touched last nor focused, since such a change did not come from typing in it.
        if (updating || (edits[index] != active && !edits[index].isFocused())) {
            return;
        }
        // Empty or non-numeric text gives null, and the loop below then empties every other field.
        BigDecimal value = parse(String.valueOf(edits[index].getText()));
        updating = true;
        for (int i = 0; i < edits.length; i++) {
            if (i != index) {
                // Going from field index to field i scales by ten to the power EXPONENTS[index] -
                // EXPONENTS[i]. For example, 1.5 typed in km (3) is written into cm (-2) as 1.5
                // scaled by 10^5. stripTrailingZeros and toPlainString then show it as 150000,
                // without exponent notation or trailing zeros.
                edits[i].setText(value == null ? "" : value.scaleByPowerOfTen(EXPONENTS[index] - EXPONENTS[i]).stripTrailingZeros().toPlainString());
            }
        }
        updating = false;
    }

    /**
     * A blank or malformed entry, such as a lone "-" or ".", makes the constructor throw, and the
     * catch turns that into null.
     */
    static BigDecimal parse(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Touching a field makes it the one the others follow; the field still gets the touch
    private boolean onEditTouch(View view, MotionEvent event) {
        // Only the press records the field, so the moves and the release of the same gesture
        // change nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            active = view;
        }
        return false;
    }

    // The clear button empties every field
    private void clearAll() {
        // With no active field, a later change only counts as typing in a field that is focused or
        // touched again; updating stops the watchers from converting the emptied text.
        active = null;
        updating = true;
        for (TextInputEditText edit : edits) {
            edit.setText("");
        }
        updating = false;
    }

    /**
     * The four static touch entry points are identical: each forwards its view and event to
     * onEditTouch.
     */
    public static boolean handleTouch(LengthActivity activity, View view, MotionEvent event) {
        return activity.onEditTouch(view, event);
    }

    public static boolean onLengthTouch(LengthActivity activity, View view, MotionEvent event) {
        return activity.onEditTouch(view, event);
    }

    public static boolean handleLengthTouch(LengthActivity activity, View view, MotionEvent event) {
        return activity.onEditTouch(view, event);
    }

    public static boolean onViewTouch(LengthActivity activity, View view, MotionEvent event) {
        return activity.onEditTouch(view, event);
    }

    /**
     * The clicked view is ignored; any click clears every field.
     */
    public static void onViewClicked(LengthActivity activity, View view) {
        activity.clearAll();
    }

    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x19)&0xff;int p=data[0]^0x72;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
}
