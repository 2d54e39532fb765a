// Stand-in for view models of the lansano consent SDK's UI (UI.viewmodel, names as R8 left them),
// reduced to the view-model factories that this app's R8-merged suppliers build from an Application.
// Not served by the registry; consent screens are not rebuilt here: each factory is a plain
// AndroidViewModelFactory over that Application.
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/** Purpose list view model; a its factory. */
class d {
    class a(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
}

/** Details view model; a its factory. */
class b {
    class a(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
}
