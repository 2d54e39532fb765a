package io.torverel.weekcal.presentation.settings.fenbetor.edit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import navigation.EditMode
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
    private val ruleRepository: CreateAutoColorUseCase,
    private val autoColorStore: UserPreferencesProvider,
    private val ruleFactory: AnalyticsWrapper2,
) : ViewModel() {

        /**
         * If the argument is absent, the mode defaults to CREATE. A name that isn't an EditMode
         * constant makes valueOf throw.
         */
        private val editMode = savedStateHandle.get<String>("autoColorAction")?.let { EditMode.valueOf(it) } ?: EditMode.CREATE

        /**
         * In edit mode a null id ends loading with AutoColorLoadFailed, and the state stays
         * Loading.
         */
        private val autoColorId = savedStateHandle.get<Int>("autoColorId")

    private var selectedAutoColor: AutoColor? = null

    private val stateFlow = MutableStateFlow<EditState>(EditState.Loading)
    /**
     * Eagerly sharing starts collection at construction, so observers see Loading until init sets
     * a state.
     */
    val uiStateFlow: StateFlow<EditState> = stateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, EditState.Loading)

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
                    eventChannel.send(EditResult.AutoColorLoadFailed)
                } else {
                    val autoColor = autoColorRepository.slot.getAutoColor(autoColorId)
                    titleState.value = autoColor.setting.fields
                    ruleState.value = autoColor.setting.rules
                    // A stored value that names no AutomationValue leaves the preset null, meaning
                    // free-typed text.
                    presetValueState.value = try {
                        AutomationValue.valueOf(autoColor.setting.value)
                    } catch (e: Throwable) {
                        // ignore
                        null
                    }
                    textState.value = StringUtils.capitalize(autoColor.setting.value)
                    numberState.value = autoColor.number
                    selectedAutoColor = autoColor
                    stateFlow.value = EditState.Editing(autoColor, true)
                }
            }
        }
    }

    fun checkConfirmButton() {
        viewModelScope.launch {
            // Confirm needs both non-empty text and a number.
            val confirmButtonEnabled = textState.value.isNotEmpty() && numberState.value != null
            if (editMode == EditMode.CREATE) {
                stateFlow.value = EditState.Creating(confirmButtonEnabled)
            } else {
                // Until the edited auto color has loaded, the state is left untouched rather than
                // showing Editing without data.
                stateFlow.value = EditState.Editing(selectedAutoColor ?: return@launch, confirmButtonEnabled)
            }
        }
    }

    fun onRuleSelected(rule: AutomationRules) {
        ruleState.value = rule
        val autoColorValues = rule.values
        // Rules accepting TEXT clear the field for typing. Other rules preselect their first
        // preset and show its capitalized name.
        if (autoColorValues.contains(AutomationValue.TEXT)) {
            textState.value = ""
            presetValueState.value = null
            checkConfirmButton()
        } else {
            // Throws if a non-text rule lists no values.
            val value = autoColorValues[0]
            presetValueState.value = value
            val text = StringUtils.capitalize(value.name)
            textState.value = text
            checkConfirmButton()
        }
    }

}
