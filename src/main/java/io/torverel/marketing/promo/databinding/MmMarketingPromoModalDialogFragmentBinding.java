/*
 * Exposes ten required views of the modal promo dialog layout, under a ConstraintLayout root, as
 * final fields. They are a header image and header title, title and subtitle texts, a close
 * button, a buttons container, and left and right button frames with their own text views. Callers
 * get an instance from an inflate overload or by calling bind on a root already inflated. Both
 * paths end in bind, which looks up each id and throws a NullPointerException naming the first one
 * absent. An instance therefore exists only when all ten views were found.
 */
package io.torverel.marketing.promo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.torverel.marketing.promo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MmMarketingPromoModalDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatTextView headerTitleText;

  /**
   * The buttons are FrameLayouts and their labels are separate fields, so changing a label goes
   * through leftButtonText or rightButtonText, not the frame.
   */
  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final AppCompatTextView leftButtonText;

  @NonNull
  public final FrameLayout rightButton;

  @NonNull
  public final AppCompatTextView rightButtonText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so every instance comes from bind with all ten references already checked for null.
   */
  private MmMarketingPromoModalDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView headerTitleText,
      @NonNull FrameLayout leftButton, @NonNull AppCompatTextView leftButtonText,
      @NonNull FrameLayout rightButton, @NonNull AppCompatTextView rightButtonText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.closeButton = closeButton;
    this.headerImage = headerImage;
    this.headerTitleText = headerTitleText;
    this.leftButton = leftButton;
    this.leftButtonText = leftButtonText;
    this.rightButton = rightButton;
    this.rightButtonText = rightButtonText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmMarketingPromoModalDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmMarketingPromoModalDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept out of this call because inflate would then return the parent, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.mm_marketing_promo_modal_dialog_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmMarketingPromoModalDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // The lookups run in alphabetical order of field name. Each null breaks out of this block with
    // id still set to the failing id, so the throw below names the first id missing in that order.
    // For example, with left_button and title_text both absent, the message names left_button.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header_image;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      AppCompatTextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.left_button;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_button_text;
      AppCompatTextView leftButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonText == null) {
        break missingId;
      }

      id = R.id.right_button;
      FrameLayout rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_button_text;
      AppCompatTextView rightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // ten ids were found beneath it.
      return new MmMarketingPromoModalDialogFragmentBinding((ConstraintLayout) rootView,
          buttonsContainer, closeButton, headerImage, headerTitleText, leftButton, leftButtonText,
          rightButton, rightButtonText, subtitleText, titleText);
    }
    // getResourceName gives the package:type/entry name of the missing id, so the message points
    // at the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
