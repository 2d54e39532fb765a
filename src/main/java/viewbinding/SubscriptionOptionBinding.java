/*
 * Holds the root FrameLayout and the seven child views of one subscription option row, all given
 * through the constructor and kept in final fields. The class looks nothing up and inflates
 * nothing; it only keeps the references it is handed, exposing the children as public fields and
 * the root through getRoot.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Typed references to the views of the mm_billing_subscription_option_view layout, which
 * SubscriptionOptionView inflates into itself and looks up one by one (bindViews).
 */
public final class SubscriptionOptionBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatTextView textBadge;

  @NonNull
  public final AppCompatTextView textCrossedOutPrice;

  @NonNull
  public final AppCompatTextView textOriginalPrice;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textTitle;

  public SubscriptionOptionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatRadioButton radioButton,
      @NonNull AppCompatTextView textBadge, @NonNull AppCompatTextView textCrossedOutPrice,
      @NonNull AppCompatTextView textOriginalPrice, @NonNull AppCompatTextView textPrice,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.radioButton = radioButton;
    this.textBadge = textBadge;
    this.textCrossedOutPrice = textCrossedOutPrice;
    this.textOriginalPrice = textOriginalPrice;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
