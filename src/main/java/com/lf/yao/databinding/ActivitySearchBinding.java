/*
 * Wraps the inflated activity_search layout, rooted in a LinearLayout, and keeps typed references
 * to ten of its views. These include an AppCompatEditText, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads build the tree and pass it to bind. bind finds each
 * view by id and builds the instance only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id. The binding holds the views but never
 * configures them, so adapters, listeners and refresh behaviour are left to whoever owns it.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSousuo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llSousuo;

  @NonNull
  public final LinearLayout llZwsj;

  @NonNull
  public final FrameLayout mFrameLayout01;

  @NonNull
  public final FrameLayout mFrameLayout02;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvSousuo;

  /**
   * Private, with every argument already checked for null by bind, so the public fields can be
   * trusted as non-null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etSousuo,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull LinearLayout llSousuo,
      @NonNull LinearLayout llZwsj, @NonNull FrameLayout mFrameLayout01,
      @NonNull FrameLayout mFrameLayout02, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull TextView tvSousuo) {
    this.rootView = rootView;
    this.etSousuo = etSousuo;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llSousuo = llSousuo;
    this.llZwsj = llZwsj;
    this.mFrameLayout01 = mFrameLayout01;
    this.mFrameLayout02 = mFrameLayout02;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvSousuo = tvSousuo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the value returned is the layout root itself. The parent
    // only contributes LayoutParams at this point.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching is done by hand after inflating. This requires a non-null parent whenever
    // attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. Any failed lookup jumps past the return to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.et_sousuo;
      AppCompatEditText etSousuo = rootView.findViewById(id);
      if (etSousuo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // This id comes from the com.xiaoywlscb.app R class, not from com.lf.yao.R as the other ids
      // do. The lookup succeeds only if the inflated tree holds a view with that integer id.
      id = com.xiaoywlscb.app.R.id.ll_sousuo;
      LinearLayout llSousuo = rootView.findViewById(id);
      if (llSousuo == null) {
        break missingId;
      }

      id = R.id.ll_zwsj;
      LinearLayout llZwsj = rootView.findViewById(id);
      if (llZwsj == null) {
        break missingId;
      }

      id = R.id.mFrameLayout01;
      FrameLayout mFrameLayout01 = rootView.findViewById(id);
      if (mFrameLayout01 == null) {
        break missingId;
      }

      id = R.id.mFrameLayout02;
      FrameLayout mFrameLayout02 = rootView.findViewById(id);
      if (mFrameLayout02 == null) {
        break missingId;
      }

      // Also taken from the com.xiaoywlscb.app R class. A view whose id differs from that value is
      // not found here and ends binding with an exception.
      id = com.xiaoywlscb.app.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so the refresh layout can sit at any
      // depth and still be found.
      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_sousuo;
      TextView tvSousuo = rootView.findViewById(id);
      if (tvSousuo == null) {
        break missingId;
      }

      // Built only when all ten lookups returned a view. The root must be a LinearLayout for this
      // cast to succeed.
      return new ActivitySearchBinding((LinearLayout) rootView, etSousuo, ivBack, ivDelete,
          llSousuo, llZwsj, mFrameLayout01, mFrameLayout02, mRecyclerView, mRefreshLayout,
          tvSousuo);
    }
    // getResourceName gives a readable name, such as package:id/entry, in place of the raw integer
    // in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
