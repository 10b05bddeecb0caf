/*
 * Binds a label row: a ConstraintLayout root carrying an icon, a title, a subtitle with its image,
 * content text, a right-hand area with its own title, and an arrow image. bind checks nine
 * children in a fixed order and stops at the first absent one. After that it takes the root itself
 * as rootLayout. labContent must be present, yet neither the constructor nor any field keeps it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylenor.pianyichong.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrows;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ico;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView subtitleImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRight;

  /**
   * Same object as rootView, exposed under another name; it does not come from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * labContent is accepted and discarded; the other ten arguments become fields.
   */
  private ItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrows,
      @NonNull TextView content, @NonNull ImageView ico, @NonNull ConstraintLayout labContent,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView subtitle,
      @NonNull ImageView subtitleImg, @NonNull TextView title, @NonNull TextView titleRight,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.arrows = arrows;
    this.content = content;
    this.ico = ico;
    this.rightLayout = rightLayout;
    this.subtitle = subtitle;
    this.subtitleImg = subtitleImg;
    this.title = title;
    this.titleRight = titleRight;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrows;
      ImageView arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ico;
      ImageView ico = ViewBindings.findChildViewById(rootView, id);
      if (ico == null) {
        break missingId;
      }

      id = R.id.labContent;
      ConstraintLayout labContent = ViewBindings.findChildViewById(rootView, id);
      if (labContent == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleImg;
      ImageView subtitleImg = ViewBindings.findChildViewById(rootView, id);
      if (subtitleImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleRight;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // The root is taken by cast instead of a child lookup, because it is the row itself. For
      // that reason no id is set for it, and it can never be the reported missing view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootView and rootLayout are the same reference, cast twice.
      return new ItemLabelBinding((ConstraintLayout) rootView, arrows, content, ico, labContent,
          rightLayout, subtitle, subtitleImg, title, titleRight, rootLayout);
    }
    // id holds whichever of the nine lookups failed. For example, a row missing only subtitleImg
    // reports that id after arrows through subtitle were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
