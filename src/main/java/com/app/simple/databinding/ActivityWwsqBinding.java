/*
 * Binds the activity_wwsq layout: a CoordinatorLayout root holding a LinearLayoutCompat, a
 * SmartRefreshLayout, a MaterialToolbar and six MaterialCardView and RecyclerView pairs. Each pair
 * shares a prefix: crdm, rm, tp, tt, xh or zx. inflate creates the tree and calls bind, which
 * resolves all fifteen ids in one fixed order and throws on the first absent one. Every field is
 * set once by the private constructor and is non-null from then on.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWwsqBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The Go card and the Rv list for a prefix are separate fields; nothing in this class links them
   * beyond the shared prefix.
   */
  @NonNull
  public final MaterialCardView crdmGo;

  @NonNull
  public final RecyclerView crdmRv;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final MaterialCardView rmGo;

  @NonNull
  public final RecyclerView rmRv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView tpGo;

  @NonNull
  public final RecyclerView tpRv;

  @NonNull
  public final MaterialCardView ttGo;

  @NonNull
  public final RecyclerView ttRv;

  @NonNull
  public final MaterialCardView xhGo;

  @NonNull
  public final RecyclerView xhRv;

  @NonNull
  public final MaterialCardView zxGo;

  @NonNull
  public final RecyclerView zxRv;

  /**
   * Sixteen parameters: the root plus fifteen views, in the same order bind passes them. Several
   * share a type, so a swapped pair of RecyclerView arguments would still compile.
   */
  private ActivityWwsqBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView crdmGo,
      @NonNull RecyclerView crdmRv, @NonNull LinearLayoutCompat linear,
      @NonNull MaterialCardView rmGo, @NonNull RecyclerView rmRv, @NonNull SmartRefreshLayout srl,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView tpGo, @NonNull RecyclerView tpRv,
      @NonNull MaterialCardView ttGo, @NonNull RecyclerView ttRv, @NonNull MaterialCardView xhGo,
      @NonNull RecyclerView xhRv, @NonNull MaterialCardView zxGo, @NonNull RecyclerView zxRv) {
    this.rootView = rootView;
    this.crdmGo = crdmGo;
    this.crdmRv = crdmRv;
    this.linear = linear;
    this.rmGo = rmGo;
    this.rmRv = rmRv;
    this.srl = srl;
    this.toolbar = toolbar;
    this.tpGo = tpGo;
    this.tpRv = tpRv;
    this.ttGo = ttGo;
    this.ttRv = ttRv;
    this.xhGo = xhGo;
    this.xhRv = xhRv;
    this.zxGo = zxGo;
    this.zxRv = zxRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWwsqBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWwsqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, and a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wwsq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWwsqBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before its lookup, so on break id names the missing view. The ids use
    // snake_case, such as R.id.crdm_go, while the fields use camelCase, such as crdmGo.
    missingId: {
      id = R.id.crdm_go;
      MaterialCardView crdmGo = ViewBindings.findChildViewById(rootView, id);
      if (crdmGo == null) {
        break missingId;
      }

      id = R.id.crdm_rv;
      RecyclerView crdmRv = ViewBindings.findChildViewById(rootView, id);
      if (crdmRv == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.rm_go;
      MaterialCardView rmGo = ViewBindings.findChildViewById(rootView, id);
      if (rmGo == null) {
        break missingId;
      }

      id = R.id.rm_rv;
      RecyclerView rmRv = ViewBindings.findChildViewById(rootView, id);
      if (rmRv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each member of a pair is reported by its own id. With tp_go present but tp_rv absent, the
      // message names id/tp_rv.
      id = R.id.tp_go;
      MaterialCardView tpGo = ViewBindings.findChildViewById(rootView, id);
      if (tpGo == null) {
        break missingId;
      }

      id = R.id.tp_rv;
      RecyclerView tpRv = ViewBindings.findChildViewById(rootView, id);
      if (tpRv == null) {
        break missingId;
      }

      id = R.id.tt_go;
      MaterialCardView ttGo = ViewBindings.findChildViewById(rootView, id);
      if (ttGo == null) {
        break missingId;
      }

      id = R.id.tt_rv;
      RecyclerView ttRv = ViewBindings.findChildViewById(rootView, id);
      if (ttRv == null) {
        break missingId;
      }

      id = R.id.xh_go;
      MaterialCardView xhGo = ViewBindings.findChildViewById(rootView, id);
      if (xhGo == null) {
        break missingId;
      }

      id = R.id.xh_rv;
      RecyclerView xhRv = ViewBindings.findChildViewById(rootView, id);
      if (xhRv == null) {
        break missingId;
      }

      id = R.id.zx_go;
      MaterialCardView zxGo = ViewBindings.findChildViewById(rootView, id);
      if (zxGo == null) {
        break missingId;
      }

      id = R.id.zx_rv;
      RecyclerView zxRv = ViewBindings.findChildViewById(rootView, id);
      if (zxRv == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must be a CoordinatorLayout for
      // the cast.
      return new ActivityWwsqBinding((CoordinatorLayout) rootView, crdmGo, crdmRv, linear, rmGo,
          rmRv, srl, toolbar, tpGo, tpRv, ttGo, ttRv, xhGo, xhRv, zxGo, zxRv);
    }
    // getResourceName yields the package:type/entry form, e.g. package:id/zx_rv, which is appended
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
