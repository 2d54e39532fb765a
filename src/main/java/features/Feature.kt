package features

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.torverel.weekcal.R

/**
 * One row of the paywall's list of what a subscription unlocks.
 */
data class Feature(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
)

/**
 * What the premium gates hold back from non-subscribers, in the order the paywall lists them.
 */
val FeatureList = listOf(
    Feature(
        R.drawable.ic_feature_views,
        R.string.wc_billing_feature_views_title,
        R.string.wc_billing_feature_views_description
    ),
    Feature(
        R.drawable.ic_feature_colors,
        R.string.wc_billing_feature_colors_title,
        R.string.wc_billing_feature_colors_description
    ),
    Feature(
        R.drawable.ic_feature_templates,
        R.string.wc_billing_feature_templates_title,
        R.string.wc_billing_feature_templates_description
    ),
    Feature(
        R.drawable.ic_feature_no_ads,
        R.string.wc_billing_feature_no_ads_title,
        R.string.wc_billing_feature_no_ads_description
    ),
)
