/*
 * View binding for the activity_ppt_detail layout. It holds a LinearLayout root and six required
 * children, among them a JzvdStd video player and a TitleBar. inflate creates the views and calls
 * bind, which looks each child up by ID, throws naming the first one missing, and otherwise builds
 * the binding through the private constructor.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.hjq.bar.TitleBar;
import com.lf.yao.R;

public final class ActivityPptDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final FrameLayout mFrameLayout01;

  @NonNull
  public final FrameLayout mFrameLayout02;

  @NonNull
  public final JzvdStd mJzVideoPlayer;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final RelativeLayout rlAdd;

  /**
   * Private, so every instance comes from bind with all views present.
   */
  private ActivityPptDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdd,
      @NonNull FrameLayout mFrameLayout01, @NonNull FrameLayout mFrameLayout02,
      @NonNull JzvdStd mJzVideoPlayer, @NonNull TitleBar mTitleBar,
      @NonNull RelativeLayout rlAdd) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.mFrameLayout01 = mFrameLayout01;
    this.mFrameLayout02 = mFrameLayout02;
    this.mJzVideoPlayer = mJzVideoPlayer;
    this.mTitleBar = mTitleBar;
    this.rlAdd = rlAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params here; attaching is the explicit step below.
    View root = inflater.inflate(R.layout.activity_ppt_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id holding the ID of the view that was not found; reaching the return
    // means all six were found.
    missingId: {
      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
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

      // The video player and title bar IDs come from com.xiaoywlscb.app.R; the other IDs come from
      // the package R.
      id = com.xiaoywlscb.app.R.id.mJzVideoPlayer;
      JzvdStd mJzVideoPlayer = rootView.findViewById(id);
      if (mJzVideoPlayer == null) {
        break missingId;
      }

      id = com.xiaoywlscb.app.R.id.mTitleBar;
      TitleBar mTitleBar = rootView.findViewById(id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityPptDetailBinding((LinearLayout) rootView, llAdd, mFrameLayout01,
          mFrameLayout02, mJzVideoPlayer, mTitleBar, rlAdd);
    }
    // Looks up the resource name of the missing ID so the exception reports which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
