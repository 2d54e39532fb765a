package limits

/**
 * The free limit of auto-colour rules: how many a user without a subscription may keep.
 */
class AutoColorLimits {
    val freeAutoColors = 1
}
