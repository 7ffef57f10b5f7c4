package unnamed

/** Where the reward was shown to the user. */
data class VerificationSurface(val name: String)

/** What the analytics events of one reward transaction say about it. */
data class VerificationPayload(
    val appUserId: String,
    val transactionIdentifier: String,
    val store: String,
    val bundleIdentifier: String,
    val receipt: String,
    val placementId: String?,
)

/** Asks the backend whether a reward transaction grants anything. */
interface RewardVerificationClient {
    suspend fun verify(transactionId: String): VerificationResponse
}

/** What a reward grants: a currency balance, an entitlement, or nothing. */
sealed interface RewardGrant
data class BalanceGrant(val currencyCode: String, val amount: Long) : RewardGrant
data class EntitlementGrant(val entitlementId: String, val productId: String?) : RewardGrant
data object NoGrant : RewardGrant

/** The outcome of a verification as the events report it. */
sealed interface GrantResponse

/** The answers of the verification client. */
sealed interface VerificationResponse : GrantResponse
data class GrantedResponse(val grant: RewardGrant, val additionalGrants: List<RewardGrant>) : VerificationResponse
data class FailedResponse(val error: PurchasesError) : VerificationResponse
data object CancelledResponse : GrantResponse

/** The grants of a verified transaction. */
data class VerifiedState(val primaryGrant: RewardGrant?, val additionalGrants: List<RewardGrant>)

/** What the caller learns: the verified state, or null for an unverified transaction. */
data class RewardVerificationOutcome(val state: VerifiedState?) {
    companion object {
        val UNVERIFIED = RewardVerificationOutcome(null)
    }
}

/** What a grant event says about its grant. */
sealed interface GrantEventPayload
data class BalanceGrantPayload(val currencyCode: String, val amount: Long) : GrantEventPayload
data class EntitlementGrantPayload(val entitlementId: String, val productId: String?) : GrantEventPayload
enum class SimpleGrantPayload : GrantEventPayload { NONE, OTHER }

data class RewardVerificationStartedEvent(
    val appUserId: String,
    val transactionIdentifier: String,
    val store: String,
    val bundleIdentifier: String,
    val receipt: String,
    val placementId: String?,
    val surface: VerificationSurface,
)

data class RewardVerificationGrantedEvent(
    val appUserId: String,
    val transactionIdentifier: String,
    val store: String,
    val bundleIdentifier: String,
    val receipt: String,
    val placementId: String?,
    val surface: VerificationSurface,
)

data class RewardVerificationFailedEvent(
    val appUserId: String,
    val transactionIdentifier: String,
    val store: String,
    val bundleIdentifier: String,
    val receipt: String,
    val placementId: String?,
    val surface: VerificationSurface,
    val error: PurchasesError,
)

data class RewardGrantEvent(
    val appUserId: String,
    val transactionIdentifier: String,
    val store: String,
    val bundleIdentifier: String,
    val receipt: String,
    val placementId: String?,
    val surface: VerificationSurface,
    val grant: GrantEventPayload,
)
