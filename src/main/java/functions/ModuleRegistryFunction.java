/*
 * Function that returns the argument's moduleDiRegistry result; an argument that does not
 * implement BaseModuleInterface throws ClassCastException.
 */
package functions;

import com.smaato.sdk.core.framework.BaseModuleInterface;
import com.smaato.sdk.core.util.fi.NullableFunction;

public final class ModuleRegistryFunction implements NullableFunction {
    @Override
    public Object apply(Object it) {
        return ((BaseModuleInterface)it).moduleDiRegistry();
    }
}
