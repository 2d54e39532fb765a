/*
 * Drives a form that either creates a new auto color or edits a saved one, chosen by the
 * autoColorAction argument. The screen reads and writes the field states directly, while stateFlow
 * carries the mode and the confirm flag, mirrored out through uiStateFlow. A successful load fills
 * the fields and sets selectedAutoColor, which edit-mode updates need. Load failure and save
 * outcomes go out on eventChannel.
 */
package io.torverel.weekcal.presentation.settings.fenbetor.edit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar2.EditMode
import app.calendar4.AutoColor
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules
import app.calendar4.AutomationValue
import app.events.AnalyticsWrapper2
import app.events.CreateAutoColorUseCase
import app.events.SlotHolder
import app.events.UserPreferencesProvider
import app.util.StringUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class EditAutoColorViewModel(
    savedStateHandle: SavedStateHandle,
    private val autoColorRepository: SlotHolder,
    internal val ruleRepository: CreateAutoColorUseCase,
    internal val autoColorStore: UserPreferencesProvider,
    val analyticsManager: AnalyticsWrapper2,
) : ViewModel() {

        /**
         * A missing argument means create; a string that names no EditMode constant makes valueOf
         * throw while the view model is built.
         */
        internal val editMode = savedStateHandle.get<String>("autoColorAction")?.let { EditMode.valueOf(it) } ?: EditMode.CREATE

        /**
         * In edit mode a null id ends loading with LoadFailed, and the state stays Loading. The
         * route's argument defaults to 0, which no saved auto color has, so 0 counts as absent.
         */
        private val autoColorId = savedStateHandle.get<Int>("autoColorId")?.takeIf { it != 0 }

    internal var selectedAutoColor: AutoColor? = null

    private val stateFlow = MutableStateFlow<EditState>(EditState.Loading)
    /**
     * Started eagerly with Loading as its initial value, so collectors get a state even before
     * init's coroutine runs.
     */
    val uiStateFlow: StateFlow<EditState> = stateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, EditState.Loading)

    /**
     * Buffered so events sent from init or save do not suspend while no collector is attached yet;
     * each event goes to one receiver.
     */
    val eventChannel = Channel<EditResult>(Channel.BUFFERED)

        val titleState = mutableStateOf(AutomationFields.TITLE)

        val ruleState = mutableStateOf(AutomationRules.CONTAINS)

        val presetValueState = mutableStateOf<AutomationValue?>(null)

        val textState = mutableStateOf("")

        val numberState = mutableStateOf<Long?>(null)

    init {
        viewModelScope.launch {
            if (editMode == EditMode.CREATE) {
                stateFlow.value = EditState.Creating(false)
            } else viewModelScope.launch {
                if (autoColorId == null) {
                    eventChannel.send(EditResult.LoadFailed)
                } else {
                    val autoColor = autoColorRepository.slot.getAutoColorById(autoColorId)
                        ?: return@launch eventChannel.send(EditResult.LoadFailed)
                    titleState.value = autoColor.setting.field
                    ruleState.value = autoColor.setting.rule
                    // valueOf throws for any value that is not the name of an AutomationValue
                    // constant, such as free typed text, which leaves no preset selected.
                    presetValueState.value = try {
                        AutomationValue.valueOf(autoColor.setting.value)
                    } catch (e: Throwable) {
                        // ignore
                        null
                    }
                    // Typed text comes back as typed; only a preset shows its capitalized name.
                    textState.value = presetValueState.value?.let { StringUtils.capitalize(it.name) } ?: autoColor.setting.value
                    numberState.value = autoColor.color
                    selectedAutoColor = autoColor
                    // Confirm starts enabled, treating the loaded rule as complete.
                    stateFlow.value = EditState.Editing(autoColor, true)
                }
            }
        }
    }

    fun checkConfirmButton() {
        viewModelScope.launch {
            // Both non-empty text and a chosen color are required; for example text "a" with a
            // null color keeps confirm disabled.
            val confirmButtonEnabled = textState.value.isNotEmpty() && numberState.value != null
            if (editMode == EditMode.CREATE) {
                stateFlow.value = EditState.Creating(confirmButtonEnabled)
            } else {
                // Until a load succeeds there is no auto color to carry, so in edit mode this call
                // leaves the state unchanged.
                stateFlow.value = EditState.Editing(selectedAutoColor ?: return@launch, confirmButtonEnabled)
            }
        }
    }

    fun onRuleChanged(rule: AutomationRules) {
        ruleState.value = rule
        val autoColorValues = rule.values
        // Rules that take free text clear any earlier preset and text so the user types anew;
        // other rules preselect their first listed value, which needs a non-empty values list.
        if (autoColorValues.contains(AutomationValue.TEXT)) {
            textState.value = ""
            presetValueState.value = null
            checkConfirmButton()
        } else {
            val value = autoColorValues[0]
            presetValueState.value = value
            val text = StringUtils.capitalize(value.name)
            textState.value = text
            checkConfirmButton()
        }
    }

    /**
     * Saves the form (create or update) in viewModelScope; the result arrives on eventChannel.
     */
    fun save() {
        viewModelScope.launch { onConfirmClicked() }
    }
}
