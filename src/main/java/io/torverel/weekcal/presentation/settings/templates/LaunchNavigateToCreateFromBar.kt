/*
 * Works like LaunchNavigateToCreate but hands the unlock check NavigateToCreateTemplateFromBar;
 * the check runs in the view model's coroutine scope, so the click itself returns at once.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

class LaunchNavigateToCreateFromBar(
    private val viewModel: TemplatesViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val onAllowed = NavigateToCreateTemplateFromBar(navController)
        with(viewModel) {
            viewModelScope.launch {
                CreateTemplateUnlockCheck(viewModel, onAllowed)
            }
        }
    }
}
