/*
 * Shows a subscription paywall built from a view binding, a BillingConfigData and a list of Play
 * Billing ProductDetails. bind runs first: it stores the config and listener, reports the product
 * ids to fetch, and wires the CTA, the legal links and a "not now" or top close control that can
 * appear after a delay. setProducts then matches the fetched products against the config ids,
 * fills one or two option views, and selects the first product through showProduct. showProduct
 * refreshes the CTA text, the text below the CTA, the recurring-billing text and the checked
 * states, then notifies the listener. The binding must exist before bind, setStyle or setProducts
 * runs, and bind must come before setProducts, because product matching reads configData.
 */
package app.billing.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.billingclient.api.ProductDetails
import com.torverel.billing.view.SubscriptionOptionView
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.subscription.ForwardingSubscriptionListener
import billing.formatCurrency
import billing.billingPeriodDays
import billing.formattedPrice
import billing.hasFreeTrial
import billing.lowestFormattedPrice
import billing.priceAmountMicros
import billing.priceCurrencyCode
import billing.priceForPeriod
import billing.config.BadgeType
import billing.config.BillingConfigData
import billing.config.CloseButtonPosition
import billing.config.PriceBreakdown
import kotlin.math.roundToInt
import binding.SubscriptionBinding
import plans.PlanPeriod
import plans.planPeriodOf

/**
 * A FrameLayout that hosts the inflated SubscriptionBinding as its child and drives it from config
 * and product data.
 */
class SubscriptionView : FrameLayout {

    /**
     * Runs the block with the binding as receiver, and keeps it. Call it only once the binding is
     * there: after onFinishInflate, or once viewBinding is set for a view made in code.
     */
    fun setStyle(applyStyle: SubscriptionBinding.() -> Unit) {
        style = applyStyle
        binding.applyStyle()
    }

    // Set by setStyle, bind and setProducts; cleared when the view is released. The setters take
    // other JVM names than those three functions.
    @set:JvmName("assignStyle")
    var style: (SubscriptionBinding.() -> Unit)? = null
    /**
     * Stored by bind. The privacy link's click handler uses the value passed to bind, so later
     * writes to this field do not change what that link opens.
     */
    var privacyPolicyUrl: String? = null
    @set:JvmName("assignProducts")
    var products: List<ProductDetails>? = null

    /**
     * Callbacks the view makes. With a TOP_BUTTON close type the host owns the close control and
     * toggles it through setCloseVisible. Otherwise the view shows its own "not now" text.
     */
    interface Listener {
        /**
         * Called from showProduct on every selection, including the automatic first selection in
         * setProducts.
         */
        fun onProductSelected(productId: String)
        /**
         * Called with the selected product id when the CTA is tapped, not only with URLs.
         */
        fun onLinkClicked(url: String)
        fun onDismiss()
        fun onCloseRequested()
        fun setCloseVisible(isVisible: Boolean)
        /**
         * Receives the first product id, plus the second when hasEligibleOffer is true, so the
         * host can load those products and pass them back through setProducts.
         */
        fun onLinksReady(links: java.util.ArrayList<String>)
        /**
         * Called at the end of setupOption, after the title, price and click handler are set, so
         * the host can adjust the option further.
         */
        fun onOptionBound(view: SubscriptionOptionView, product: ProductDetails)
    }

    /**
     * Made in onFinishInflate for a view inflated from XML; a view made in code is given its
     * binding from outside. Cleared when the view is released.
     */
    var viewBinding: SubscriptionBinding? = null
    /**
     * Reads viewBinding on every access. Any access while it is null throws a
     * NullPointerException.
     */
    private val binding get() = viewBinding!!

    /**
     * Every layout decision reads this. While it is null, setProducts matches no product and
     * hasEligibleOffer is false.
     */
    var configData: BillingConfigData? = null
    var listener: Listener? = null

    /**
     * The product id the CTA buys. It stays null until setProducts or an option tap selects a
     * product, and until then the CTA does nothing.
     */
    private var selectedProductId: String? = null

    /**
     * Assigned in setProducts from the product whose id equals firstProductId. It feeds the badge,
     * the crossed-out price and the claim-offer text.
     */
    private var primaryProduct: ProductDetails? = null
    /**
     * Set only when a second option is offered and its product is present in the list.
     */
    private var secondaryProduct: ProductDetails? = null

