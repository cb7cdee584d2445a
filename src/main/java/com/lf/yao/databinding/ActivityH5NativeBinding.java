/*
 * View binding for activity_h5_native. inflate builds the layout without attaching it, adds it to
 * a parent only on request, and hands it to bind. bind looks up each required view by id in a
 * fixed order and returns a binding that holds all of them, or throws with the name of the first
 * id not found. The root must be a LinearLayout.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

import me.jingbin.progress.WebProgress;

/**
 * Holds the views of activity_h5_native: the web page, its progress bar and the share controls.
 */
public final class ActivityH5NativeBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final WebProgress mWebProgress;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView tvBaidu;

  @NonNull
  public final TextView tvShare;

  private ActivityH5NativeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView ivShare, @NonNull WebProgress mWebProgress, @NonNull WebView mWebView,
      @NonNull TextView tvBaidu, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.back = back;
    this.ivShare = ivShare;
    this.mWebProgress = mWebProgress;
    this.mWebView = mWebView;
    this.tvBaidu = tvBaidu;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5NativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5NativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the inflater returns this layout's own root and not
    // the parent. Adding the root to the parent by hand afterwards keeps it as the view that bind
    // receives.
    View root = inflater.inflate(R.layout.activity_h5_native, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5NativeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw, and id then names it.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.mWebProgress;
      WebProgress mWebProgress = rootView.findViewById(id);
      if (mWebProgress == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.tv_baidu;
      TextView tvBaidu = rootView.findViewById(id);
      if (tvBaidu == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException for any
      // root that is not a LinearLayout.
      return new ActivityH5NativeBinding((LinearLayout) rootView, back, ivShare, mWebProgress,
          mWebView, tvBaidu, tvShare);
    }
    // getResourceName gives the package-qualified name, e.g. com.lf.yao:id/tv_share, so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
