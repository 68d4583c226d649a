/*
 * Wraps an inflated dialog layout and its six required child views in typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order and fails on the first one missing from the hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ViewRes;

public final class DialogBinding {
  public final Button actionButton;

  public final LinearLayout contentLayout;

  public final LinearLayout iconLayout;

  public final Button cancelButton;

  public final LinearLayout footerLayout;

  public final TextView titleView;

  private final LinearLayout rootView;

  private DialogBinding(LinearLayout rootView, TextView titleView, Button actionButton,
      LinearLayout contentLayout, LinearLayout iconLayout,
      Button cancelButton, LinearLayout footerLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.iconLayout = iconLayout;
    this.cancelButton = cancelButton;
    this.footerLayout = footerLayout;
  }

  /**
   * Returns the same view that was passed to bind, typed as the LinearLayout it was cast to.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  public static DialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching always
    // waits for the explicit addView below.
    View root = inflater.inflate(LayoutRes.dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBinding bind(View rootView) {
    int id;
    // Every break skips the return and jumps to the error path below, with id still holding the
    // lookup that failed; for example, a missing footer leaves id at ViewRes.dialog_footer.
    missingId: {
      id = ViewRes.dialog_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewRes.dialog_action;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewRes.dialog_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewRes.dialog_icon;
      LinearLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = ViewRes.dialog_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewRes.dialog_footer;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException even
      // after all lookups succeeded.
      return new DialogBinding((LinearLayout) rootView, titleView, actionButton, contentLayout,
          iconLayout, cancelButton, footerLayout);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
