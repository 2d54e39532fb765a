package support

/**
 * Values that populate the metadata included in support requests.
 */
data class SupportMetadata(
    /**
     * In-app purchases listed in the support email
     */
    val inAppPurchases: List<String?>?,
    /**
     * Active subscriptions listed in the support email
     */
    val activeSubscriptions: List<String?>?,

    val publisherId: String?

) {
    /**
     * Application name displayed in support email
     */
    val appName: String = "WeekCal"

    /**
     * appName is a constant outside the constructor. Hashing it keeps hashCode consistent with the
     * generated equals, which ignores it. A null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = result * 31 + (inAppPurchases?.hashCode() ?: 0)
        result = result * 31 + (activeSubscriptions?.hashCode() ?: 0)
        result = result * 31 + (publisherId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MM_SupportMetadata(appName=$appName, inAppPurchases=$inAppPurchases, " +
            "activeSubscriptions=$activeSubscriptions, publisherId=$publisherId)"
}
