/*
 * Binds the download_select_dialog layout, rooted in a ConstraintLayout, to seven TextViews. Both
 * inflate overloads inflate the tree, attach it to the parent only when asked, and hand it to
 * bind. bind checks the seven ids in a fixed order and returns a binding only when every one is
 * found. The first missing id is reported through a NullPointerException.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

public final class DownloadSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView textExp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownload1;

  @NonNull
  public final TextView tvDownload2;

  @NonNull
  public final TextView tvDownload3;

  /**
   * Private and reached only from bind, so all seven TextViews are non-null.
   */
  private DownloadSelectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull TextView logout, @NonNull TextView textExp, @NonNull TextView tvCancel,
      @NonNull TextView tvDownload1, @NonNull TextView tvDownload2, @NonNull TextView tvDownload3) {
    this.rootView = rootView;
    this.close = close;
    this.logout = logout;
    this.textExp = textExp;
    this.tvCancel = tvCancel;
    this.tvDownload1 = tvDownload1;
    this.tvDownload2 = tvDownload2;
    this.tvDownload3 = tvDownload3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns this layout's root rather than the parent, which is what
    // bind expects to cast.
    View root = inflater.inflate(R.layout.download_select_dialog, parent, false);
    // Attaching is done explicitly, and only with a non-null parent; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. After a break it identifies the missing view, and
    // earlier views in the order are known to exist. For example, if only tv_download_2 is absent,
    // close through tv_download_1 were found and the message names tv_download_2.
    missingId: {
      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.text_exp;
      TextView textExp = rootView.findViewById(id);
      if (textExp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_download_1;
      TextView tvDownload1 = rootView.findViewById(id);
      if (tvDownload1 == null) {
        break missingId;
      }

      id = R.id.tv_download_2;
      TextView tvDownload2 = rootView.findViewById(id);
      if (tvDownload2 == null) {
        break missingId;
      }

      id = R.id.tv_download_3;
      TextView tvDownload3 = rootView.findViewById(id);
      if (tvDownload3 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new DownloadSelectDialogBinding((ConstraintLayout) rootView, close, logout, textExp,
          tvCancel, tvDownload1, tvDownload2, tvDownload3);
    }
    // Resolves the id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
