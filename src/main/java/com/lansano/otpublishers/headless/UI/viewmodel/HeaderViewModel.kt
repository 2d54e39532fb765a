/*
 * Exposes the preference center's header text through a view model whose factory chooses the
 * SharedPreferences it receives. The factory opens the default-user preference file. When the
 * multi-profile check passes, it wraps that file in an OTProfilePreferences for the active
 * profile. It also builds an SDK instance if none was passed in. The getters read the
 * PreferenceCenterData that the LiveData currently holds and prefer the UI-property text over the
 * plain fields.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansano.otpublishers.headless.Internal.Preferences.OTProfilePreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DataModels.PreferenceCenterData

internal class HeaderViewModel(
    application: Application,
    private val sdk: OTPublishersHeadlessSDK,
    private val preference: SharedPreferences
) : AndroidViewModel(application) {

    /**
     * Both getSharedPreferences calls name the same file, because the concatenation yields the
     * same string. The active profile id falls back to an empty string when none is stored.
     */
    class Factory(
      private val application: Application,
      private val sdk: OTPublishersHeadlessSDK? = null
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            var preferences: SharedPreferences = application.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            val defaultUserPreferences = application.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            // When the check passes, the active profile's preferences are used instead
            if (OTProfilePreferences.isMultiProfileEnabled(false, defaultUserPreferences)) {
                val profileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "")
                preferences = OTProfilePreferences(application, preferences, profileId)
            }
            return HeaderViewModel(
                application,
                sdk ?: OTPublishersHeadlessSDK(application),
                preferences
            ) as T
        }
    }

    private val mutableData = MutableLiveData<PreferenceCenterData>()
    val dataLiveData: LiveData<PreferenceCenterData> = mutableData

    /**
     * Returns the UI-property title text when it is non-empty, and the plain title otherwise. Both
     * are null while the LiveData holds no value, so callers must handle null.
     */
    fun getTitle(): String? {
        val prefCenterData = dataLiveData.value
        val title: String? = prefCenterData?.uiProperties?.titleProperty?.text
        return if (title.isNullOrEmpty()) {
            prefCenterData?.title
        } else title
    }

    /**
     * Uses the same fallback as getTitle: an empty description text, like a null one, falls back
     * to the plain description field.
     */
    fun getDescription(): String? {
        val prefCenterData = dataLiveData.value
        val description: String? = prefCenterData?.uiProperties?.descriptionProperty?.text
        return if (description.isNullOrEmpty()) {
            prefCenterData?.description
        } else description
    }

}
