/*
 * Shows a full-screen promotional dialog built from a promo JSON string passed in the fragment
 * arguments, and lets the user request a purchase, request a restore or dismiss it. The
 * companion's show adds the fragment once per activity. onCreate parses the JSON into promo, and
 * onViewCreated creates a BillingManager and runs afterViews, which styles each section from
 * promo. When billing setup finishes, the product id is queried as both a subscription and an
 * in-app product, and the matching ProductDetails is stored and used to redraw the price text and
 * promo button. Purchases and restores are not carried out here: they are reported as
 * MM_MarketingPromo events, alongside analytics for display, close and pending purchases.
 */
package io.torverel.marketing.promo.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.toDrawable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import billing.BillingManager
import billing.billingPeriodDays
import billing.formattedPrice
import billing.isMonthly
import billing.isWeekly
import billing.isYearly
import billing.lowestFormattedPrice
import billing.priceAmountMicros
import billing.priceCurrencyCode

import io.torverel.marketing.promo.MM_MarketingPromo
import io.torverel.marketing.promo.R
import io.torverel.marketing.promo.analytics.AnalyticsWrapper
import io.torverel.marketing.promo.databinding.MmMarketingPromoDialogFragmentBinding
import io.torverel.marketing.promo.databinding.MmMarketingPromoFeatureBinding
import io.torverel.marketing.promo.model.Button
import io.torverel.marketing.promo.model.Promo
import io.torverel.marketing.promo.model.Text
import io.torverel.marketing.promo.util.openInBrowser
import io.torverel.marketing.promo.util.setupMinHeightForImage
import io.torverel.marketing.promo.util.toColor

import java.text.NumberFormat
import java.util.Currency

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

import support.DensityUtils

/**
 * Acts as its own BillingManager.BillingCallbacks, so billing setup drives the product query that
 * fills in the price. Only onBillingClientSetupFinished does any work; the purchase-related
 * callbacks are left empty.
 */
