/*
 * Connects a purchases core to lifecycle events, tears down its background work, and runs the
 * reward-verification flow. `processRewardGrant` posts a started event, verifies the transaction,
 * and posts result events through `postPurchaseEvents`. For entitlement grants it then requires a
 * successful CustomerInfo refresh from `refreshAfterGrant`. `close` cancels workers, executors,
 * the token writer and the connection in a fixed order, and clears the shared `instance` last.
 */
package unnamed

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

class RewardEntitlementSync(val app: PurchasesCore) : LifecycleAware {
    companion object {
        var instance: RewardEntitlementSync? = null

        val cache = BoundedCache(16)

        /**
         * Used as the monitor for `reset()` in `close`.
         */
        val lock = ReviewManager(1, false).also {
            it.items = emptyList()
        }
    }

    val queue = ScopeHolder(5)

    override fun onStart() {
        app.onStart()
    }

    override fun onStop() {
        app.onStop()
    }

    /** Stops all background work of the core and releases the shared instance. */
    fun close() {
        synchronized(lock) {
            lock.reset()
        }

        val app = app
        synchronized(app) {
            val state = app.state.current()
            // Replaces the current state with a copy whose method overrides are empty.
            app.setState(state.copy(methodOverride = emptyMap()))
        }

        val executors = app.executors
        val primary = executors.primary
        synchronized(primary.executor) {
            // `shutdownNow` interrupts running tasks and discards queued ones, for both executors.
            primary.executor.shutdownNow()
        }
        val secondary = executors.secondary
        synchronized(secondary.executor) {
            secondary.executor.shutdownNow()
        }

        val prefetcher = app.prefetcher
        prefetcher.scope.cancel()
        // Once the scope is cancelled, the prefetcher is marked as stopped, and any pending job is
        // completed and dropped.
        synchronized(prefetcher.lock) {
            prefetcher.isRunning.set(false)
            prefetcher.pendingJob?.complete()
            prefetcher.pendingJob = null
        }

        app.syncWorker.scope.cancel()
        app.eventsWorker.scope.cancel()
        app.diagnosticsWorker.scope.cancel()
        app.cacheWorker.scope.cancel()
        app.refreshWorker.scope.cancel()
        app.uploadWorker.scope.cancel()
        app.retryWorker.scope.cancel()

        val iamTokens = app.iamTokens
        // Closing the channel ends the write loop in `IamTokenRestorer.invoke`. The scope is then
        // cancelled.
        iamTokens.writes.close()
        iamTokens.scope.cancel()

        app.connection.close()

        synchronized(app) {
            app.listenerHolder.set(null)
        }

        app.enqueue(CoreTask(app, 1))

        // Cancelled after the core's own workers.
        queue.scope.cancel()

        instance = null
    }

    /**
     * Verifies a reward transaction, reports the analytics events for it when a payload is given,
     * and, when an entitlement was granted, refreshes CustomerInfo before returning the outcome.
     */
    suspend fun processRewardGrant(
        transactionId: String,
        payload: VerificationPayload?,
        surface: VerificationSurface,
        client: RewardVerificationClient,
    ): RewardVerificationOutcome {
        // The started event is only reported when a payload is given, and the same holds for every
        // later event.
        if (payload != null) {
            app.eventReporter.queue.enqueue(
                RewardVerificationStartedEvent(
                    payload.appUserId,
                    payload.transactionIdentifier,
                    payload.store,
                    payload.bundleIdentifier,
                    payload.receipt,
                    payload.placementId,
                    surface,
                )
            )
        }

        val response = try {
            client.verify(transactionId)
        } catch (error: CancellationException) {
            if (payload != null) postPurchaseEvents(payload, CancelledResponse, surface)
            throw error
        }
        if (payload != null) postPurchaseEvents(payload, response, surface)

        val outcome = when (response) {
            is GrantedResponse -> RewardVerificationOutcome(VerifiedState(response.grant, response.additionalGrants))
            is FailedResponse -> RewardVerificationOutcome.UNVERIFIED
        }

        val verified = outcome.state as? VerifiedState
        // With no verified primary grant, the outcome is returned without any refresh.
        val primaryGrant = verified?.primaryGrant ?: return outcome

        // For example, a balance primary grant plus one additional entitlement grant triggers
        // `onBalanceGrant` and then a refresh. If that refresh fails, the result is `UNVERIFIED`,
        // even though the balance callback has already run.
        val grants = listOf(primaryGrant) + verified.additionalGrants
        if (grants.any { it is BalanceGrant }) {
            app.onBalanceGrant()
        }
        if (grants.any { it is EntitlementGrant }) {
            return if (refreshAfterGrant(transactionId)) outcome else RewardVerificationOutcome.UNVERIFIED
        }
        return outcome
    }

