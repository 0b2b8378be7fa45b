package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

/** Item click handler: kind 0 goes to the Shixin video list, any other kind to HomeThreeFragment. */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
	/**
	 * 0 selects the Shixin video handler and every other value selects HomeThreeFragment.
	 */
	public final int kind;
	public final Object target;

	public ItemClickListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view, Object item, int position) {
		int kind = this.kind;
		Object target = this.target;
		// Target must match kind and item must be a HashMap, or a cast throws here.
		switch (kind) {
			case 0:
				ShixinVideoFragment$1.onItemClick((ShixinVideoFragment$1) target, view, (HashMap) item, position);
				break;
			default:
				HomeThreeFragment.onItemClick((HomeThreeFragment) target, view, (HashMap) item, position);
				break;
		}
	}
}