internal class MarketingPromoDialogFragment : DialogFragment(),
    BillingManager.BillingCallbacks {

    /**
     * Resolved on first use, so MM_MarketingPromo.analyticsWrapper is read only when an event is
     * first tracked.
     */
    private val analyticsWrapper: AnalyticsWrapper by lazy {
        MM_MarketingPromo.analyticsWrapper
    }

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * and binding throws outside that window.
     */
    private var _binding: MmMarketingPromoDialogFragmentBinding? = null
    private val binding: MmMarketingPromoDialogFragmentBinding
        get() = _binding!!

    private val mainThread: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Created in onViewCreated; its connection is ended in onDestroyView if the client is ready.
     */
    private var billingManager: BillingManager? = null

    /**
     * Assigned in onCreate only when the JSON parses; every setup method reads it.
     */
    private lateinit var promo: Promo
    /**
     * Stays null until a product query returns a matching product. Until then the price setup
     * returns early, and the promo button shows 0 in place of {PROMO_DAYS_FREE}.
     */
    private var promoProductDetails: ProductDetails? = null

    /**
     * Read from the arguments on every access and defaults to false, so the restore button shows
     * unless show was called with true.
     */
    private val hideRestoreButton: Boolean
        get() = arguments?.getBoolean(ARG_HIDE_RESTORE_BUTTON, false) ?: false

    private val promoJson: String?
        get() = arguments?.getString(ARG_PROMO_JSON, null)

    /**
     * Trimmed so that surrounding spaces in the JSON do not stop the id from matching
     * ProductDetails.productId in handleQueryResponse.
     */
    private val promoProductId: String?
        get() = promo.promoProduct?.productId?.trim()

    internal companion object {
        private const val ARG_HIDE_RESTORE_BUTTON = "ARG_HIDE_RESTORE_BUTTON"
        private const val ARG_PROMO_JSON = "ARG_PROMO_JSON"
        private const val TAG = "MarketingPromoDialogFragment"

        private fun openPrivacyPolicyUrl(text: Text, view: View) {
            text.url?.let { openInBrowser(view.context, it) }
        }

        private fun openTermsOfServiceUrl(text: Text, view: View) {
            text.url?.let { openInBrowser(view.context, it) }
        }

        // Lets the button's configured action win. If maybeHandleButtonAction returns false, for
        // example when there is no action or OPEN_URL has a blank URL, the tap falls back to a
        // purchase request.
        private fun MarketingPromoDialogFragment.onPromoButtonClick(button: Button, view: View) {
            if (!maybeHandleButtonAction(button)) {
                launchPurchaseFlow()
            }
        }

        // Only emits the restore event and closes the dialog. Restoring itself is left to whoever
        // listens to MM_MarketingPromo events.
        private fun MarketingPromoDialogFragment.onRestoreButtonClick(view: View) {
            MM_MarketingPromo.emitEvent { onRestorePurchase() }
            close()
        }

        // The JvmOverloads annotation gives Java callers a two-argument overload that hides
        // nothing.
        @JvmOverloads
        fun show(
            activity: FragmentActivity,
            promoJson: String,
            hideRestoreButton: Boolean = false
        ): DialogFragment? {
            // A finishing or destroyed activity cannot host the fragment, so the caller gets null
            // and nothing is added.
            if (activity.isFinishing || activity.isDestroyed) return null
            val fragmentManager = activity.supportFragmentManager
            // Returns the instance already registered under TAG, so a second call does not stack
            // dialogs. If the tag belongs to a fragment that is not a DialogFragment, the result
            // is null.
            fragmentManager.findFragmentByTag(TAG)?.let { return it as? DialogFragment }
            val fragment = MarketingPromoDialogFragment()
            fragment.arguments = bundleOf(
                ARG_PROMO_JSON to promoJson,
                ARG_HIDE_RESTORE_BUTTON to hideRestoreButton
            )
            // commitNow adds the fragment synchronously, so it is attached before show returns.
            // allowStateLoss lets this run after the activity has saved its state. Adding a
            // DialogFragment this way shows its dialog.
            fragmentManager.commitNow(allowStateLoss = true) { add(fragment, TAG) }
            return fragment
        }
    }

    /**
     * The order fixes when each section is first drawn. The price is drawn here only if product
     * details are already known; otherwise handleQueryResponse redraws the price and the promo
     * button later.
     */
    private fun afterViews() {
        setupBackground()
        setupRestoreButton()
        setupCloseButton()
        setupHeaderImage()
        setupBottomContentBackground()
        setupTitle()
        setupSubtitle()
        setupFeatures()
        setupPromoTitle()
        setupPromoPrice()
        setupPromoButton()
        setupLegalInfo()
        setupTermsAndPrivacy()
    }

    /**
     * Works out a pre-discount price to show struck through. The current price is divided by (1 -
     * discount/100) and then snapped to the nearest of three ".99/.49" endings. It returns null
     * when there is no positive discount, and the caller then shows the plain price.
     */
    private fun calculateFullPriceForOffer(
        priceAmountMicros: Long,
        priceCurrencyCode: String,
        discountPercentage: Int?
    ): String? {
        if (discountPercentage == null || discountPercentage <= 0) return null

        // Example: 4_990_000 micros with a 50% discount gives 4.99 / 0.5 = 9.98.
        val normalPrice = priceAmountMicros /
            (1.0 - (discountPercentage / 100.0)) /
            1_000_000.0

        // For 9.98 the candidates are 9.99, 8.99 and 9.49, at distances 0.01, 0.99 and 0.49.
        val ceilPrice = ceil(normalPrice) - 0.01
        val floorPrice = floor(normalPrice) - 0.01
        val halfPrice = ceil(normalPrice) - 0.51
        val ceilDistance = abs(ceilPrice - normalPrice)
        val floorDistance = abs(floorPrice - normalPrice)
        val halfDistance = abs(halfPrice - normalPrice)

        // keep the upper .99 price unless the .49 price is closer; then take the lower .99 price if it beats the .49 one
        val nearestNearestWholeNumber = when {
            // Continuing the example, 9.98 picks 9.99. For 9.30 the distances are 0.69, 0.31 and
            // 0.19, so 9.49 wins. For 9.05 they are 0.94, 0.06 and 0.44, so 8.99 wins.
            ceilDistance <= halfDistance -> ceilPrice
            floorDistance < halfDistance -> floorPrice
            else -> halfPrice
        }

        // The formatter follows the device's default locale for symbol placement and separators;
        // only its currency is switched to the product's.
        val currencyFormatter = NumberFormat.getCurrencyInstance()
        try {
            // Currency.getInstance throws IllegalArgumentException for a code it does not
            // recognise, and the catch absorbs that.
            currencyFormatter.currency = Currency.getInstance(priceCurrencyCode)
        } catch (e: Exception) {
            // keep the default currency
        }

        return currencyFormatter.format(nearestNearestWholeNumber)
    }

    private fun close() {
        dismissAllowingStateLoss()
    }

    /**
     * Does nothing without a product id. Otherwise it records the promo id and campaign alongside
     * the sku, so a later confirmed purchase can be credited to this promo, and then emits
     * onPurchase for the host to start billing.
     */
    private fun launchPurchaseFlow() {
        promoProductId?.let {
            MM_MarketingPromo.analyticsPendingConfirmationPromoPurchase.add(
                MM_MarketingPromo.PendingConfirmationPromoPurchase(
                    sku = it,
                    promoId = promo.id,
                    promoCampaignName = promo.campaignName
                )
            )
            MM_MarketingPromo.emitEvent { onPurchase(it) }
        }
    }

    /**
     * Applies the dialog style defined in the library's resources.
     */
    override fun getTheme(): Int {
        return R.style.mm_marketing_promo_dialog_fragment
    }

    /**
     * Triggered when the billing client has been set up.
     */
    override fun onBillingClientSetupFinished() {
        // The product type is not known in advance, so the same id is queried as SUBS and as
        // INAPP. Whichever response contains the id sets promoProductDetails; if both do, the
        // later one wins.
        val productId = promoProductId ?: return

        billingManager?.queryProductDetails(
            BillingClient.ProductType.SUBS,
            listOf(productId)
        ) { result, list -> handleQueryResponse(result, list) }

        billingManager?.queryProductDetails(
            BillingClient.ProductType.INAPP,
            listOf(productId)
        ) { result, list -> handleQueryResponse(result, list) }
    }

    /**
     * Handle the response of the query product details operation
     */
    private fun handleQueryResponse(result: BillingResult, list: List<ProductDetails>) {
        // Failed queries are ignored, which leaves the price hidden and the placeholders at their
        // defaults.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return

        // run is Kotlin's inline scope function here, so the return inside the block returns from
        // handleQueryResponse when no product matches.
        mainThread.run {
            val productId = promoProductId
            val productDetails = list.find { it.productId == productId } ?: return
            promoProductDetails = productDetails
            // Both setups are rerun because they read promoProductDetails: the price text and the
            // {PROMO_DAYS_FREE} value in the button.
            setupPromoPrice()
            setupPromoButton()
        }
    }

    /**
     * Triggered when the billing consume has been finished.
     */
    fun onConsumeFinished(token: String?, responseCode: Int) {
        // not used with MarketingPromoDialogFragment
    }

    /**
     * Triggered when the successful billing purchases are finished.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>, restored: Boolean) {
        // not used with MarketingPromoDialogFragment
    }

    /**
     * Triggered when the error occurred during billing purchase.
     */
    override fun onErrorDuringPurchase(errorCode: Int) {
        // empty implementation
    }

    /**
     * Triggered when the network error occurred during billing purchase.
     */
    override fun onNetworkErrorDuringPurchase() {
        // empty implementation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val promoJson = promoJson
        // Without JSON there is nothing to render, so the dialog is dismissed straight away.
        if (promoJson.isNullOrBlank()) {
            dismissAllowingStateLoss()
            return
        }
        // Dismisses when Promo.fromJson returns null. In that case promo stays uninitialized.
        Promo.fromJson(promoJson)
            ?.let { promo = it }
            ?: dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requests no title bar; the window must not be shown yet for requestFeature to work,
        // which holds inside onCreateDialog.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MmMarketingPromoDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the billing connection with the view, so no query result arrives after the binding
        // is cleared.
        billingManager?.let {
            if (it.billingClient.isReady) {
                it.billingClient.endConnection()
            }
        }
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        val activity = activity
        // Skips the close event when the activity is only being recreated for a configuration
        // change such as rotation. The dialog is restored afterwards, so the user has not actually
        // closed it.
        if (activity != null && !activity.isChangingConfigurations) {
            promo.onCloseIvoryEvent?.let { event ->
                MM_MarketingPromo.emitEvent { emitIvoryEvent(event) }
            }
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen and gives it a white backdrop. This runs in
        // onStart because the dialog window exists by then.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(Color.WHITE.toDrawable())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment registers itself as the callbacks, which routes
        // onBillingClientSetupFinished to the product queries.
        billingManager = BillingManager(requireContext(), "", this)
        afterViews()
        // Display analytics and onPreparePurchase are sent only on first creation, not when the
        // fragment is restored from saved state.
        if (savedInstanceState == null) {
            analyticsWrapper.trackPromoDisplayed(
                promoId = promo.id,
                promoName = promo.campaignName,
                productId = promo.promoProduct?.productId
            )
            promoProductId?.let { MM_MarketingPromo.emitEvent { onPreparePurchase(productId = it) } }
        }
    }

    /**
     * Returns true only when the button's action was fully handled. OPEN_URL with a URL opens the
     * browser and closes the dialog, and PURCHASE_PRODUCT starts a purchase request. Any other
     * case returns false, including an unknown action or OPEN_URL with a blank URL, so the caller
     * can apply its own default.
     */
    private fun maybeHandleButtonAction(button: Button): Boolean {
        val action = button.action
        val actionUrl = button.actionUrl
        if (action.isNullOrBlank()) return false
        if (action == Button.Companion.Action.OPEN_URL.value) {
            return if (!actionUrl.isNullOrBlank()) {
                openInBrowser(requireContext(), actionUrl)
                close()
                true
            } else {
                false
            }
        }
        if (action == Button.Companion.Action.PURCHASE_PRODUCT.value) {
            launchPurchaseFlow()
            return true
        }
        return false
    }

    /**
     * With no gradient the layout's own background is kept. With one non-blank color it becomes a
     * solid fill, with two equal colors also a solid fill, and with two different colors a
     * top-to-bottom gradient.
     */
    private fun setupBackground() {
        val backgroundGradient = promo.backgroundGradient ?: return
        val topColor = backgroundGradient.topColor
        val bottomColor = backgroundGradient.bottomColor
        if (topColor.isNullOrBlank() || bottomColor.isNullOrBlank()) {
            if (!topColor.isNullOrBlank()) {
                binding.contentContainer.setBackgroundColor(topColor.toColor())
            } else if (!bottomColor.isNullOrBlank()) {
                binding.contentContainer.setBackgroundColor(bottomColor.toColor())
            }
            return
        }
        if (topColor == bottomColor) {
            binding.contentContainer.setBackgroundColor(topColor.toColor())
        } else {
            binding.contentContainer.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    topColor.toColor(),
                    bottomColor.toColor()
                )
            )
        }
    }

    private fun setupBottomContentBackground() {
        val bottomContainer = promo.bottomContainer ?: return
        binding.bottomContentContainer.setBackgroundColor(bottomContainer.color.toColor())
    }

    /**
     * Without a close configuration the button is hidden, so the dialog can then only be left
     * through the other buttons or by dismissing the dialog.
     */
    private fun setupCloseButton() {
        val close = promo.close
        if (close == null) {
            binding.closeButton.visibility = View.GONE
            return
        }
        close.textColor?.let {
            binding.closeButton.imageTintList = ColorStateList.valueOf(it.toColor())
        }
        binding.closeButton.setOnClickListener {
            // A configured action replaces the default close, which is tracked as promo closed in
            // analytics and then dismisses the dialog.
            if (!maybeHandleButtonAction(close)) {
                analyticsWrapper.trackPromoClosed(
                    promoId = promo.id,
                    promoName = promo.campaignName,
                    productId = promo.promoProduct?.productId
                )
                this@MarketingPromoDialogFragment.close()
            }
        }
    }

    private fun setupFeatures() {
        val features = promo.features
        if (features.isNullOrEmpty()) {
            binding.featuresContainer.visibility = View.GONE
            return
        }
        binding.featuresContainer.visibility = View.VISIBLE
        val context = requireContext()
        // Vertical spacing in pixels between feature rows; the first row gets none.
        val spacing = DensityUtils.dpToPx(context, 25f)
        // Feature rows reuse the colors of the promo title and subtitle, falling back to black.
        val titleColor = promo.title.color?.toColor() ?: Color.BLACK
        val subtitleColor = promo.subtitle?.color?.toColor() ?: Color.BLACK
        features.forEachIndexed { index, feature ->
            val featureBinding = MmMarketingPromoFeatureBinding.inflate(
                layoutInflater,
                binding.featuresContainer,
                false
            )
            binding.featuresContainer.addView(featureBinding.root)
            if (index > 0) {
                (featureBinding.root.layoutParams as LinearLayout.LayoutParams).topMargin = spacing
            }
            Glide
                .with(this)
                .load(feature.image.url)
                .fitCenter()
                .into(featureBinding.imageView)
            featureBinding.titleText.setTextColor(titleColor)
            featureBinding.titleText.text = feature.title
            featureBinding.subtitleText.setTextColor(subtitleColor)
            featureBinding.subtitleText.text = feature.subtitle
        }
    }

    private fun setupHeaderImage() {
        val header = promo.header ?: return
        // Sets a minimum height from the image description before loading, so the header takes up
        // room while Glide fetches it.
        binding.headerImage.setupMinHeightForImage(header.image)
        Glide
            .with(this)
            .load(header.image.url)
            .fitCenter()
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .into(binding.headerImage)
    }

    /**
     * For a product with an introductory price: the full price is struck through and the lowest
     * price is shown in bold. The full price, with a yearly, monthly or weekly suffix where it
     * applies, is also shown as a renewal note on the next line.
     */
    private fun setupIntroPriceOffer(productDetails: ProductDetails) {
        val renewingPrice = when {
            productDetails.isYearly -> getString(
                R.string.mm_marketing_promo_price_yearly,
                productDetails.formattedPrice
            )
            productDetails.isMonthly -> getString(
                R.string.mm_marketing_promo_price_monthly,
                productDetails.formattedPrice
            )
            productDetails.isWeekly -> getString(
                R.string.mm_marketing_promo_price_weekly,
                productDetails.formattedPrice
            )
            else -> productDetails.formattedPrice
        }
        val renewText = getString(R.string.mm_marketing_promo_renews_at, renewingPrice)
        setupPromoPriceWithOffer(
            regularPrice = productDetails.formattedPrice,
            promoPrice = productDetails.lowestFormattedPrice,
            renewText = renewText
        )
    }

    private fun setupLegalInfo() {
        val legalInfo = promo.legalInfo
        if (legalInfo == null) {
            binding.legalInfoText.visibility = View.GONE
            return
        }
        binding.legalInfoText.setTextColor(legalInfo.color?.toColor() ?: Color.BLACK)
        binding.legalInfoText.text = legalInfo.text
    }

    private fun setupPromoButton() {
        val promoButton = promo.promoButton
        if (promoButton == null) {
            binding.promoButton.visibility = View.GONE
            return
        }
        binding.promoButtonText.setTextColor(promoButton.textColor?.toColor() ?: Color.WHITE)
        // Before product details arrive, the placeholder becomes "0". handleQueryResponse calls
        // this again with the real billing period days.
        binding.promoButtonText.text = promoButton.text?.replace(
            oldValue = "{PROMO_DAYS_FREE}",
            newValue = promoProductDetails?.billingPeriodDays?.toString() ?: "0"
        )
        val backgroundColor = promoButton.backgroundColor?.toColor() ?: Color.BLACK
        val cornerRadius = promoButton.cornerRadius ?: 0
        // A zero, negative or missing radius gives a plain colored rectangle. Otherwise the radius
        // is read as dp and converted to pixels. A gradient drawable with two equal colors serves
        // as a rounded solid fill.
        if (cornerRadius <= 0) {
            binding.promoButton.setBackgroundColor(backgroundColor)
        } else {
            binding.promoButton.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    backgroundColor,
                    backgroundColor
                )
            ).apply {
                setCornerRadius(DensityUtils.dpToPx(requireContext(), cornerRadius.toFloat()).toFloat())
            }
        }
        // Set again on each call, so the latest promoButton configuration is the one clicked.
        binding.promoButton.setOnClickListener { view -> onPromoButtonClick(promoButton, view) }
    }

    private fun setupPromoPrice() {
        // Nothing is shown until a product query has succeeded. The call from afterViews only
        // draws something if details were already stored.
        val productDetails = promoProductDetails ?: return
        val promoSubtitle = promo.promoSubtitle
        val promoPriceLabel = promoSubtitle?.text
        binding.promoPriceText.setTextColor(
            promo.promoSubtitle?.color?.toColor() ?: Color.BLACK
        )
        when {
            // In-app products get the formatted price plus the optional label, with no period
            // suffix or offer.
            BillingClient.ProductType.INAPP == productDetails.productType -> {
                val price = productDetails.formattedPrice
                binding.promoPriceText.text = if (promoPriceLabel.isNullOrBlank()) {
                    price
                } else {
                    "$price $promoPriceLabel"
                }
            }
            // A non-empty lowest formatted price selects the introductory-offer layout. Otherwise
            // the price, and a computed pre-discount price when a discount is set, are shown.
            productDetails.lowestFormattedPrice.isNotEmpty() -> {
                setupIntroPriceOffer(productDetails)
            }
            else -> setupStandardPrice(productDetails)
        }
    }

    /**
     * Builds "regular promo [label]" with an optional renewal line. The regular price is normal
     * weight, colored and struck through. The promo price is bold in its own color, and the label
     * is bold at 70% size. The renewal line also uses 70% size.
     */
    private fun setupPromoPriceWithOffer(
        regularPrice: String,
        promoPrice: String,
        renewText: String? = null
    ) {
        val text = SpannableStringBuilder()

        val styleSpan = StyleSpan(Typeface.NORMAL)
        val foregroundColorSpan = ForegroundColorSpan(
            promo.promoSubtitleRegularPrice?.color?.toColor() ?: Color.BLACK
        )
        val strikethroughSpan = StrikethroughSpan()

        // append with a span covers only the appended text. The regular price starts the builder,
        // so 0 to its length is its range.
        text.append(regularPrice, styleSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(
            foregroundColorSpan,
            0,
            regularPrice.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(strikethroughSpan, 0, regularPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text.append(" ")

        val boldStyleSpan2 = StyleSpan(Typeface.BOLD)
        val foregroundColorSpan2 = ForegroundColorSpan(
            promo.promoSubtitlePromoPrice?.color?.toColor() ?: Color.BLACK
        )

        text.append(promoPrice, boldStyleSpan2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each later part is appended at the end, so its range is text.length minus its own length
        // up to text.length.
        text.setSpan(
            foregroundColorSpan2,
            text.length - promoPrice.length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val promoPriceLabel = promo.promoSubtitle?.text
        if (!promoPriceLabel.isNullOrBlank()) {
            text.append(" ")
            val priceLabelBoldStyleSpan = StyleSpan(Typeface.BOLD)
            val priceLabelRelativeSizeSpan = RelativeSizeSpan(/* proportion = */ 0.7f)

            text.append(promoPriceLabel, priceLabelBoldStyleSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(
                priceLabelRelativeSizeSpan,
                text.length - promoPriceLabel.length,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (!renewText.isNullOrBlank()) {
            text.append("\n")
            val renewStyleSpan = StyleSpan(Typeface.NORMAL)
            val renewRelativeSizeSpan = RelativeSizeSpan(/* proportion = */ 0.7f)
            text.append(renewText, renewStyleSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(
                renewRelativeSizeSpan,
                text.length - renewText.length,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Posted to the view's queue, so the spanned text is set after the current layout pass.
        binding.promoPriceText.post {
            binding.promoPriceText.setText(text, TextView.BufferType.SPANNABLE)
        }
    }

    private fun setupPromoTitle() {
        val promoTitle = promo.promoTitle
        val text = promoTitle?.text
        // Hidden when the configuration or its text is missing or blank.
        if (promoTitle == null || text.isNullOrBlank()) {
            binding.promoTitleText.visibility = View.GONE
        } else {
            binding.promoTitleText.setTextColor(promoTitle.color?.toColor() ?: Color.WHITE)
            binding.promoTitleText.text =
                text.replace("{PROMO_SAVINGS}", promo.promoProduct?.discountPercentage?.toString() ?: "")
            val backgroundColor = promoTitle.backgroundColor?.toColor() ?: Color.BLACK
            binding.promoTitleText.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    backgroundColor,
                    backgroundColor
                )
            ).apply {
                // The title badge always gets a 16dp corner radius; only its color comes from the
                // promo.
                setCornerRadius(DensityUtils.dpToPx(requireContext(), 16f).toFloat())
            }
        }
    }

    private fun setupRestoreButton() {
        val restoreButton = promo.restore
        val text = restoreButton?.text
        // Hidden when the caller asked for it in show, when there is no restore configuration or
        // when its text is blank.
        if (hideRestoreButton || restoreButton == null || text.isNullOrBlank()) {
            binding.restoreButton.visibility = View.GONE
            return
        }
        binding.restoreButton.visibility = View.VISIBLE
        binding.restoreButtonText.setTextColor(restoreButton.textColor?.toColor() ?: Color.BLACK)
        binding.restoreButtonText.text = text
        val backgroundColor = restoreButton.backgroundColor?.toColor() ?: Color.WHITE
        val cornerRadius = restoreButton.cornerRadius ?: 0
        // Same rule as the promo button: a zero, negative or missing radius gives a plain fill,
        // otherwise a rounded fill with the radius in dp.
        if (cornerRadius <= 0) {
            binding.restoreButton.setBackgroundColor(backgroundColor)
        } else {
            binding.restoreButton.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    backgroundColor,
                    backgroundColor
                )
            ).apply {
                setCornerRadius(DensityUtils.dpToPx(requireContext(), cornerRadius.toFloat()).toFloat())
            }
        }
        binding.restoreButton.setOnClickListener { view -> onRestoreButtonClick(view) }
    }

    /**
     * For subscriptions without an introductory price. Both the current price and, when a discount
     * is set, the computed pre-discount price get the same yearly, monthly or weekly suffix. The
     * pair is then shown with the computed price struck through. Without a discount, the price and
     * the optional label are shown as plain text.
     */
    private fun setupStandardPrice(productDetails: ProductDetails) {
        val promoSubtitle = promo.promoSubtitle
        val promoPriceLabel = promoSubtitle?.text
        var price = productDetails.formattedPrice

        price = when {
            productDetails.isYearly -> getString(R.string.mm_marketing_promo_price_yearly, price)
            productDetails.isMonthly -> getString(R.string.mm_marketing_promo_price_monthly, price)
            productDetails.isWeekly -> getString(R.string.mm_marketing_promo_price_weekly, price)
            else -> price
        }

        var regularPrice = calculateFullPriceForOffer(
            priceAmountMicros = productDetails.priceAmountMicros,
            priceCurrencyCode = productDetails.priceCurrencyCode,
            discountPercentage = promo.promoProduct?.discountPercentage
        )

        if (!regularPrice.isNullOrBlank()) {
            regularPrice = when {
                productDetails.isYearly -> getString(
                    R.string.mm_marketing_promo_price_yearly,
                    regularPrice
                )
                productDetails.isMonthly -> getString(
                    R.string.mm_marketing_promo_price_monthly,
                    regularPrice
                )
                productDetails.isWeekly -> getString(
                    R.string.mm_marketing_promo_price_weekly,
                    regularPrice
                )
                else -> regularPrice
            }
            // No renew text is passed, so only the struck and bold prices and the label appear.
            setupPromoPriceWithOffer(
                promoPrice = price,
                regularPrice = regularPrice
            )
        } else {
            binding.promoPriceText.text = if (promoPriceLabel.isNullOrBlank()) {
                price
            } else {
                "$price $promoPriceLabel"
            }
        }
    }

    private fun setupSubtitle() {
        val subtitle = promo.subtitle
        if (subtitle == null) {
            binding.subtitleText.visibility = View.GONE
            return
        }
        binding.subtitleText.setTextColor(subtitle.color?.toColor() ?: Color.BLACK)
        binding.subtitleText.text = subtitle.text
    }

    private fun setupTermsAndPrivacy() {
        // One link color is shared by both links and the divider, falling back to black.
        val linkColor = promo.legalInfoLinks?.color?.toColor() ?: Color.BLACK
        binding.termsAndPrivacyDivider.setTextColor(linkColor)
        val termsOfService = promo.termsOfService
        // The divider is hidden when either link is missing, so it only shows between two links.
        if (termsOfService == null) {
            binding.termsOfServiceText.visibility = View.GONE
            binding.termsAndPrivacyDivider.visibility = View.GONE
        } else {
            binding.termsOfServiceText.apply {
                setTextColor(linkColor)
                // The underline is added to the existing paint flags, keeping any flags set by the
                // layout.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = termsOfService.text
                setOnClickListener { view -> openTermsOfServiceUrl(termsOfService, view) }
            }
        }
        val privacyPolicy = promo.privacyPolicy
        if (privacyPolicy == null) {
            binding.privacyPolicyText.visibility = View.GONE
            binding.termsAndPrivacyDivider.visibility = View.GONE
        } else {
            binding.privacyPolicyText.apply {
                setTextColor(linkColor)
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = privacyPolicy.text
                setOnClickListener { view -> openPrivacyPolicyUrl(privacyPolicy, view) }
            }
        }
    }

    private fun setupTitle() {
        // The title is the one section with no hidden state; promo.title is read without a null
        // check.
        binding.titleText.setTextColor(promo.title.color?.toColor() ?: Color.BLACK)
        binding.titleText.text = promo.title.text
    }
}
