/*
 * Inflates the game browser layout and binds its one LinearLayoutCompat child to a typed field, so
 * callers can reach that view without their own findViewById. Both inflate overloads end in bind.
 * bind confirms the child exists, and if it is absent it throws a NullPointerException naming the
 * absent resource id, with stringDecrypt supplying the start of that message.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;

public final class ActivityGameBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat root;

  private ActivityGameBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but attachToParent is
    // false here; attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_game_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBrowserBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block lets a failed lookup jump straight to the error path, and id still holds
    // the id being searched for, so the message names that view.
    missingId: {
      id = R.id.root;
      LinearLayoutCompat root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException rather than the missing-id error.
      return new ActivityGameBrowserBinding((CoordinatorLayout) rootView, root);
    }
    String missingId = stringDecrypt("", 87).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  // Decodes a hex-encoded string using a chained XOR with the given key.
  public static String stringDecrypt( String input, int key )
  {
    try
    {
      int len = input.length() / 2;
      byte[] result = new byte[len];
      char[] chars = input.toCharArray();
      for (int i = 0; i < len; i++)
      {
        int pos = i * 2;
        result[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
      }
      // With key 87 this gives 87 ^ 71 = 16, the mask mixed into every byte after the first.
      byte key0 = (byte) (key ^ 71);
      byte pre = result[0];
      pre ^= 32;
      result[0] = pre;
      for (int i = 1; i < len; i++)
      {
        // Each output byte is the previous decoded byte XOR the encoded byte XOR key0, so decoding
        // must run front to back.
        pre ^= result[i];
        pre ^= key0;
        result[i] = pre;
      }
      return new String(result, "");
    }
    catch ( Exception e)
    {
      e.printStackTrace();
      return "";
    }
  }
}
