/*
 * Shows a marketing promo as a non-cancelable dialog built from a JSON string passed as a fragment
 * argument. The companion show() adds the fragment under a fixed tag. onCreate parses the JSON
 * into modal, or dismisses when it is missing or unreadable. onViewCreated then styles each view
 * from modal through afterViews() and records the display. Button and close taps record analytics,
 * then open a URL or deeplink or just dismiss. onDismiss emits the modal's close event unless the
 * dismissal comes from a configuration change.
 */
package io.torverel.marketing.promo.ui

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import io.torverel.marketing.promo.MM_MarketingPromo
import io.torverel.marketing.promo.R
import io.torverel.marketing.promo.databinding.MmMarketingPromoModalDialogFragmentBinding
import io.torverel.marketing.promo.model.Image
import io.torverel.marketing.promo.model.Modal
import io.torverel.marketing.promo.model.ModalButton
import io.torverel.marketing.promo.util.openDeeplink
import io.torverel.marketing.promo.util.openInBrowser
import io.torverel.marketing.promo.util.setupMinHeightForImage
import io.torverel.marketing.promo.util.toColor

import kotlin.math.min

import support.DensityUtils

internal class MarketingModalDialogFragment : DialogFragment() {

  /**
   * Holds the view binding only between onCreateView and onDestroyView; it is cleared in
   * onDestroyView so the fragment keeps no views after they are gone.
   */
  private var _binding: MmMarketingPromoModalDialogFragmentBinding? = null
  /**
   * Throws if read outside that window, which is why every setup method runs only from
   * onViewCreated.
   */
  private val binding: MmMarketingPromoModalDialogFragmentBinding get() = _binding!!

  /**
   * Assigned only in onCreate when parsing succeeds; onViewCreated and onDismiss check
   * isInitialized before reading it, because a failed parse leaves it unset.
   */
  private lateinit var modal: Modal

  /**
   * Read from MM_MarketingPromo on first use, which is the display tracking or the first click.
   */
  private val analyticsWrapper by lazy {
    MM_MarketingPromo.analyticsWrapper
  }

  /**
   * setupHeaderTitle may shrink the title's text size, and setupTitle sets only its color and
   * text, so that size is kept whatever the order.
   */
  private fun afterViews() {
    setupRoundedCorners()
    setupBackground()
    setupCloseButton()
    setupHeaderImage()
    setupHeaderTitle()
    setupTitle()
    setupSubtitle()
    setupButtons()
  }

  private fun close() {
    // Allows dismissal from a click that arrives after the activity has saved its state, where a
    // plain dismiss() would throw.
    dismissAllowingStateLoss()
  }

  /**
   * Get the [ARG_MODAL_JSON] argument that we provided at the moment of building
   * the fragment. Returns `null` if the argument wasn't passed.
   */
  private fun getModalJson(): String? {
    return arguments?.getString(ARG_MODAL_JSON, null)
  }

  /**
   * Handle the [ModalButton.action] in response to a button click.
   *
   * @return `true` if the action has been found and handled, otherwise returns `false`.
   */
  private fun maybeHandleButtonAction(button: ModalButton?): Boolean {
    // A null button reports false, and every caller then falls back to close().
    if (button == null)
      return false

    var handled = false

    val action = button.action

    // If the button's "action" parameter is missing, return false.
    if (action.isNullOrBlank())
      return false

    val url = button.actionUrl?.url
    if (url.isNullOrBlank())
      return false

    // An action string matching neither value leaves handled false. Handled actions close the
    // dialog themselves, so callers call close() only on false.
    when (action) {
      ModalButton.Companion.Action.OPEN_URL.value -> {
        if (!url.isNullOrBlank()) {
          openInBrowser(requireContext(), url)
          close()
          handled = true
        }
      }
      ModalButton.Companion.Action.OPEN_DEEPLINK.value -> {
        if (!url.isNullOrBlank()) {
          openDeeplink(requireContext(), url)
          close()
          handled = true
        }
      }
    }

    return handled
  }

