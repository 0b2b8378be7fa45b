/*
 * Gives typed access to the fragment_music_list layout: a CoordinatorLayout root containing a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and passes its root to bind. bind
 * looks up rv and then srl by id, stops at the first one missing, and throws a
 * NullPointerException with that id's resource name. stringDecrypt decodes the prefix of that
 * message.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMusicListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only sets layout params. With attachToParent set to true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is a child here, not the root, so it needs its own lookup. If rv is missing, this line
      // is never reached and rv's id is the one reported.
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentMusicListBinding((CoordinatorLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",93).concat(missingId));
  }

  // Decodes an obfuscated string; returns an empty string on failure.
  public static String stringDecrypt(String encoded, int key) {
    try {
      byte[] bytes = new byte[encoded.length() / 2];
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < bytes.length; ++index) {
        // Each byte takes its high four bits from the first character of a pair and its low four
        // from the second, by position in the lookup string.
        bytes[index] = ((byte)("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1])));
      }
      // With key 93 the mask is 0x5D ^ 0x31 = 0x6C.
      byte mask = (byte)(key ^ 49);
      byte current = (byte)(bytes[0] ^ 0x74);
      bytes[0] = current;
      for (int index = 1; index < bytes.length; ++index) {
        // Worked step: with mask 0x6C, a previous output of 0x01 and an input byte of 0x02 give
        // 0x01 ^ 0x02 ^ 0x6C = 0x6F.
        current = (byte)(current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    }
    catch(Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