    /** Fetches the current CustomerInfo, retrying network failures up to three attempts in total. */
    suspend fun refreshAfterGrant(transactionId: String): Boolean {
        // The message is only built when the debug level is enabled.
        if (LogSettings.level <= LogLevel.DEBUG) {
            logger.debug(
                formatTag(LogLevel.DEBUG, StringBuilder("[Purchases] - ")),
                "Reward verification granted an entitlement; refreshing CustomerInfo (transactionId=$transactionId)."
            )
        }
        var attempt = 0
        // Only network errors are retried, and at most three fetches run. Attempt counts after
        // failures go 1 (300 ms delay), 2 (300 ms delay), then 3 (no delay, loop ends). Any other
        // `PurchasesException` stops the retries at once.
        while (attempt < 3) {
            try {
                customerInfoUpdates(CustomerInfoFetchMethod.FETCH_CURRENT)
                return true
            } catch (error: PurchasesException) {
                if (error.error.code != PurchasesErrorCode.NetworkError) break
                if (++attempt < 3) delay(300L)
            }
        }
        if (LogSettings.level <= LogLevel.WARN) {
            logger.warn(
                formatTag(LogLevel.WARN, StringBuilder("[Purchases] - ")),
                "Reward verification could not refresh CustomerInfo after an entitlement grant (transactionId=$transactionId). The grant persists server-side and will sync on a later fetch."
            )
        }
        // Reached after retries run out or after a non-network error. Exceptions other than
        // `PurchasesException` propagate instead.
        return false
    }

    /**
     * Posts the analytics events describing the verification response: one for the verification
     * itself and, for a granted response, one per grant that is not [NoGrant].
     */
    fun postPurchaseEvents(
        payload: VerificationPayload,
        response: GrantResponse,
        surface: VerificationSurface,
    ) {
        val transactionIdentifier = payload.transactionIdentifier
        val store = payload.store
        val receipt = payload.receipt
        val placementId = payload.placementId
        val reporter = app.eventReporter
        if (response is GrantedResponse) {
            reporter.queue.enqueue(
                RewardVerificationGrantedEvent(
                    payload.appUserId,
                    transactionIdentifier,
                    store,
                    payload.bundleIdentifier,
                    receipt,
                    placementId,
                    surface,
                )
            )
            // For example, an entitlement primary grant with additional [NoGrant, balance] yields
            // one granted event plus two grant events.
            val grants = (listOf(response.grant) + response.additionalGrants).filter { it !is NoGrant }
            for (grant in grants) {
                // Balance and entitlement grants carry their details. Any other grant kind maps to
                // a `SimpleGrantPayload`.
                val grantPayload: GrantEventPayload = when (grant) {
                    is BalanceGrant -> BalanceGrantPayload(grant.currencyCode, grant.amount)
                    is EntitlementGrant -> EntitlementGrantPayload(grant.entitlementId, grant.productId)
                    else -> if (grant == NoGrant) SimpleGrantPayload.NONE else SimpleGrantPayload.OTHER
                }
                reporter.queue.enqueue(
                    RewardGrantEvent(
                        payload.appUserId,
                        transactionIdentifier,
                        store,
                        payload.bundleIdentifier,
                        receipt,
                        placementId,
                        surface,
                        grantPayload,
                    )
                )
            }
        } else if (response is FailedResponse) {
            // A failed response posts one event carrying its error. Response types other than
            // granted or failed post nothing.
            val error = response.error
            reporter.queue.enqueue(
                RewardVerificationFailedEvent(
                    payload.appUserId,
                    transactionIdentifier,
                    store,
                    payload.bundleIdentifier,
                    receipt,
                    placementId,
                    surface,
                    error,
                )
            )
        }
    }
}
