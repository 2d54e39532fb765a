/*
 * A checkable card for one subscription plan: it inflates its layout into itself, finds each child
 * and keeps them in a binding, then routes title, prices, badge and checked state to those views.
 * Background setters go to the inner content container instead of this frame. bindViews must run
 * before any other method, because each accessor reads the lazy binding, whose initializer throws
 * while viewBinding is still null. When the view comes from XML, onFinishInflate makes that call.
 */
package com.torverel.billing.view

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.torverel.weekcal.R
import androidx.viewbinding.ViewBindings
import viewbinding.SubscriptionOptionBinding

class SubscriptionOptionView(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0),
  Checkable {

  /**
   * Stays null until bindViews succeeds; the lazy binding reads it on first access and caches it.
   */
  private var viewBinding: SubscriptionOptionBinding? = null

  /** [viewBinding] as the lambda of [binding]'s lazy (app.billing.ui.SubscriptionPlanLookup) reads it. */
  internal val planBinding: SubscriptionOptionBinding?
    get() = viewBinding

  /**
   * Backs isChecked; setChecked mirrors it into the radio button and the container.
   */
  private var checked: Boolean = false

  // Available once bindViews() has run.
  private val binding: Lazy<SubscriptionOptionBinding> = lazy { viewBinding!! }

  /*
   * Two-phase initialization.
   */
  fun bindViews() {
    // Inflating with this as root attaches the layout's views as children, so the lookups below
    // search this view.
    LayoutInflater.from(context).inflate(R.layout.mm_billing_subscription_option_view, this)
    // missingId always holds the id of the lookup about to run, so a null result leaves the id of
    // the missing view for the error below.
    var missingId = R.id.main_content_container
    val contentContainer = ViewBindings.findChildViewById<View>(this, R.id.main_content_container) as ConstraintLayout?
    if (contentContainer != null) {
      missingId = R.id.radio_button
      val radioButton = ViewBindings.findChildViewById<View>(this, R.id.radio_button) as AppCompatRadioButton?
      if (radioButton != null) {
        missingId = R.id.text_badge
        val textBadge = ViewBindings.findChildViewById<View>(this, R.id.text_badge) as AppCompatTextView?
        if (textBadge != null) {
          missingId = R.id.text_crossed_out_price
          val textCrossedOutPrice = ViewBindings.findChildViewById<View>(this, R.id.text_crossed_out_price) as AppCompatTextView?
          if (textCrossedOutPrice != null) {
            missingId = R.id.text_original_price
            val textOriginalPrice = ViewBindings.findChildViewById<View>(this, R.id.text_original_price) as AppCompatTextView?
            if (textOriginalPrice != null) {
              missingId = R.id.text_price
              val textPrice = ViewBindings.findChildViewById<View>(this, R.id.text_price) as AppCompatTextView?
              if (textPrice != null) {
                missingId = R.id.text_title
                val textTitle = ViewBindings.findChildViewById<View>(this, R.id.text_title) as AppCompatTextView?
                if (textTitle != null) {
                  val newBinding = SubscriptionOptionBinding(
                    this,
                    contentContainer,
                    radioButton,
                    textBadge,
                    textCrossedOutPrice,
                    textOriginalPrice,
                    textPrice,
                    textTitle
                  )
                  // Set default-off background.
                  contentContainer.setBackgroundResource(R.drawable.mm_billing_option_card_border_off_background)
                  // Assigned only once every lookup succeeded, so a partial binding is never
                  // stored.
                  viewBinding = newBinding
                  return
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a failed lookup; getResourceName turns the id into its full resource name
    // for the message.
    val resourceName = resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Sets the title's bottom margin from a fixed dimension, so repeated calls from both price
   * setters give the same result.
   */
  fun adjustTitleMargin() {
    val textTitle: View = binding.value.textTitle
    val params = textTitle.layoutParams
    // Throws ClassCastException if the title's layout params carry no margins.
    params as ViewGroup.MarginLayoutParams
    params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.mm_billing_option_title_with_crossed_price)
    textTitle.layoutParams = params
  }

  /**
   * Back to the state of a freshly inflated option: unchecked, with no badge and no prices.
   */
  fun reset() {
    // The title margin and the strike-through flag set earlier are left in place.
    setChecked(false)
    hideBadge()
    binding.value.textPrice.text = ""
    binding.value.textCrossedOutPrice.visibility = View.GONE
    binding.value.textOriginalPrice.visibility = View.GONE
  }

  fun hideBadge() {
    binding.value.textBadge.visibility = View.GONE
  }

  override fun isChecked(): Boolean {
    return checked
  }

  /**
   * Children are bound as soon as inflation finishes.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    bindViews()
  }

  /**
   * This and the other three background setters target the content container, leaving the frame's
   * own background unchanged.
   */
  override fun setBackground(background: Drawable?) {
    binding.value.contentContainer.background = background
  }

  override fun setBackgroundColor(color: Int) {
    binding.value.contentContainer.setBackgroundColor(color)
  }

  override fun setBackgroundDrawable(background: Drawable?) {
    binding.value.contentContainer.setBackgroundDrawable(background)
  }

  override fun setBackgroundResource(resId: Int) {
    binding.value.contentContainer.setBackgroundResource(resId)
  }

  fun setBadgeText(badgeText: String) {
    binding.value.textBadge.text = badgeText
    binding.value.textBadge.visibility = View.VISIBLE
  }

  /**
   * Both views receive the same value, so the radio button and the container's selected state
   * never disagree.
   */
  override fun setChecked(checked: Boolean) {
    this.checked = checked
    binding.value.radioButton.setChecked(this.checked)
    binding.value.contentContainer.setSelected(this.checked)
  }

  fun setCrossedOutPrice(crossedOutPrice: String) {
    binding.value.textCrossedOutPrice.text = crossedOutPrice

    // Add strikethrough.
    binding.value.textCrossedOutPrice.run {
      // OR-ing adds the strike-through flag without clearing other paint flags; repeated calls
      // leave it set.
      paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    binding.value.textCrossedOutPrice.visibility = View.VISIBLE

    adjustTitleMargin()
  }

  fun setOriginalPrice(originalPrice: String) {
    binding.value.textOriginalPrice.text = originalPrice
    binding.value.textOriginalPrice.visibility = View.VISIBLE

    adjustTitleMargin()
  }

  fun setPrice(price: String) {
    binding.value.textPrice.text = price
  }

  /**
   * applyStyle runs with the binding as receiver, so it reaches every child view directly.
   */
  fun setStyle(applyStyle: SubscriptionOptionBinding.() -> Unit) {
    binding.value.applyStyle()
  }

  fun setTitle(title: String) {
    binding.value.textTitle.text = title
  }

  /**
   * Goes through setChecked so both views change along with the flag.
   */
  override fun toggle() {
    setChecked(!checked)
  }
}
