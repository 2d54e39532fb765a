// Stand-in for the Moloco SDK's public native-ad types that the SDK's native-ad fragments of this
// app name: the ad format types and the OpenRTB native request requirements (assets by id, event
// trackers). Plain data; ad services are not rebuilt here.
package com.moloco.sdk.publisher

enum class AdFormatType { NATIVE_SMALL_IMAGE, NATIVE_MEDIUM_IMAGE, NATIVE_MEDIUM_VIDEO }

object NativeAdOrtbRequestRequirements {
    data class Requirements(val assets: Map<Int, Asset>, val eventTrackers: List<EventTracker>) {
        sealed class Asset {
            abstract val id: Int

            data class Title(override val id: Int, val required: Boolean, val length: Int) : Asset()
            data class Image(override val id: Int, val required: Boolean, val type: Int) : Asset()
            data class Video(override val id: Int, val required: Boolean) : Asset()
            data class Data(override val id: Int, val required: Boolean, val type: Int, val length: Int) : Asset()
        }

        data class EventTracker(val event: Int, val methods: List<Int>)
    }
}
