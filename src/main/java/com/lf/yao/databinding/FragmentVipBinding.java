/*
 * Binds the fragment_vip layout, a ConstraintLayout root with five ImageViews, a LinearLayout and
 * three TextViews, all of them required. The inflate overloads create the tree and delegate to
 * bind. bind finds each child by id in a set order and throws a NullPointerException naming the
 * first one missing, so a constructed instance never has an empty field.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScb00;

  @NonNull
  public final ImageView ivScb01;

  @NonNull
  public final ImageView ivScb02;

  @NonNull
  public final ImageView ivScb03;

  @NonNull
  public final ImageView ivScb04;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVip;

  /**
   * Five ImageView parameters in a row, and three TextViews, mean the argument order in bind must
   * match exactly. A swap there would compile but bind fields to the wrong views.
   */
  private FragmentVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivScb00,
      @NonNull ImageView ivScb01, @NonNull ImageView ivScb02, @NonNull ImageView ivScb03,
      @NonNull ImageView ivScb04, @NonNull LinearLayout llAdd, @NonNull TextView titleBar,
      @NonNull TextView tvContent, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivScb00 = ivScb00;
    this.ivScb01 = ivScb01;
    this.ivScb02 = ivScb02;
    this.ivScb03 = ivScb03;
    this.ivScb04 = ivScb04;
    this.llAdd = llAdd;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the view currently being searched for. A break leaves it at the first one not
    // found. For example, if iv_scb_00 to iv_scb_02 exist but iv_scb_03 does not, the exception
    // names iv_scb_03 and the later views are never searched.
    missingId: {
      id = R.id.iv_scb_00;
      ImageView ivScb00 = rootView.findViewById(R.id.iv_scb_00);
      if (ivScb00 == null) {
        break missingId;
      }

      id = R.id.iv_scb_01;
      ImageView ivScb01 = rootView.findViewById(R.id.iv_scb_01);
      if (ivScb01 == null) {
        break missingId;
      }

      id = R.id.iv_scb_02;
      ImageView ivScb02 = rootView.findViewById(R.id.iv_scb_02);
      if (ivScb02 == null) {
        break missingId;
      }

      id = R.id.iv_scb_03;
      ImageView ivScb03 = rootView.findViewById(R.id.iv_scb_03);
      if (ivScb03 == null) {
        break missingId;
      }

      id = R.id.iv_scb_04;
      ImageView ivScb04 = rootView.findViewById(R.id.iv_scb_04);
      if (ivScb04 == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(R.id.ll_add);
      if (llAdd == null) {
        break missingId;
      }

      // titleBar's id comes from com.xiaoywlscb.app.R, unlike the other ids here, so it matches
      // only a view assigned that class's integer.
      id = com.xiaoywlscb.app.R.id.titleBar;
      TextView titleBar = rootView.findViewById(com.xiaoywlscb.app.R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      // Runs only when all nine children are found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentVipBinding((ConstraintLayout) rootView, ivScb00, ivScb01, ivScb02, ivScb03,
          ivScb04, llAdd, titleBar, tvContent, tvVip);
    }
    // getResourceName formats the id as package:type/entry for the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
