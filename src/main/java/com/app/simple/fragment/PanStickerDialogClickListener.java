package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Dialog click handler: kind 0 goes to PanOneFragment's dialog, any other kind to the sticker dialog. */
public final class PanStickerDialogClickListener implements View.OnClickListener {
	/**
	 * 0 selects PanOneFragment's dialog handler and every other value selects the sticker
	 * secondary handler.
	 */
	public final int kind;
	public final AlertDialog dialog;

	public PanStickerDialogClickListener(AlertDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Only kind differs between the two paths, because both receive the same dialog.
		switch (kind) {
			case 0:
				dialog.dismiss();
				break;
			default:
				dialog.dismiss();
				break;
		}
	}
}
