/*
 * Wraps the colorpicker library's dialog. Each Builder setter forwards to a library builder and
 * returns this for chaining, and create builds the library dialog and wraps it. The listener and
 * show calls pass straight through to that dialog.
 */
package com.app.simple.widget;

import androidx.fragment.app.FragmentManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * The app's colour picker: built with the same builder calls as the colorpicker library's
 * dialog, which does the work.
 */
public class ColorPickerDialog {

    /**
     * The wrapped library dialog; every call on this class ends up here.
     */
    private final com.jaredrummler.android.colorpicker.ColorPickerDialog dialog;

    private ColorPickerDialog(com.jaredrummler.android.colorpicker.ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setColorPickerDialogListener(ColorPickerDialogListener listener) {
        dialog.setColorPickerDialogListener(listener);
    }

    public void show(FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }

    public static final class Builder {
        /**
         * Each Builder owns a separate library builder, so settings do not leak between dialogs.
         */
        private final com.jaredrummler.android.colorpicker.ColorPickerDialog.Builder builder =
                com.jaredrummler.android.colorpicker.ColorPickerDialog.newBuilder();

        /**
         * Package-private, so code outside this package gets a Builder only through newBuilder.
         */
        Builder() {
        }

        /** 0: custom colour picker, 1: presets. */
        public Builder setDialogType(int dialogType) {
            builder.setDialogType(dialogType);
            return this;
        }

        public Builder setAllowPresets(boolean allowPresets) {
            builder.setAllowPresets(allowPresets);
            return this;
        }

        public Builder setColor(int color) {
            builder.setColor(color);
            return this;
        }

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            builder.setShowAlphaSlider(showAlphaSlider);
            return this;
        }

        public ColorPickerDialog create() {
            return new ColorPickerDialog(builder.create());
        }
    }
}
