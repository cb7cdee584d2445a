/*
 * Wraps the inflated activity_scb_new_detail layout, whose root is a RelativeLayout, and holds
 * direct references to eleven of its views so callers need no lookups of their own. Both inflate
 * overloads build the view tree and pass it to bind. Code that already has the inflated view calls
 * bind directly. bind resolves every required id in a fixed order and hands the results to the
 * private constructor. All fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

public final class ActivityScbNewDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final FrameLayout mFrameLayout01;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView mTextView01;

  @NonNull
  public final RelativeLayout rlAdd2;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ActivityScbNewDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llFavorite,
      @NonNull FrameLayout mFrameLayout01, @NonNull ImageView mImageView,
      @NonNull TextView mTextView01, @NonNull RelativeLayout rlAdd2, @NonNull RelativeLayout rlBar,
      @NonNull RelativeLayout rlDownload, @NonNull TextView tvBuy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAdd = llAdd;
    this.llFavorite = llFavorite;
    this.mFrameLayout01 = mFrameLayout01;
    this.mImageView = mImageView;
    this.mTextView01 = mTextView01;
    this.rlAdd2 = rlAdd2;
    this.rlBar = rlBar;
    this.rlDownload = rlDownload;
    this.tvBuy = tvBuy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the tree's top view typed as RelativeLayout, so callers can pass it to
    // setContentView or add it to a container without casting.
    return rootView;
  }

  @NonNull
  public static ActivityScbNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent to supply layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScbNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, while a non-null parent still shapes the
    // LayoutParams given to the root. Attaching is done below instead, so bind always receives the
    // layout root and never the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_scb_new_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScbNewDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before testing the lookup, so a break leaves id naming the
    // view that was not found. Only the first missing view in this order is reported: if both
    // ll_add and tv_title are absent, the message names ll_add.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = rootView.findViewById(id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.mFrameLayout01;
      FrameLayout mFrameLayout01 = rootView.findViewById(id);
      if (mFrameLayout01 == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = rootView.findViewById(id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mTextView01;
      TextView mTextView01 = rootView.findViewById(id);
      if (mTextView01 == null) {
        break missingId;
      }

      id = R.id.rl_add2;
      RelativeLayout rlAdd2 = rootView.findViewById(id);
      if (rlAdd2 == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = rootView.findViewById(id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = rootView.findViewById(id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityScbNewDetailBinding((RelativeLayout) rootView, ivBack, llAdd, llFavorite,
          mFrameLayout01, mImageView, mTextView01, rlAdd2, rlBar, rlDownload, tvBuy, tvTitle);
    }
    // Converts the numeric id into its full resource name, so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
