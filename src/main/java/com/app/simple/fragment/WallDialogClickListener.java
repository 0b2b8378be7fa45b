package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Dialog click handler: kind 0 goes to the wall, any other kind to HomeThreeFragment. */
public final class WallDialogClickListener implements View.OnClickListener {
	/**
	 * 0 selects the wall dialog handler and every other value selects HomeThreeFragment.
	 */
	public final int kind;
	public final AlertDialog dialog;

	public WallDialogClickListener(AlertDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The same dialog goes to either handler, and kind alone chooses.
		switch (kind) {
			case 0:
				WallFragment.WallOneCallback.dismissDialog(dialog, view);
				break;
			default:
				HomeThreeFragment.dismissDialog(dialog, view);
				break;
		}
	}
}
