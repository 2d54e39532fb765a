/*
 * Click handler that starts the create-template unlock check in the view model's coroutine scope,
 * handing it an action that opens the template editor in create mode.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

class LaunchNavigateToCreate(
    private val viewModel: TemplatesViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val onAllowed = NavigateToCreateTemplate(navController)
        with(viewModel) {
            viewModelScope.launch {
                CreateTemplateUnlockCheck(viewModel, onAllowed)
            }
        }
    }
}