    /**
     * Recomputed on each read. It compares the primary price with the secondary price scaled to
     * the primary's plan period. Example: primary 4_990_000 micros is 4.99; if priceForPeriod
     * gives 9.99, then 4.99 / 9.99 * 100 = 49.95, which rounds to 50, so the badge shows 50. A
     * missing product, a null period or a non-positive secondary price gives 0.
     */
    private val discountPercentageBadgeText: String
        get() {
            val discount = if (primaryProduct != null && secondaryProduct != null) {
                val primaryPeriodPrice = primaryProduct!!.priceAmountMicros / 1_000_000.0
                val primaryPlanPeriod = primaryProduct!!.planPeriodOf()
                if (primaryPlanPeriod != null) {
                    val secondaryPeriodPrice =
                        secondaryProduct!!.priceForPeriod(primaryPlanPeriod)
                    if (secondaryPeriodPrice > 0) (100 - (primaryPeriodPrice / secondaryPeriodPrice * 100).roundToInt()) else 0
                } else {
                    0
                }
            } else {
                0
            }

            // A discount of zero or less, including a primary priced above the secondary, falls
            // back to the plain value badge.
            return if (discount > 0) {
                context.getString(
                    R.string.wc_billing_subscription_view_option_secondary_discount_monthly_discount_template,
                    discount
                )
            } else {
                context.getString(
                    R.string.wc_billing_subscription_view_option_primary_monthly_value_badge
                )
            }
        }

    /**
     * Fills the claim-offer caption with lowestFormattedPrice and formattedPrice. A null product
     * or a null period selects the yearly template.
     */
    private val textBelowCtaForClaimOfferUI: String
        get() {
            val selectedPeriod = primaryProduct?.planPeriodOf()
            val highestPrice = primaryProduct?.lowestFormattedPrice
            val selectedPeriodPrice = primaryProduct?.formattedPrice

            return when (selectedPeriod) {
                PlanPeriod.MONTHLY -> context.getString(
                    R.string.wc_billing_subscription_view_claim_offer_save_regularly_monthly_template,
                    highestPrice,
                    selectedPeriodPrice
                )

                PlanPeriod.WEEKLY -> context.getString(
                    R.string.wc_billing_subscription_view_claim_offer_save_regularly_weekly_template,
                    highestPrice,
                    selectedPeriodPrice
                )

                else -> context.getString(
                    R.string.wc_billing_subscription_view_claim_offer_save_regularly_yearly_template,
                    highestPrice,
                    selectedPeriodPrice
                )
            }
        }

    /**
     * bind resets this to false on every call. It gates the free-trial wording in setupCtaText,
     * setupTextBelowCta and setupRecurringBillingText.
     */
    private var trialEligible = false

    // ---------------------------------------------------------------------

    constructor(context: Context)
        : super(context, null, DEFAULT_STYLE)

