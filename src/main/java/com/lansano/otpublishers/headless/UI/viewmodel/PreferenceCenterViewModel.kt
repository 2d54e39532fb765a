/*
 * Builds the list of consent groups for the preference center and tracks whether any of them is
 * denied. loadGroups reads the preference-center JSON from sdk and sorts its groups by the
 * selected ids. It gives each group a toggle state from the SDK's consent status and can filter
 * the groups by name. It then publishes the list to groupsLiveData and recomputes
 * anyAllowedLiveData. If sdk is not assigned before loadGroups runs, it returns without
 * publishing. Both methods assign LiveData.value, so they must run on the main thread.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansano.otpublishers.headless.Internal.Helper.CategoryHelper
import com.lansano.otpublishers.headless.Internal.Helper.ConsentHelper
import com.lansano.otpublishers.headless.Internal.Helper.GroupOrderHelper
import com.lansano.otpublishers.headless.Internal.Preferences.ConsentRepository
import com.lansano.otpublishers.headless.Internal.Preferences.LegacyPreferencesMigrator
import com.lansano.otpublishers.headless.Internal.Preferences.OTProfilePreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DataModels.PreferenceGroup
import com.lansano.otpublishers.headless.UI.DataModels.SelectionState
import com.lansano.otpublishers.headless.UI.DataModels.ToggleState
import com.lansano.otpublishers.headless.UI.extensions.getStringOrDefault
import com.lansano.otpublishers.headless.UI.extensions.liveDataValue
import com.lansano.otpublishers.headless.UI.extensions.optStringValue
import org.json.JSONArray

internal class PreferenceCenterViewModel(
    application: Application,
    private val consentRepository: ConsentRepository,
) : AndroidViewModel(application) {

    class PreferenceCenterViewModelFactory(private val application: Application) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PreferenceCenterViewModel(application, ConsentRepository(application)) as T
        }
    }

    private val consentHelper = ConsentHelper(getApplication())
    private val categoryHelper = CategoryHelper(getApplication())

    private val groups = ArrayList<PreferenceGroup>()
    private val groupStatusMap = mutableMapOf<String, ToggleState>()

    @JvmField var sdk: OTPublishersHeadlessSDK? = null

    private var groupIds: Array<String> = emptyArray()
    /**
     * Starts as an empty list, so hasUnconsentedGroup falls back to groupIds until a non-empty
     * list is posted.
     */
    private val selectedIdsLiveData = MutableLiveData<List<String>>(emptyList())

    @JvmField var selectedGroup: String? = null
    @JvmField var selectedFilter: String? = null
    @JvmField var selectedCategory: String? = null
    @JvmField var isSearching = false
    @JvmField var searchQuery: String? = null
    @JvmField var showAll = true
    @JvmField var selectedLanguage: String = ""

    val groupsLiveData = MutableLiveData<List<PreferenceGroup>>(emptyList())
    val detailLiveData = MutableLiveData<SelectionState>()
    val anyAllowedLiveData = MutableLiveData<Boolean>()

    /**
     * An empty selection counts as no selection. If groupIds is also empty, the list is empty and
     * any returns false. Example: a selection of [A, B] where only A is consented in the
     * repository gives true.
     */
    fun hasUnconsentedGroup(): Boolean {
        val selected = selectedIdsLiveData.value?.takeIf { it.isNotEmpty() } ?: groupIds.toList()
        return selected.any { !consentRepository.isGroupConsented(it) }
    }

    /**
     * First runs the profile and migration constructors for their side effects. It then rebuilds
     * the whole group list on each call and replaces the published value.
     */
    fun loadGroups() {
        val context = getApplication<Application>()
        val otPreference = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        // The created instances are not kept; only their constructors run
        if (OTProfilePreferences.isMultiProfileEnabled(context)) {
            val mProfileId = otPreference.getString("OT_ACTIVE_PROFILE_ID", "")
            OTProfilePreferences(context, otPreference, mProfileId)
        }
        LegacyPreferencesMigrator(context)

        val sharedPref = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            Context.MODE_PRIVATE
        )

        if (OTProfilePreferences.isMultiProfileEnabled(context)) {
            val mProfileId = sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
            OTProfilePreferences(context, sharedPref, mProfileId)
        }

        val preferenceCenterJson = sdk?.preferenceCenterData ?: return
        // A missing or non-array Groups entry throws and is treated as an empty array. That
        // publishes an empty list and sets anyAllowed to true.
        val groupsArray = try {
            preferenceCenterJson.getJSONArray("Groups")
        } catch (e: Exception) {
            JSONArray()
        } ?: return

        val sortedGroups = GroupOrderHelper.sortGroups(groupsArray, selectedIdsLiveData.liveDataValue)

        val groupList = (0 until sortedGroups.length()).map { idx ->
            val obj = sortedGroups.getJSONObject(idx)
            // Groups without an SdkId get the id "-1", which is still passed to the SDK for a
            // status lookup.
            val groupId = getStringOrDefault("SdkId", "-1", obj)
            val status = sdk!!.getConsentStatusForSDKId(groupId)
            // Status 1 maps to Grant and 0 maps to Deny. Any other value, such as -1, shows no
            // toggle and is ignored by updateAnyAllowed.
            val state = when (status) {
                1 -> ToggleState.Grant
                0 -> ToggleState.Deny
                else -> ToggleState.NoToggle
            }
            PreferenceGroup(
                id = groupId,
                name = getStringOrDefault("Name", "", obj),
                description = optStringValue(obj, "Description"),
                status = state
            )
        }.let { list ->
            if (selectedLanguage.isNotEmpty()) {
                // Matches selectedLanguage as a case-insensitive substring of the group name, so
                // "ad" keeps both "Ads" and "Headlines". An empty string skips filtering.
                list.filter { it.name.contains(selectedLanguage, ignoreCase = true) }
            } else {
                list
            }
        }

        groupsLiveData.value = groupList
        updateAnyAllowed()
    }

    /**
     * True when no published group is Deny, including when the list is empty. For example, Grant
     * plus NoToggle gives true, while one Deny among ten Grants gives false.
     */
    private fun updateAnyAllowed() {
        anyAllowedLiveData.value = groupsLiveData.liveDataValue.none { it.status == ToggleState.Deny }
    }
}
