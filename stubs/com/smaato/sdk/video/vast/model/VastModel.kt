// Stand-in for the VAST model of the Smaato NextGen SDK video module (com.smaato.sdk.video.vast.model),
// reduced to the builders and setters that this app's R8-merged consumers call. Each builder keeps
// what it is given; nothing builds an ad from it here. Not served by the registry.
package com.smaato.sdk.video.vast.model

class Delivery
class VastEvent

/**
 * Each builder in this stub only stores what its setters are given and returns itself, so calls
 * can be chained; unlike the Smaato SDK's builders, none has a build method, so no model object is
 * ever made from the stored values.
 */
class Ad { class Builder { @JvmField var id: String? = null; fun setId(value: String?) = apply { id = value } } }

class Category {
    class Builder {
        @JvmField var categoryCode: String? = null
        @JvmField var authority: String? = null
        fun setCategoryCode(value: String?) = apply { categoryCode = value }
        fun setAuthority(value: String?) = apply { authority = value }
    }
}

class Companion {
    class Builder {
        @JvmField var expandedWidth: Float? = null
        @JvmField var assetHeight: Float? = null
        @JvmField var assetWidth: Float? = null
        @JvmField var apiFramework: String? = null
        @JvmField var renderingMode: String? = null
        fun setExpandedWidth(value: Float?) = apply { expandedWidth = value }
        fun setAssetHeight(value: Float?) = apply { assetHeight = value }
        fun setAssetWidth(value: Float?) = apply { assetWidth = value }
        fun setApiFramework(value: String?) = apply { apiFramework = value }
        fun setRenderingMode(value: String?) = apply { renderingMode = value }
    }
}

class MediaFile {
    class Builder {
        @JvmField var delivery: Delivery? = null
        @JvmField var apiFramework: String? = null
        @JvmField var mediaType: String? = null
        @JvmField var maxBitrate: Int? = null
        @JvmField var minBitrate: Int? = null
        @JvmField var fileSize: Int? = null
        fun setDelivery(value: Delivery?) = apply { delivery = value }
        fun setApiFramework(value: String?) = apply { apiFramework = value }
        fun setMediaType(value: String?) = apply { mediaType = value }
        fun setMaxBitrate(value: Int?) = apply { maxBitrate = value }
        fun setMinBitrate(value: Int?) = apply { minBitrate = value }
        fun setFileSize(value: Int?) = apply { fileSize = value }
    }
}

class Creative {
    class Builder {
        @JvmField var sequence: Int? = null
        @JvmField var apiFramework: String? = null
        @JvmField var adId: String? = null
        fun setSequence(value: Int?) = apply { sequence = value }
        fun setApiFramework(value: String?) = apply { apiFramework = value }
        fun setAdId(value: String?) = apply { adId = value }
    }
}

class Icon {
    class Builder {
        @JvmField var offset: String? = null
        @JvmField var pxRatio: Float? = null
        @JvmField var apiFramework: String? = null
        fun setOffset(value: String?) = apply { offset = value }
        fun setPxRatio(value: Float?) = apply { pxRatio = value }
        fun setApiFramework(value: String?) = apply { apiFramework = value }
    }
}

class AdParameters {
    class Builder {
        @JvmField var parameters: String? = null
        @JvmField var xmlEncoded: Boolean? = null
        fun setParameters(value: String?) = apply { parameters = value }
        fun setXmlEncoded(value: Boolean?) = apply { xmlEncoded = value }
    }
}

class StaticResource {
    class CreativeType

    class Builder {
        @JvmField var uri: String? = null
        @JvmField var creativeType: CreativeType? = null
        fun setUri(value: String?) = apply { uri = value }
        fun setCreativeType(value: CreativeType?) = apply { creativeType = value }
    }
}

class InLine {
    class Builder {
        @JvmField var description: String? = null
        @JvmField var adServingId: String? = null
        @JvmField var adTitle: String? = null
        fun setDescription(value: String?) = apply { description = value }
        fun setAdServingId(value: String?) = apply { adServingId = value }
        fun setAdTitle(value: String?) = apply { adTitle = value }
    }
}

class Tracking {
    class Builder {
        @JvmField var offset: String? = null
        @JvmField var vastEvent: VastEvent? = null
        fun setOffset(value: String?) = apply { offset = value }
        fun setVastEvent(value: VastEvent?) = apply { vastEvent = value }
    }
}

class JavaScriptResource { class Builder { @JvmField var uri: String? = null; fun setUri(value: String?) = apply { uri = value } } }

class ViewableImpression { class Builder { @JvmField var id: String? = null; fun setId(value: String?) = apply { id = value } } }

class Wrapper {
    class Builder {
        @JvmField var allowMultipleAds: Boolean? = null
        @JvmField var followAdditionalWrappers: Boolean? = null
        @JvmField var adVerifications: List<*>? = null
        fun setAllowMultipleAds(value: Boolean?) = apply { allowMultipleAds = value }
        fun setFollowAdditionalWrappers(value: Boolean?) = apply { followAdditionalWrappers = value }
        fun setAdVerifications(value: List<*>?) = apply { adVerifications = value }
    }
}

class AdSystem {
    class Builder {
        @JvmField var serverName: String? = null
        @JvmField var version: String? = null
        fun setServerName(value: String?) = apply { serverName = value }
        fun setVersion(value: String?) = apply { version = value }
    }
}

class VastTree { class Builder { @JvmField var version: String? = null; fun setVersion(value: String?) = apply { version = value } } }

class Linear { class Builder { @JvmField var skipOffset: String? = null; fun setSkipOffset(value: String?) = apply { skipOffset = value } } }

class Verification {
    class Builder {
        @JvmField var verificationParameters: String? = null
        fun setVerificationParameters(value: String?) = apply { verificationParameters = value }
    }
}
