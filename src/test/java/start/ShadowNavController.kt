package start

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Keeps the nav controller that was last given a graph (MainActivity's, once its NavHost is
 * composed), so the start command and tests can go to a route as the app's own code would
 * (`open ROUTE`). Setting the graph itself is left to NavController.
 */
@Implements(NavController::class)
class ShadowNavController {

    @RealObject
    private lateinit var controller: NavController

    @Implementation
    protected fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        last = controller
        reflector(NavControllerReflector::class.java, controller).setGraph(graph, startDestinationArgs)
    }

    @ForType(NavController::class)
    interface NavControllerReflector {
        @Direct
        fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?)
    }

    companion object {
        var last: NavController? = null
    }
}
