/*
 * Binds the dialog_course layout: a LinearLayout root holding an ImageView, a TextView, a
 * RelativeLayout and a VideoView, each found by ID. inflate creates the tree and passes the root
 * to bind. bind returns a binding only when all four views are present; otherwise it throws,
 * naming the first absent ID.
 */
package com.auto.airtouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auto.airtouch.R;

public final class DialogCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final RelativeLayout video;

  /**
   * The field name differs from its ID: bind fills it from R.id.vv.
   */
  @NonNull
  public final VideoView videoView;

  private DialogCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCourse, @NonNull RelativeLayout video, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCourse = tvCourse;
    this.video = video;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go iv_close, tv_course, video, vv, and the first null breaks to the error path
      // with id left at that lookup's ID.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.video;
      RelativeLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Example: if vv is absent, the first three lookups succeed, the break leaves id as R.id.vv,
      // and the exception names that resource.
      id = R.id.vv;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the inflated root is another kind
      // of view.
      return new DialogCourseBinding((LinearLayout) rootView, ivClose, tvCourse, video, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
