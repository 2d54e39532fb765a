/*
 * Base for lambda objects: stores arity, is serializable, and builds toString through Reflection.
 */
package kotlin.jvm.internal

import java.io.Serializable

public abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
