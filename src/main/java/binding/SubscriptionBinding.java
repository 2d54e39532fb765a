/*
 * Binds the paywall subscription layout's views to typed fields. inflate attaches the layout's
 * children straight to the given parent and then calls bind on that parent, so that parent becomes
 * the root; bind can also run alone on a view that already holds these children. bind looks up
 * each required child by id in a fixed order and builds the binding only when all fourteen are
 * found; otherwise it throws, naming the first missing id. Each field is set once in the private
 * constructor and never reassigned.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverel.billing.view.SubscriptionOptionView;

import io.torverel.weekcal.R;

/**
 * Typed references to the wc_billing_subscription_view layout: a merge layout, so it is always
 * inflated into a parent (the paywall's SubscriptionView), which is then its root.
 */
public final class SubscriptionBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to ViewGroup; getRoot returns it unchanged.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final Button buttonCta;

  @NonNull
  public final Button buttonRestore;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SubscriptionOptionView optionViewFirst;

  @NonNull
  public final SubscriptionOptionView optionViewSecond;

  @NonNull
  public final TextView priceBelowText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textBelowCta;

  @NonNull
  public final TextView textNotNow;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textRecurringBilling;

  @NonNull
  public final TextView textTermsOfService;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so a binding comes only from bind, which passes each view after checking that it is
   * non-null.
   */
  private SubscriptionBinding(@NonNull ViewGroup rootView, @NonNull Button buttonCta,
      @NonNull Button buttonRestore, @NonNull ImageView closeButton,
      @NonNull SubscriptionOptionView optionViewFirst,
      @NonNull SubscriptionOptionView optionViewSecond, @NonNull TextView priceBelowText,
      @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull TextView textBelowCta,
      @NonNull TextView textNotNow, @NonNull TextView textPrivacyPolicy,
      @NonNull TextView textRecurringBilling, @NonNull TextView textTermsOfService,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonCta = buttonCta;
    this.buttonRestore = buttonRestore;
    this.closeButton = closeButton;
    this.optionViewFirst = optionViewFirst;
    this.optionViewSecond = optionViewSecond;
    this.priceBelowText = priceBelowText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.textBelowCta = textBelowCta;
    this.textNotNow = textNotNow;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textRecurringBilling = textRecurringBilling;
    this.textTermsOfService = textTermsOfService;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into [parent] and binds them. */
  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop Java callers from passing null, so this check fails on the
    // argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated children to
    // parent, which a merge layout needs; the returned view is parent itself, so it is not kept.
    inflater.inflate(R.layout.wc_billing_subscription_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // Breaking out of the labelled block skips the return, so control falls through to the error
    // code below; the lookup order decides which id is reported when several views are missing.
    missingId: {
      // ViewBindings.findChildViewById returns null rather than throwing when no child has the id.
      id = R.id.button_cta;
      Button buttonCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonCta == null) {
        break missingId;
      }

      id = R.id.button_restore;
      Button buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.option_view_first;
      SubscriptionOptionView optionViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionViewFirst == null) {
        break missingId;
      }

      id = R.id.option_view_second;
      SubscriptionOptionView optionViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionViewSecond == null) {
        break missingId;
      }

      id = R.id.price_below_text;
      TextView priceBelowText = ViewBindings.findChildViewById(rootView, id);
      if (priceBelowText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_below_cta;
      TextView textBelowCta = ViewBindings.findChildViewById(rootView, id);
      if (textBelowCta == null) {
        break missingId;
      }

      id = R.id.text_not_now;
      TextView textNotNow = ViewBindings.findChildViewById(rootView, id);
      if (textNotNow == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_recurring_billing;
      TextView textRecurringBilling = ViewBindings.findChildViewById(rootView, id);
      if (textRecurringBilling == null) {
        break missingId;
      }

      id = R.id.text_terms_of_service;
      TextView textTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (textTermsOfService == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects a ViewGroup root, which the parent passed by inflate always is.
      return new SubscriptionBinding((ViewGroup) rootView, buttonCta, buttonRestore, closeButton,
          optionViewFirst, optionViewSecond, priceBelowText, priceText, subtitleText, textBelowCta,
          textNotNow, textPrivacyPolicy, textRecurringBilling, textTermsOfService, titleText);
    }
    // getResourceName turns the int id into its package:type/name form: if the first six views are
    // found but price_text is not, id still holds R.id.price_text and the message ends with that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