  private fun setupBackground() {
    val modal = this.modal

    // Without a gradient, the layout's own background is left untouched.
    modal.backgroundGradient?.let {
      val topColor = it.topColor
      val bottomColor = it.bottomColor

      if (!topColor.isNullOrBlank() && !bottomColor.isNullOrBlank()) {
        // Equal colors use a flat color instead of a drawable. When only one end is set, that
        // color alone fills the background.
        if (topColor == bottomColor) {
          binding.root.setBackgroundColor(topColor.toColor())
        } else {
          val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
              topColor.toColor(),
              bottomColor.toColor(),
            )
          )
          // The rounded clipping from setupRoundedCorners works through the outline, so it still
          // applies after this background is replaced.
          binding.root.background = drawable
        }
      } else if (!topColor.isNullOrBlank()) {
        binding.root.setBackgroundColor(topColor.toColor())
      } else if (!bottomColor.isNullOrBlank()) {
        binding.root.setBackgroundColor(bottomColor.toColor())
      }
    }
  }

  private fun setupButton(
    buttonView: View,
    textView: TextView,
    firstColorHex: String?,
    secondColorHex: String?,
    cornerRadiusDp: Int,
    textColorHex: String?,
    text: String?,
    onClickListener: View.OnClickListener,
  ) {
    // Two null colors also count as equal.
    val colorsAreEqual = firstColorHex == secondColorHex

    // A flat color is used only when both colors match and there is no radius. Otherwise a
    // GradientDrawable is built even for equal colors, so the corner radius can be applied. A null
    // color becomes transparent.
    if (colorsAreEqual && cornerRadiusDp == 0) {
      buttonView.setBackgroundColor(
        if (firstColorHex != null)
          firstColorHex.toColor()
        else
          Color.TRANSPARENT
      )
    } else {
      val drawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
          if (firstColorHex != null)
            firstColorHex.toColor()
          else
            Color.TRANSPARENT,
          if (secondColorHex != null)
            secondColorHex.toColor()
          else
            Color.TRANSPARENT,
        )
      )
      // GradientDrawable expects pixels, so the radius given in dp is converted through
      // DensityUtils.
      drawable.cornerRadius = DensityUtils.dpToPx(requireContext(), cornerRadiusDp.toFloat()).toFloat()

      buttonView.background = drawable
    }

    // A missing text color falls back to black.
    textView.setTextColor(
      if (textColorHex != null)
        textColorHex.toColor()
      else
        Color.BLACK
    )

    textView.text = text
    buttonView.setOnClickListener(onClickListener)
  }

  private fun setupButtons() {
    val modal = this.modal

    // Single-button mode applies when button2 is absent or has blank text. The primary button then
    // goes in the left slot, and the right slot is hidden.
    if (modal.button2 == null || modal.button2.text.isNullOrBlank()) {
      // Single button:
      binding.buttonsContainer.setPaddingRelative(
        resources.getDimensionPixelSize(R.dimen.mm_marketing_promo_modal_content_padding_horizontal),
        0,
        resources.getDimensionPixelSize(R.dimen.mm_marketing_promo_modal_content_padding_horizontal),
        resources.getDimensionPixelSize(R.dimen.mm_marketing_promo_modal_single_button_mode_padding_bottom),
      )

      binding.rightButton.visibility = View.GONE
      binding.leftButton.visibility = View.VISIBLE

      // Each end of the gradient falls back to backgroundColor on its own. For example, a gradient
      // top of "#111111" with no bottom, plus a backgroundColor of "#222222", gives "#111111" on
      // top and "#222222" at the bottom.
      val firstColorHex = modal.button.backgroundGradient?.topColor ?: modal.button.backgroundColor
      val secondColorHex = modal.button.backgroundGradient?.bottomColor ?: modal.button.backgroundColor
      val cornerRadiusDp = modal.button.cornerRadius ?: 0
      val buttonView = binding.leftButton
      val textView = binding.leftButtonText

      setupButton(
        buttonView = buttonView,
        textView = textView,
        firstColorHex = firstColorHex,
        secondColorHex = secondColorHex,
        cornerRadiusDp = cornerRadiusDp,
        textColorHex = modal.button.textColor,
        text = modal.button.text,
        onClickListener = {
          analyticsWrapper.trackModalButtonClicked(
            modalId = modal.id,
            campaign = modal.campaignName,
            deeplink = modal.button.actionUrl?.url
          )

          if (!maybeHandleButtonAction(modal.button)) {
            close()
          }
        },
      )
    } else {
      // Two buttons:
      binding.buttonsContainer.setPaddingRelative(
        0, 0, 0, 0
      )

      binding.leftButton.visibility = View.VISIBLE

      val firstColorHex = modal.button.backgroundGradient?.topColor ?: modal.button.backgroundColor
      val secondColorHex = modal.button.backgroundGradient?.bottomColor ?: modal.button.backgroundColor
      val cornerRadiusDp = modal.button.cornerRadius ?: 0
      val buttonView = binding.leftButton
      val textView = binding.leftButtonText

      setupButton(
        buttonView = buttonView,
        textView = textView,
        firstColorHex = firstColorHex,
        secondColorHex = secondColorHex,
        cornerRadiusDp = cornerRadiusDp,
        textColorHex = modal.button.textColor,
        text = modal.button.text,
        onClickListener = {
          analyticsWrapper.trackModalButtonClicked(
            modalId = modal.id,
            campaign = modal.campaignName,
            deeplink = modal.button.actionUrl?.url
          )

          if (!maybeHandleButtonAction(modal.button)) {
            close()
          }
        },
      )

      binding.rightButton.visibility = View.VISIBLE

      // The second button is styled with the same fallback rules, and it reports through its own
      // analytics call, trackModalButton2Clicked.
      val firstColorHex2 = modal.button2.backgroundGradient?.topColor ?: modal.button2.backgroundColor
      val secondColorHex2 = modal.button2.backgroundGradient?.bottomColor ?: modal.button2.backgroundColor
      val cornerRadiusDp2 = modal.button2.cornerRadius ?: 0
      val buttonView2 = binding.rightButton
      val textView2 = binding.rightButtonText

      setupButton(
        buttonView = buttonView2,
        textView = textView2,
        firstColorHex = firstColorHex2,
        secondColorHex = secondColorHex2,
        cornerRadiusDp = cornerRadiusDp2,
        textColorHex = modal.button2.textColor,
        text = modal.button2.text,
        onClickListener = {
          analyticsWrapper.trackModalButton2Clicked(
            modalId = modal.id,
            campaign = modal.campaignName,
            deeplink = modal.button2.actionUrl?.url
          )

          if (!maybeHandleButtonAction(modal.button2)) {
            close()
          }
        },
      )
    }

  }

  private fun setupCloseButton() {
    val modal = this.modal
    val close = modal.close

    // If close button is missing in the API response, just hide the button:
    if (close == null) {
      binding.closeButton.visibility = View.GONE
      return
    }

    // Set the close button's tint color:
    close.textColor?.also {
      // The close block's textColor is used as the tint of the close icon.
      binding.closeButton.imageTintList = ColorStateList.valueOf(it.toColor())
    }

    // When user taps on the close button, first check if there's some action to perform
    // (for example, a URL or a deeplink to open). Otherwise track the close and dismiss the modal.
    binding.closeButton.setOnClickListener {
      // When the close block carries a handled action, trackModalClosed is not called; the click
      // counts only as the action.
      if (!maybeHandleButtonAction(this.modal.close)) {
        analyticsWrapper.trackModalClosed(modalId = this.modal.id, campaign = this.modal.campaignName)
        close()
      }
    }
  }

  private fun setupHeaderImage() {
    val modal = this.modal
    val image = modal.image

    if (image != null) {
      // The image can be in 2 modes: Full Bleed and Padding:
      when (image.type) {
        Image.Companion.Type.PADDING.value -> {
          binding.headerImage.setPaddingRelative(
              resources.getDimensionPixelSize(R.dimen.mm_marketing_promo_modal_content_padding_horizontal),
              resources.getDimensionPixelSize(R.dimen.mm_marketing_promo_modal_image_padding_top),
              resources.getDimensionPixelSize(R.dimen.mm_marketing_promo_modal_content_padding_horizontal),
              0
          )
        }
        Image.Companion.Type.FULL_BLEED.value -> {
          binding.headerImage.setPaddingRelative(
              0,
              0,
              0,
              0
          )
        }
      }

      // Set a min height for the image:
      binding.headerImage.setupMinHeightForImage(image.image)

      // Load the image from URL into the ImageView:
      Glide.with(this)
        .load(image.image.url)
        .fitCenter()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(binding.headerImage)
    }
  }

  private fun setupHeaderTitle() {
    val modal = this.modal
    val headerTitle = modal.header

    // The header view is hidden when the modal has no header.
    if (headerTitle == null) {
      binding.headerTitleText.visibility = View.GONE
    } else {
      binding.headerTitleText.visibility = View.VISIBLE
      binding.headerTitleText.setTextColor(headerTitle.color?.toColor() ?: Color.BLACK)
      binding.headerTitleText.text = headerTitle.text

      // When there's 'header' title, the 'title' should have a smaller font size:
      binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
    }
  }

  private fun setupRoundedCorners() {
    val rootView = binding.root

    // With clipToOutline on, the children, including a full-bleed header image, are clipped to the
    // rounded outline below.
    rootView.clipToOutline = true

    rootView.outlineProvider = object : ViewOutlineProvider() {
      override fun getOutline(view: View?, outline: Outline?) {
        if (view != null && outline != null) {
          // The radius comes from a dimension resource. The outline is recomputed from the view's
          // current width and height each time it is requested.
          val cornerRadius = rootView.resources.getDimensionPixelSize(
            R.dimen.mm_marketing_promo_modal_corner_radius
          )
          outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
      }
    }
  }

  private fun setupSubtitle() {
    val modal = this.modal
    val subtitle = modal.subtitle

    // A missing subtitle hides its view. Otherwise the color defaults to black, as for the title.
    if (subtitle == null) {
      binding.subtitleText.visibility = View.GONE
    } else {
      binding.subtitleText.setTextColor(subtitle.color?.toColor() ?: Color.BLACK)
      binding.subtitleText.text = subtitle.text
    }
  }

  private fun setupTitle() {
    // title is read without a null check; only its color is optional, defaulting to black.
    binding.titleText.setTextColor(modal.title.color?.toColor() ?: Color.BLACK)
    binding.titleText.text = modal.title.text
  }

  override fun getTheme(): Int {
    // Supplies the dialog style for this fragment's window.
    return R.style.mm_marketing_promo_modal_dialog_fragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Back presses and taps outside do not dismiss the dialog; only its own controls do.
    isCancelable = false

    // Blank or missing JSON, or JSON that Modal.fromJson cannot read, queues a dismissal and
    // leaves modal uninitialized.
    getModalJson().also { json ->
      if (json.isNullOrBlank()) {
        dismissAllowingStateLoss()
      } else {
        val modal = Modal.fromJson(json)

        if (modal == null) {
          dismissAllowingStateLoss()
        } else {
          this.modal = modal
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the dialog attaches the returned root view itself.
    _binding = MmMarketingPromoModalDialogFragmentBinding.inflate(
      inflater,
      container,
      false
    )
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    val activity = activity
    // The event is emitted only for a real dismissal: a live activity that is not changing
    // configuration, and a modal that was parsed. A rotation recreates the fragment without
    // emitting it.
    if (activity != null && !activity.isChangingConfigurations && ::modal.isInitialized) {
      // When the modal is dismissed and not because of a configuration change,
      // emit the "OnCloseIvoryEvent":
      modal.onCloseIvoryEvent?.also { onCloseIvoryEvent ->
        MM_MarketingPromo.emitEvent {
          emitIvoryEvent(onCloseIvoryEvent)
        }
      }
    }

    // The close event is emitted before the base class completes the dismissal.
    super.onDismiss(dialog)
  }

  override fun onStart() {
    super.onStart()

    // Without a dialog there is no window to size.
    val dialog = dialog ?: return

    // The modal takes the screen's width, but no more than 356dp, so that on tablets
    // it doesn't take up too much space - just a classic dialog.
    val screenWidth = resources.displayMetrics.widthPixels
    // The window width is the smaller of the screen width and 356dp in pixels. For example, if
    // 356dp comes to 934px on a 1080px-wide screen, the dialog is 934px wide; on a screen narrower
    // than that, it takes the full width.
    val screenWidthWithoutPadding = min(
      screenWidth,
      DensityUtils.dpToPx(requireContext(), 356f),
    )

    // The height wraps the content, so the dialog grows with the image, texts and buttons.
    dialog.window?.setLayout(screenWidthWithoutPadding, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // onCreate already queued a dismiss when the modal could not be read.
    if (!::modal.isInitialized)
      return

    // The views are styled from modal only once the view and modal both exist.
    afterViews()

    // A null saved state means a first display, so recreation after a configuration change is not
    // tracked a second time.
    if (savedInstanceState == null) {
      analyticsWrapper.trackModalDisplayed(
        modalId = modal.id,
        campaign = modal.campaignName,
      )
    }
  }

  companion object {
    /**
     * Used as the fragment tag in show(), so an instance that is already added is found and not
     * duplicated.
     */
    private const val TAG = "MarketingModalDialogFragment"
    private const val ARG_MODAL_JSON = "ARG_MODAL_JSON"

    fun show(activity: FragmentActivity, modalJson: String) {
      // A finishing or destroyed activity cannot host a new fragment, so nothing is shown.
      if (!activity.isFinishing && !activity.isDestroyed) {
        val fragmentManager = activity.supportFragmentManager

        // If this fragment is not already being shown in FragmentManager, create a new one and show it:
        if (fragmentManager.findFragmentByTag(TAG) == null) {
          val fragment = MarketingModalDialogFragment()

          fragment.arguments = bundleOf(ARG_MODAL_JSON to modalJson)

          // commitNow adds the fragment at once, so a following show() call already finds it by
          // tag. allowStateLoss lets the add happen even after the activity has saved its state.
          fragmentManager.commitNow(allowStateLoss = true) {
            add(fragment, TAG)
          }
        }
      }
    }
  }

}
