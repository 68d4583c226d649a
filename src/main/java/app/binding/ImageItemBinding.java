/*
 * Inflates an item layout and binds its image and label views into final fields, using the same
 * find-or-fail lookup as the dialog binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ViewRes;

public final class ImageItemBinding {
  public final ImageView iconView;

  public final TextView labelView;

  private final LinearLayout rootView;

  private ImageItemBinding(LinearLayout rootView, ImageView iconView,
      TextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(LayoutRes.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageItemBinding bind(View rootView) {
    int id;
    // The image view is checked first, so when both views are missing the error names
    // ViewRes.image.
    missingId: {
      id = ViewRes.image;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewRes.image_name;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      return new ImageItemBinding((LinearLayout) rootView, iconView, labelView);
    }
    // Reached only through a break; id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
