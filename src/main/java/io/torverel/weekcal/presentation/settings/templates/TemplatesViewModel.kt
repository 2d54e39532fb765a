/*
 * Holds the templates screen's state: on creation it collects the local templates flow, keeps the
 * latest list and publishes an empty or loaded state with the subscription flag and free
 * allowance. Click handlers start create navigation through the unlock check or a delete in
 * viewModelScope, and effects go out through a buffered channel.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.calendar3.TemplatesFlowMapper as MappedFlowCollector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import limits.TemplateLimits
import app.calendar4.TemplateCreateRequest
import app.events.AnalyticsWrapper2
import app.events.SubscriptionChecker
import app.events.SubscriptionState
import app.events.TemplateRepositoryFactory
import app.events.TemplateRepositoryProvider

class TemplatesViewModel(
    templateRepositoryProvider: TemplateRepositoryProvider,
    internal val templateRepository: TemplateRepositoryFactory,
    private val isSubscriber: SubscriptionChecker,
    internal val templateUseCase: SubscriptionState,
    private val templateLimits: TemplateLimits,
    internal val templateCreator: AnalyticsWrapper2,
) : ViewModel() {

    private val uiState = MutableStateFlow<TemplatesState>(TemplatesState.Loading)


    /**
     * stateIn with Eagerly starts sharing at once in viewModelScope and exposes uiState read-only,
     * holding Loading until the first list arrives.
     */
    val templatesState = uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TemplatesState.Loading
    )

    /**
     * With BUFFERED capacity, send suspends only when the buffer is full, so effects queue while
     * nothing collects them.
     */
    internal val eventChannel = Channel<TemplatesEffect>(Channel.BUFFERED)

    /**
     * Latest list from the flow, replaced on each emission; empty before the first one.
     */
    internal var templates = emptyList<TemplateCreateRequest>()

    init {
        viewModelScope.launch {
            templateRepositoryProvider.repository.localSource.templatesFlow.collect(
                MappedFlowCollector(FlowCollector<List<TemplateCreateRequest>> {
                    templates = it
                    // Subscription status is read anew on each emission, so a change shows only
                    // when the list emits again.
                    val isSubscriber = this@TemplatesViewModel.isSubscriber.isSubscribed()
                    // Only one template is free
                    val remainingTemplates = 1 - templates.size
                    uiState.value = if (it.isEmpty()) TemplatesState.EmptyState(
                        isSubscriber = isSubscriber,
                        remainingTemplates = remainingTemplates,
                    )
                    else TemplatesState.Loaded(
                        templates = it,
                        isSubscriber = isSubscriber,
                        remainingTemplates = remainingTemplates,
                    )
                })
            )
        }
    }

    /**
     * Add button: opens the editor in create mode once the free-template gate lets it through,
     * else the gate sends ShowSubscriptionScreen.
     */
    fun onAddClicked(navController: NavHostController) {
        LaunchNavigateToCreate(this, navController).invoke()
    }

    /** Deletes [template] with its reminders; the list follows through templatesState. */
    fun deleteTemplate(template: TemplateCreateRequest) {
        // The delete runs in viewModelScope, so it is cancelled if the view model is cleared
        // first.
        viewModelScope.launch { deleteTemplateSuspend(this@TemplatesViewModel, template) }
    }
}

/** Deletes [template] through the view model's repository. */
suspend fun deleteTemplateSuspend(viewModel: TemplatesViewModel, template: TemplateCreateRequest) {
    viewModel.templateRepository.repository.deleteTemplate(template)
}
