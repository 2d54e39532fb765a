package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import e2.b_2
import io.torverel.weekcal.R
import k1.a0_2
import l0.a2_2

@Composable
internal fun PrivacyIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // onClick is non-nullable here, so a click handler is always supplied, unlike the label
    // functions.
    val modifier = f_2.l(modifier, 20)
        .clickableIfNotNull(onClick)

    a2_2.a(
        painter = b_2.a(R.drawable.ic_privacy),
        contentDescription = "privacy",
        modifier = modifier,
        tint = a0_2.h
    )
}