    // ---------------------------------------------------------------------

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflates the layout with this view as parent, so its root is attached here. setStyle,
        // bind and setProducts need this binding.
        viewBinding = SubscriptionBinding.inflate(LayoutInflater.from(context), this)
    }

    // ---------------------------------------------------------------------

    fun bind(
        configData: BillingConfigData,
        privacyPolicyUrl: String?,
        listener: ForwardingSubscriptionListener?
    ) {
        // Keep reference to config data as it was loaded.
        this.configData = configData
        // Replaces any earlier listener. The click handlers below read the field when tapped, so
        // they reach the current listener.
        this.listener = listener
        this.privacyPolicyUrl = privacyPolicyUrl
        this.trialEligible = false

        // Nothing is reported when firstProductId is null. In that case setProducts cannot match a
        // primary product either.
        configData.firstProductId?.let { firstProductId ->
            val productIds = arrayListOf(firstProductId)
            if (hasEligibleOffer()) {
                configData.secondProductId?.let { productIds.add(it) }
            }

            this.listener?.onLinksReady(productIds)
        }

        // Buys the selected plan: the forwarding listener hands onLinkClicked to the purchase.
        binding.buttonCta.setOnClickListener {
            // A tap before any product is selected is ignored.
            selectedProductId?.let { this.listener?.onLinkClicked(it) }
        }

        // bind passes false, so the restore button is hidden and gets no click handler.
        setupRestoreButton(false)

        binding.textTermsOfService.setOnClickListener {
            openUrl(context, "https://app.example/terms-of-service/")
        }

        binding.textPrivacyPolicy.setOnClickListener {
            if (privacyPolicyUrl == null) return@setOnClickListener
            openUrl(context, privacyPolicyUrl)
        }

        // ORs the underline flag into the existing paint flags, so other flags such as
        // antialiasing are kept.
        binding.textNotNow.paintFlags = binding.textNotNow.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.textNotNow.setOnClickListener {
            // The close path is chosen at tap time from the config passed to bind. TOP_BUTTON asks
            // the host to close, and any other type dismisses.
            if (configData.closeButtonType == CloseButtonPosition.TOP_BUTTON) {
                this.listener?.onCloseRequested()
            } else {
                this.listener?.onDismiss()
            }
        }

        // Read right after it was assigned, so it is the new config's value. Example: 3 seconds
        // schedules runCloseButtonAction after 3000 ms.
        val closeButtonDelay = this.configData?.closeButtonSecondsToAppear ?: 0

        // If no delay is set for closing the view, make it visible right away
        if (closeButtonDelay == 0) {
            // With no delay, only one close control is shown: the host's top button, or the inline
            // "not now" text with the host's button hidden.
            if (this.configData?.closeButtonType == CloseButtonPosition.TOP_BUTTON) {
                this.listener?.setCloseVisible(true)
            } else {
                binding.textNotNow.visibility = View.VISIBLE
                this.listener?.setCloseVisible(false)
            }
        } else {
            // During the delay both controls are hidden. The posted action runs on this view's
            // handler.
            this.listener?.setCloseVisible(false)
            // Set close to not visible until the delay has passed
            binding.textNotNow.visibility = View.GONE

            // Wait for the close button delay before showing the close button
            this.postDelayed(
                {
                    runCloseButtonAction()
                },
                closeButtonDelay * 1000L
            )
        }
    }

    /**
     * True only when showSecondButton is true and secondProductId is set. A null configData gives
     * false.
     */
    fun hasEligibleOffer(): Boolean {
        // Check if there are two products with a second product selected for sale in which case we show the second button
        if (this.configData?.showSecondButton == true &&
            this.configData?.secondProductId != null
        ) {
            return true
        }

        return false
    }

    /**
     * Runs after the configured delay. It shows whichever close control the config's close type
     * selects.
     */
    private fun runCloseButtonAction() {
        if (this.configData?.closeButtonType == CloseButtonPosition.TOP_BUTTON) {
            listener?.setCloseVisible(true)
        } else {
            val textNotNow = binding.textNotNow
            // Animates alpha to 1 over 200 ms, then marks the text VISIBLE in the end action.
            textNotNow.animate()
                .alpha(1.0f)
                .setDuration(200)
                .withEndAction {
                    textNotNow.visibility = View.VISIBLE
                }
                .start()
        }
    }

    /**
     * The CTA text depends on two things. Without a free trial it is the plain "get" text. With a
     * trial, an eligible user sees a two-line period template with billingPeriodDays and the
     * price, and anyone else sees the short try-free template with the days only.
     */
    private fun setupCtaText(product: ProductDetails) {
        if (!product.hasFreeTrial()) {
            val finalCtaText = context.getString(
                R.string.wc_billing_subscription_view_get
            )
            binding.buttonCta.text = finalCtaText
        } else {
            if (trialEligible) {
                // A null or unrecognised period falls through to the yearly template.
                val selectedPeriod = product.planPeriodOf()
                val finalCtaText: String
                when (selectedPeriod) {
                    PlanPeriod.MONTHLY -> {
                        finalCtaText = context.getString(
                            R.string.wc_billing_subscription_view_start_free_trial_monthly_template,
                            product.billingPeriodDays,
                            product.formattedPrice
                        )
                    }

                    PlanPeriod.WEEKLY -> {
                        finalCtaText = context.getString(
                            R.string.wc_billing_subscription_view_start_free_trial_weekly_template,
                            product.billingPeriodDays,
                            product.formattedPrice
                        )
                    }

                    else -> {
                        finalCtaText = context.getString(
                            R.string.wc_billing_subscription_view_start_free_trial_yearly_template,
                            product.billingPeriodDays,
                            product.formattedPrice
                        )
                    }
                }
                binding.buttonCta.text = finalCtaText
                binding.buttonCta.setLines(2)
            } else {
                val finalCtaText = context.getString(
                    R.string.wc_billing_subscription_view_try_free_template, product.billingPeriodDays
                )
                binding.buttonCta.text = finalCtaText
            }
        }
    }

    /**
     * The first and second options differ only in which binding view receives the product.
     */
    private fun setupFirstProduct(product: ProductDetails) {
        val view = binding.optionViewFirst
        setupOption(view, product)
    }

    private fun setupSecondProduct(product: ProductDetails) {
        val view = binding.optionViewSecond
        setupOption(view, product)
    }

    /**
     * Changes the text only for an eligible trial. Otherwise the text keeps whatever it already
     * showed.
     */
    private fun setupRecurringBillingText(product: ProductDetails) {
        if (product.hasFreeTrial() && trialEligible) {
            binding.textRecurringBilling.text = context.getString(
                R.string.wc_billing_subscription_view_subscrption_info
            )
        }
    }

    /**
     * The caption is hidden for an eligible trial. Otherwise, if showPriceBelowCta is true, it
     * shows the auto-renew text for the plan period, using the trial variant when the product has
     * a trial. If showPriceBelowCta is not true, the caption is INVISIBLE, so it keeps its layout
     * space.
     */
    private fun setupTextBelowCta(product: ProductDetails) {
        if (trialEligible && product.hasFreeTrial()) {
            binding.textBelowCta.visibility = View.GONE
        } else {
            if (this.configData?.showPriceBelowCta == true) {
                val selectedPeriodTrialAvailable = product.hasFreeTrial()
                val selectedPeriod = product.planPeriodOf()

                val finalText: String
                when (selectedPeriod) {
                    PlanPeriod.MONTHLY -> {
                        finalText = if (selectedPeriodTrialAvailable) {
                            context.getString(
                                R.string.wc_billing_subscription_view_auto_renews_monthly_trial_template,
                                product.formattedPrice
                            )
                        } else {
                            context.getString(
                                R.string.wc_billing_subscription_view_auto_renews_monthly_template,
                                product.formattedPrice
                            )
                        }
                    }

                    PlanPeriod.WEEKLY -> {
                        finalText = if (selectedPeriodTrialAvailable) {
                            context.getString(
                                R.string.wc_billing_subscription_view_auto_renews_weekly_trial_template,
                                product.formattedPrice
                            )
                        } else {
                            context.getString(
                                R.string.wc_billing_subscription_view_auto_renews_weekly_template,
                                product.formattedPrice
                            )
                        }
                    }

                    else -> {
                        finalText = if (selectedPeriodTrialAvailable) {
                            context.getString(
                                R.string.wc_billing_subscription_view_auto_renews_yearly_trial_template,
                                product.formattedPrice
                            )
                        } else {
                            context.getString(
                                R.string.wc_billing_subscription_view_auto_renews_yearly_template,
                                product.formattedPrice
                            )
                        }
                    }
                }
                binding.textBelowCta.text = finalText
                binding.textBelowCta.visibility = View.VISIBLE
            } else {
                binding.textBelowCta.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * When shown, the button reports a tap to the listener through onLinkClicked.
     */
    private fun setupRestoreButton(show: Boolean) {
        if (show) {
            binding.buttonRestore.setOnClickListener {
                listener?.onLinkClicked("https://app.example/terms-of-service/")
            }
            binding.buttonRestore.visibility = View.VISIBLE
        } else {
            binding.buttonRestore.visibility = View.GONE
        }
    }

    /**
     * Opens the URL in an external viewer. NEW_TASK lets this start from a non-Activity context.
     * Only ActivityNotFoundException is caught, so other failures still propagate.
     */
    fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // No browser, ignore
        }
    }

    /**
     * Sets up one plan option: the period title, the price restated for the configured breakdown,
     * and a click handler that selects the product. It then makes the option visible and passes it
     * to onOptionBound.
     */
    fun setupOption(view: SubscriptionOptionView, product: ProductDetails) {
        val selectedPeriod = product.planPeriodOf()

        // A null period from planPeriodOf takes the yearly title, matching the yearly fallbacks
        // elsewhere.
        val title = when (selectedPeriod) {
            PlanPeriod.MONTHLY ->
                R.string.wc_billing_subscription_view_monthly

            PlanPeriod.WEEKLY ->
                R.string.wc_billing_subscription_view_weekly

            else ->
                R.string.wc_billing_subscription_view_yearly
        }

        view.setTitle(context.getString(title))

        // A non-null breakdown restates every price in that unit by fixed factors. A month counts
        // as four weeks here, and a year as 12 months or 52 weeks.
        when (configData?.priceBreakdown) {
            PriceBreakdown.MONTHLY -> {
                val monthlyPrice = when (selectedPeriod) {
                    PlanPeriod.MONTHLY -> product.formattedPrice
                    // Example: a weekly 2_990_000 micros times 4 is 11_960_000, which
                    // formatCurrency shows as 11.96 per month.
                    PlanPeriod.WEEKLY -> formatCurrency(
                        product.priceCurrencyCode,
                        (product.priceAmountMicros * 4) / 1_000_000.0
                    )

                    else -> formatCurrency(
                        product.priceCurrencyCode,
                        (product.priceAmountMicros / 12) / 1_000_000.0
                    )
                }

                view.setPrice(
                    context.getString(
                        R.string.wc_billing_subscription_view_price_monthly,
                        monthlyPrice
                    )
                )
            }

            PriceBreakdown.YEARLY -> {
                val yearlyPrice = when (selectedPeriod) {
                    PlanPeriod.MONTHLY -> formatCurrency(
                        product.priceCurrencyCode,
                        (product.priceAmountMicros * 12) / 1_000_000.0
                    )

                    // Example: a weekly 2_990_000 micros times 52 is 155_480_000, shown as 155.48
                    // per year.
                    PlanPeriod.WEEKLY -> formatCurrency(
                        product.priceCurrencyCode,
                        (product.priceAmountMicros * 52) / 1_000_000.0
                    )

                    else -> product.formattedPrice
                }

                view.setPrice(
                    context.getString(
                        R.string.wc_billing_subscription_view_price_yearly,
                        yearlyPrice
                    )
                )
            }

            PriceBreakdown.WEEKLY -> {
                val weeklyPrice = when (selectedPeriod) {
                    // Example: a monthly 9_990_000 micros divided by 4 is about 2_497_500, shown
                    // as roughly 2.50 per week.
                    PlanPeriod.MONTHLY -> formatCurrency(
                        product.priceCurrencyCode,
                        (product.priceAmountMicros / 4) / 1_000_000.0
                    )

                    PlanPeriod.WEEKLY -> product.formattedPrice
                    else -> formatCurrency(
                        product.priceCurrencyCode,
                        (product.priceAmountMicros / 52) / 1_000_000.0
                    )
                }


                view.setPrice(
                    context.getString(
                        R.string.wc_billing_subscription_view_price_weekly,
                        weeklyPrice
                    )
                )
            }

            // With no breakdown configured, each option shows its own price under its own period's
            // label.
            null -> when (selectedPeriod) {
                PlanPeriod.MONTHLY -> {
                    view.setPrice(
                        context.getString(
                            R.string.wc_billing_subscription_view_price_monthly,
                            product.formattedPrice
                        )
                    )
                }

                PlanPeriod.WEEKLY -> {
                    view.setPrice(
                        context.getString(
                            R.string.wc_billing_subscription_view_price_weekly,
                            product.formattedPrice
                        )
                    )
                }

                else -> {
                    view.setPrice(
                        context.getString(
                            R.string.wc_billing_subscription_view_price_yearly,
                            product.formattedPrice
                        )
                    )
                }
            }
        }

        // Tapping an option re-runs showProduct, which moves the check to that option and rewrites
        // the CTA texts.
        view.setOnClickListener {
            showProduct(product)
        }
        view.visibility = View.VISIBLE

        listener?.onOptionBound(view, product)
    }

    // ---------------------------------------------------------------------
    // Product action

    fun showProduct(product: ProductDetails) {
        selectedProductId = product.productId

        setupCtaText(product)
        setupTextBelowCta(product)
        setupRecurringBillingText(product)
        if (selectedProductId == configData?.secondProductId) {
            binding.optionViewSecond.isChecked = true
            binding.optionViewFirst.isChecked = false
        } else {
            binding.optionViewFirst.isChecked = true
            binding.optionViewSecond.isChecked = false
        }

        // Notify listener that product was selected.
        listener?.onProductSelected(product.productId)
    }

    /**
     * Stores the list, then looks for the primary product. If firstProductId matches nothing, or
     * configData is null, nothing else happens and no product is selected.
     */
    fun setProducts(productDetailsList: List<ProductDetails>) {
        products = productDetailsList
        if (productDetailsList.any { it.productId == configData?.firstProductId }) {
            // first cannot throw here, because the any check above found a match. With duplicate
            // ids, the first match wins.
            primaryProduct = productDetailsList.first {
                it.productId == configData?.firstProductId
            }
            setupFirstProduct(primaryProduct!!)

            // The second option, badge and crossed-out price are handled only when a second offer
            // is configured and its product was fetched.
            if (hasEligibleOffer()) {
                if (productDetailsList.any {
                        it.productId == configData?.secondProductId
                    }) {
                    secondaryProduct =
                        productDetailsList.first {
                            it.productId == configData?.secondProductId
                        }
                    setupSecondProduct(secondaryProduct!!)

                    // Set up badge if configured
                    val badgeType = configData?.firstProductBadgeType
                    // No configured badge type hides the badge. If there is no second option, the
                    // badge is left as the layout sets it.
                    if (badgeType != null) {

                        val badgeText = when (badgeType) {
                            // DISCOUNT_PERCENTAGE computes a percentage from the two products.
                            // BEST_VALUE uses the same value string that the discount falls back
                            // to.
                            BadgeType.DISCOUNT_PERCENTAGE -> discountPercentageBadgeText
                            BadgeType.BEST_VALUE -> {
                                context.getString(
                                    R.string.wc_billing_subscription_view_option_primary_monthly_value_badge
                                )
                            }
                        }
                        binding.optionViewFirst.setBadgeText(badgeText)
                    } else {
                        binding.optionViewFirst.hideBadge()
                    }

                    // Set up crossed out pricing if configured
                    if (configData?.showCrossedOutPrice == true && primaryProduct != null && secondaryProduct != null) {
                        val selectedPeriod = primaryProduct!!.planPeriodOf()
                        selectedPeriod?.let {
                            val secondaryPeriodPrice =
                                secondaryProduct!!.priceForPeriod(it)

                            val formattedOriginalPrice = formatCurrency(
                                primaryProduct!!.priceCurrencyCode,
                                secondaryPeriodPrice
                            )

                            binding.optionViewFirst.setCrossedOutPrice(formattedOriginalPrice)

                            binding.optionViewFirst.setOriginalPrice(primaryProduct!!.formattedPrice)
                        }
                    }
                }
            }

            // The automatic selection runs after both options are set up, so the CTA and the
            // checked states reflect the primary product.
            selectedProductId = primaryProduct?.productId
            val selectedProduct = primaryProduct ?: return
            showProduct(selectedProduct)

            // Show the claim offer UI when there is no second option to choose from
            val selectedPeriod = primaryProduct?.lowestFormattedPrice
            // The claim-offer layout replaces the option picker only when a lowest price is
            // available and no second option is offered. It runs after showProduct, so its CTA and
            // caption texts overwrite the ones showProduct just set.
            if (selectedPeriod?.isNotEmpty() == true && !hasEligibleOffer()) {
                selectedProductId = primaryProduct?.productId
                // Hide the product buttons
                binding.optionViewFirst.visibility = View.GONE
                binding.optionViewSecond.visibility = View.GONE
                binding.buttonCta.text = context.getString(
                    R.string.wc_billing_subscription_view_claim_offer_ctc
                )
                binding.textBelowCta.text =
                    textBelowCtaForClaimOfferUI
                binding.textBelowCta.visibility = View.VISIBLE
            }
        }
    }

    // ---------------------------------------------------------------------
    // Constants

    companion object {
        /**
         * Passed as the defStyleAttr of the super constructor. Zero means no theme attribute is
         * used to look up a default style.
         */
        const val DEFAULT_STYLE = 0
    }
}
