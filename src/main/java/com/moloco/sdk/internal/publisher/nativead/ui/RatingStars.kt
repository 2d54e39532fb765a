/*
 * Draws an integer rating as a row of star icons with an optional click on the row. The two
 * fixed-height wrappers only set a height and delegate to RatingBar, which asks RatingStar for
 * each icon and tints it with the shared filled or empty colour.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R

/*
 * File containing rating stars Composables
 */

// Used in Icon tint
internal val filledStarColor: Color = Color(0xFFFFC700)
internal val emptyStarColor: Color = Color(0xFFD9D9D9)
private val rating_star_drawable = R.drawable.moloco_rating_star_24dp_fill0_wght400_grad0_opsz24

/**
 * Creates clickable [RatingBar] with [RatingStar] items with height = 12dp
 */
@Composable
internal fun PaddedRatingBar(modifier: Modifier = Modifier, rating: Int, starCount: Int, onClick: (() -> Unit)? = null) {
    RatingBar(
        modifier = modifier.height(12.dp),
        rating = rating,
        starCount = starCount,
        onClick = onClick,
    )
}

/**
 * Creates clickable [RatingBar] with [RatingStar] items with height = 15dp
 */
@Composable
internal fun WidePaddedRatingBar(modifier: Modifier = Modifier, rating: Int, starCount: Int, onClick: (() -> Unit)? = null) {
    RatingBar(
        modifier = modifier.height(15.dp),
        rating = rating,
        starCount = starCount,
        onClick = onClick,
    )
}

/**
 * Creates clickable [RatingBar] with [RatingStar] items
 */
@Composable
internal fun RatingBar(modifier: Modifier = Modifier, rating: Int, starCount: Int, onClick: (() -> Unit)? = null) {
    Row(
        modifier = modifier.clickableIfNotNull(onClick),
    ) {
        // Positions run from 1 to starCount inclusive, so a starCount of zero or less gives an
        // empty range and an empty row.
        for (i in 1..starCount) {
            // A star is filled when its position is at most rating. For example, rating 3 with
            // starCount 5 gives three filled stars and then two empty ones, any rating above
            // starCount fills them all, and zero or less fills none.
            RatingStar(filled = i <= rating)
            // Gaps go only between stars, so 5 stars get 4 gaps of 1dp and none trails.
            if (i != starCount) {
                Spacer(modifier = Modifier.width(1.dp))
            }
        }
    }
}

/**
 * Creates [Icon] single rating star.
 */
@Composable
internal fun RatingStar(modifier: Modifier = Modifier, filled: Boolean) {
    Icon(
        modifier = modifier,
        painter = painterResource(id = rating_star_drawable),
        contentDescription = "rating star",
        tint = if (filled) filledStarColor else emptyStarColor,
    )
}
