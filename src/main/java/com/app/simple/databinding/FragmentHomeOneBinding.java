/*
 * Gives typed access to the fragment_home_one layout: a NestedScrollView root holding a
 * BannerViewPager and its card, a ChipGroup and its card, and a RecyclerView. The inflate
 * overloads inflate the layout detached, attach it themselves when asked, and pass the root to
 * bind. bind looks up the five children in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names it. The constructor is private, so a binding exists
 * only once every view has been found.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentHomeOneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final MaterialCardView bannerCard;

  @NonNull
  public final ChipGroup group;

  @NonNull
  public final MaterialCardView groupCard;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeOneBinding(@NonNull NestedScrollView rootView,
      @NonNull BannerViewPager banner, @NonNull MaterialCardView bannerCard,
      @NonNull ChipGroup group, @NonNull MaterialCardView groupCard,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerCard = bannerCard;
    this.group = group;
    this.groupCard = groupCard;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Declared as NestedScrollView, so callers get the concrete root type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply while leaving attachment to the addView
    // call; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_home_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // findChildViewById returns null when no descendant has the id, and that is what ends the
    // block; if both groupCard and recyclerView are absent, groupCard is the one reported.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerCard;
      MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.group;
      ChipGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupCard;
      MaterialCardView groupCard = ViewBindings.findChildViewById(rootView, id);
      if (groupCard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException before any
      // binding is built.
      return new FragmentHomeOneBinding((NestedScrollView) rootView, banner, bannerCard, group,
          groupCard, recyclerView);
    }
    // The id left over from the last lookup is the missing one, turned into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                                                 52).concat(missingId));
  }

  // Decodes hex character pairs to bytes, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String content, int key) {
    // Parsing and charset errors alike fall through to the catch, which prints the trace and
    // yields an empty string.
    try {
      int len = content.length() / 2;
      char[] cs = content.toCharArray();
      byte[] bts = new byte[len];
      for (int i = 0; i < len; i++) {
        int pos = i << 1;
        bts[i] = (byte) (("".indexOf(
            cs[pos]) << 4) | "".indexOf(
            cs[pos + 1]));
      }
      byte last = (byte) (52 ^ key), now;
      // The first byte is XORed only with a constant and seeds now for the chain that follows.
      bts[0] = now = (byte) (109 ^ bts[0]);
      for (int i = 1; i < len; i++) {
        now = (byte) (now ^ bts[i] ^ last);
        bts[i] = now;
      }
      return new String(bts, "");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return "";
  }
}
