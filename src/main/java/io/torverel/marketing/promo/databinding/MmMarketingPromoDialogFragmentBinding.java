/*
 * Holds typed references to seventeen views of the promo dialog layout, under a ScrollView root,
 * so callers read them as fields instead of looking each one up. Callers either use one of the
 * inflate overloads, which always finish in bind, or call bind directly on a root already inflated
 * from that layout. bind looks up every required id and throws a NullPointerException naming the
 * first one absent. Only when all are found does it call the private constructor, so every public
 * field of an existing instance is non-null.
 */
package io.torverel.marketing.promo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.torverel.marketing.promo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MmMarketingPromoDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is set once in the constructor from a view that bind has already checked for
   * null, so callers can read it without null checks.
   */
  @NonNull
  public final LinearLayout bottomContentContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatTextView legalInfoText;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final FrameLayout promoButton;

  @NonNull
  public final AppCompatTextView promoButtonText;

  @NonNull
  public final AppCompatTextView promoPriceText;

  @NonNull
  public final AppCompatTextView promoTitleText;

  @NonNull
  public final FrameLayout restoreButton;

  @NonNull
  public final AppCompatTextView restoreButtonText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView termsAndPrivacyDivider;

  @NonNull
  public final AppCompatTextView termsOfServiceText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so bind is the only way to build an instance and all arguments have passed its null
   * checks.
   */
  private MmMarketingPromoDialogFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomContentContainer, @NonNull AppCompatImageView closeButton,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout featuresContainer,
      @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView legalInfoText,
      @NonNull AppCompatTextView privacyPolicyText, @NonNull FrameLayout promoButton,
      @NonNull AppCompatTextView promoButtonText, @NonNull AppCompatTextView promoPriceText,
      @NonNull AppCompatTextView promoTitleText, @NonNull FrameLayout restoreButton,
      @NonNull AppCompatTextView restoreButtonText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView termsAndPrivacyDivider,
      @NonNull AppCompatTextView termsOfServiceText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomContentContainer = bottomContentContainer;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.featuresContainer = featuresContainer;
    this.headerImage = headerImage;
    this.legalInfoText = legalInfoText;
    this.privacyPolicyText = privacyPolicyText;
    this.promoButton = promoButton;
    this.promoButtonText = promoButtonText;
    this.promoPriceText = promoPriceText;
    this.promoTitleText = promoTitleText;
    this.restoreButton = restoreButton;
    this.restoreButtonText = restoreButtonText;
    this.subtitleText = subtitleText;
    this.termsAndPrivacyDivider = termsAndPrivacyDivider;
    this.termsOfServiceText = termsOfServiceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent, and the caller attaches it
   * later.
   */
  @NonNull
  public static MmMarketingPromoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmMarketingPromoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but never attaches here:
    // attaching would make inflate return the parent rather than the layout root, and bind would
    // then run on the wrong view.
    View root = inflater.inflate(R.layout.mm_marketing_promo_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmMarketingPromoDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id,
    // and only the return inside it skips the throw below. Lookups run in alphabetical order of
    // field name, not layout order, so if close_button and title_text are both absent the message
    // names close_button.
    missingId: {
      id = R.id.bottom_content_container;
      LinearLayout bottomContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.features_container;
      LinearLayout featuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.header_image;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.legal_info_text;
      AppCompatTextView legalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (legalInfoText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      AppCompatTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.promo_button;
      FrameLayout promoButton = ViewBindings.findChildViewById(rootView, id);
      if (promoButton == null) {
        break missingId;
      }

      id = R.id.promo_button_text;
      AppCompatTextView promoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (promoButtonText == null) {
        break missingId;
      }

      id = R.id.promo_price_text;
      AppCompatTextView promoPriceText = ViewBindings.findChildViewById(rootView, id);
      if (promoPriceText == null) {
        break missingId;
      }

      id = R.id.promo_title_text;
      AppCompatTextView promoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (promoTitleText == null) {
        break missingId;
      }

      id = R.id.restore_button;
      FrameLayout restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.restore_button_text;
      AppCompatTextView restoreButtonText = ViewBindings.findChildViewById(rootView, id);
      if (restoreButtonText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy_divider;
      AppCompatTextView termsAndPrivacyDivider = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyDivider == null) {
        break missingId;
      }

      id = R.id.terms_of_service_text;
      AppCompatTextView termsOfServiceText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when every id was
      // found beneath it.
      return new MmMarketingPromoDialogFragmentBinding((ScrollView) rootView, bottomContentContainer,
          closeButton, contentContainer, featuresContainer, headerImage, legalInfoText,
          privacyPolicyText, promoButton, promoButtonText, promoPriceText, promoTitleText,
          restoreButton, restoreButtonText, subtitleText, termsAndPrivacyDivider, termsOfServiceText,
          titleText);
    }
    // getResourceName turns the integer id into its package:type/entry name, for example one
    // ending in id/title_text, so the message is readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
