// Stand-in for the Moloco SDK's service locator (com.moloco.sdk.service_locator), reduced to the ad
// view service that the SDK's native banner of this app hands to its banner view. Nothing is served.
package com.moloco.sdk.service_locator

interface AdViewService

object ServiceLocator {
    val adViewService: AdViewService = object : AdViewService {}
}
