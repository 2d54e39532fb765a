// Stand-in for the data models of the lansano consent SDK's UI (UI.DataModels), reduced to what this
// app's copies of the SDK's view models and R8-merged callbacks read. Not served by the registry.
package com.lansano.otpublishers.headless.UI.DataModels

class TextProperty(@JvmField val text: String?)

class UiProperties(@JvmField val titleProperty: TextProperty?, @JvmField val descriptionProperty: TextProperty?)

class PreferenceCenterData(
    @JvmField val uiProperties: UiProperties?,
    @JvmField val title: String?,
    @JvmField val description: String?,
)

enum class ToggleState { Grant, Deny, NoToggle }

data class PreferenceGroup(val id: String, val name: String, val description: String?, val status: ToggleState)

class SelectionState

/** A list item of the SDK's purpose list (class name as R8 left it). */
class l
