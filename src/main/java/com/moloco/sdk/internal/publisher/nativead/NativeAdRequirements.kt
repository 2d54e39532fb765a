/*
 * Builds three requirement sets for native ad requests: small image, medium image and medium
 * video. Each shares a core of title, data and icon assets and the same event tracker list. The
 * medium sets add one image or one video asset.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset

/** This module defines the set of requested native ad formats. */
internal object NativeAdRequirements {
    /**
     * Built once on first access and shared after that. Assets are keyed by id, so two assets with
     * the same id would leave only the last one in the map.
     */
    val smallImageRequirements: Requirements by lazy {
        Requirements(
            listOf(
                Asset.Title(4, true, 70),
                downloads,
                ctaText,
                icon,
                price,
                salePrice,
            ).associateBy { it.id },
            eventTrackers,
        )
    }

    /**
     * Matches the small set, with one extra image asset.
     */
    val mediumImageRequirements: Requirements by lazy {
        Requirements(
            listOf(
                Asset.Title(4, true, 70),
                downloads,
                ctaText,
                icon,
                Asset.Image(1, true, 3),
                price,
                salePrice,
            ).associateBy { it.id },
            eventTrackers,
        )
    }

    /**
     * Matches the small set, with one video asset where the medium image set has its image.
     */
    val mediumVideoRequirements: Requirements by lazy {
        Requirements(
            listOf(
                Asset.Title(4, true, 70),
                downloads,
                ctaText,
                icon,
                Asset.Video(3, true),
                price,
                salePrice,
            ).associateBy { it.id },
            eventTrackers,
        )
    }

    val eventTrackers by lazy {
        listOf(
            Requirements.EventTracker(
                1,
                listOf(1),
            ),
        )
    }

    /**
     * These custom getters build a new Asset on every read, so each requirement set gets its own
     * instances.
     */
    private val icon: Asset.Image
        get() = Asset.Image(0, true, 1)

    private val ctaText: Asset.Data
        get() = Asset.Data(8, true, 12, 100)

    private val downloads: Asset.Data
        get() = Asset.Data(5, false, 1, 25)

    private val price: Asset.Data
        get() = Asset.Data(6, false, 2, 150)

    private val salePrice: Asset.Data
        get() = Asset.Data(7, false, 3, 5)
}
