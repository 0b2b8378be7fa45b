/*
 * Binds the fragment_home_three layout, whose root is a SmartRefreshLayout that also serves as the
 * srl field. The inflate overloads inflate the layout detached and pass the root to bind, which
 * looks up only the RecyclerView, throws a NullPointerException naming rv if it is absent, and
 * otherwise casts the root for both the root and srl.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeThreeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentHomeThreeBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_three, parent, false);
    // The view is added explicitly because the inflate call above never attaches; a null parent
    // with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // rv is the only child looked up, so it is the only id this exception can ever name.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is the root itself rather than a child found by id, so root and srl are the same
      // object.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      // The cast needs a SmartRefreshLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentHomeThreeBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                                                 114).concat(missingId));
  }

  // Decodes hex character pairs to bytes, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String content, int key) {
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
      // With key 114, last is 20 ^ 114 = 102, constant throughout the chain.
      byte last = (byte) (20 ^ key), now;
      bts[0] = now = (byte) (83 ^ bts[0]);
      for (int i = 1; i < len; i++) {
        // Because now carries the previous output, changing one input byte changes every output
        // byte after it.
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
