package app.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Pop-up settings that leave the target destination on the back stack.
 */
object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
  override fun invoke(builder: PopUpToBuilder) {
    builder.inclusive = false
  }
}
