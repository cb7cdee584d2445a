/*
 * Holds typed references to the RelativeLayout root of the fragment_dai_hua layout and to seven
 * required child views, so callers can reach them without repeated lookups. Both inflate methods
 * build the tree and pass it to bind, which resolves each child by id and creates the holder. If
 * any child is missing, bind throws instead of returning a partly filled object, so every public
 * field of a constructed instance is set.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

public final class FragmentDaiHuaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RecyclerView mRecyclerViewVip;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvCustomerServiceQQ;

  @NonNull
  public final TextView tvQqLx;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvWxLx;

  /**
   * Six of the seven children are TextViews, so the argument order in bind must match this
   * parameter order. A swapped pair would still compile but would wire the wrong view.
   */
  private FragmentDaiHuaBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView mNestedScrollView, @NonNull RecyclerView mRecyclerViewVip,
      @NonNull TextView tvCustomerService, @NonNull TextView tvCustomerServiceQQ,
      @NonNull TextView tvQqLx, @NonNull TextView tvTopTitle, @NonNull TextView tvWxLx) {
    this.rootView = rootView;
    this.mNestedScrollView = mNestedScrollView;
    this.mRecyclerViewVip = mRecyclerViewVip;
    this.tvCustomerService = tvCustomerService;
    this.tvCustomerServiceQQ = tvCustomerServiceQQ;
    this.tvQqLx = tvQqLx;
    this.tvTopTitle = tvTopTitle;
    this.tvWxLx = tvWxLx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaiHuaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot supply parent-derived layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaiHuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. The false flag leaves
    // attaching to the branch below. If attachToParent is true, parent must not be null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_dai_hua, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaiHuaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // not found. For example, if tv_customerService_QQ is absent, id ends as
    // R.id.tv_customerService_QQ and the two views already found are discarded.
    missingId: {
      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = rootView.findViewById(R.id.mNestedScrollView);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_vip;
      RecyclerView mRecyclerViewVip = rootView.findViewById(R.id.mRecyclerView_vip);
      if (mRecyclerViewVip == null) {
        break missingId;
      }

      id = R.id.tv_customerService;
      TextView tvCustomerService = rootView.findViewById(R.id.tv_customerService);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_customerService_QQ;
      TextView tvCustomerServiceQQ = rootView.findViewById(R.id.tv_customerService_QQ);
      if (tvCustomerServiceQQ == null) {
        break missingId;
      }

      id = R.id.tv_qq_lx;
      TextView tvQqLx = rootView.findViewById(R.id.tv_qq_lx);
      if (tvQqLx == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(R.id.tv_top_title);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_wx_lx;
      TextView tvWxLx = rootView.findViewById(R.id.tv_wx_lx);
      if (tvWxLx == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new FragmentDaiHuaBinding((RelativeLayout) rootView, mNestedScrollView,
          mRecyclerViewVip, tvCustomerService, tvCustomerServiceQQ, tvQqLx, tvTopTitle, tvWxLx);
    }
    // getResourceName gives the package:type/entry form of the id for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
