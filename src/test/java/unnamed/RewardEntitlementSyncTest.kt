/*
 * Robolectric coroutine tests for RewardEntitlementSync over a real PurchasesCore. The static
 * StoreBackend.failures queue feeds errors to customer-info fetches and fetches counts them, so
 * resetBackend clears both before each test. A grant leads to a store refresh and to a started
 * event, a granted event and one event per grant other than NoGrant. A failed response reports a
 * failed event without fetching, and cancellation is rethrown after only the started event. close
 * shuts the executors, cancels every worker scope, closes the token channel and the connection,
 * and clears the static instance.
 */
package unnamed

import android.os.Looper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardEntitlementSyncTest {
    private val payload = VerificationPayload("user", "tx1", "play_store", "com.dorlelix.app", "receipt", "placement")
    private val surface = VerificationSurface("rewarded_ad")
    private val core = PurchasesCore()
    private val sync = RewardEntitlementSync(core)

    /**
     * Stub client whose verify returns, or throws, whatever the lambda gives.
     */
    private fun client(response: () -> VerificationResponse) = object : RewardVerificationClient {
        override suspend fun verify(transactionId: String) = response()
    }

    /**
     * Queues that many errors of the given code for the next fetches to take one at a time.
     */
    private fun fail(code: PurchasesErrorCode, times: Int) =
        repeat(times) { StoreBackend.failures.add(PurchasesError(code, "x")) }

    private fun started() = RewardVerificationStartedEvent("user", "tx1", "play_store", "com.dorlelix.app", "receipt", "placement", surface)

    private fun grantEvent(grant: GrantEventPayload) =
        RewardGrantEvent("user", "tx1", "play_store", "com.dorlelix.app", "receipt", "placement", surface, grant)

    @Before
    fun resetBackend() {
        StoreBackend.failures.clear()
        StoreBackend.fetches.set(0)
    }

    @Test
    fun grantsAreVerifiedReportedAndPosted() = runBlocking {
        // One entitlement grant plus two extra grants: NoGrant and a balance grant of 5 GEMS.
        val granted = GrantedResponse(EntitlementGrant("pro", "pro_week"), listOf(NoGrant, BalanceGrant("GEMS", 5)))
        val outcome = sync.processRewardGrant("tx1", payload, surface, client { granted })

        assertEquals(VerifiedState(granted.grant, granted.additionalGrants), outcome.state)
        // The first refresh succeeds, so there is exactly one fetch.
        assertEquals(1, StoreBackend.fetches.get())
        assertTrue(core.state.current().balanceStale)
        val granted0 = RewardVerificationGrantedEvent("user", "tx1", "play_store", "com.dorlelix.app", "receipt", "placement", surface)
        // NoGrant adds no event, so the queue holds four: started, granted, entitlement, balance.
        assertEquals(
            listOf(started(), granted0, grantEvent(EntitlementGrantPayload("pro", "pro_week")), grantEvent(BalanceGrantPayload("GEMS", 5))),
            core.eventReporter.queue.events(),
        )
    }

    @Test
    fun entitlementWithoutRefreshIsUnverified() = runBlocking {
        // Three network errors use up every refresh attempt, so the entitlement stays unverified.
        fail(PurchasesErrorCode.NetworkError, 3)
        val outcome = sync.processRewardGrant("tx1", null, surface, client { GrantedResponse(EntitlementGrant("pro", null), emptyList()) })
        assertEquals(RewardVerificationOutcome.UNVERIFIED, outcome)
        assertEquals(3, StoreBackend.fetches.get())
        // With a null payload no events are queued at all.
        assertTrue(core.eventReporter.queue.events().isEmpty())
    }

    @Test
    fun refreshRetriesOnlyNetworkErrors() = runBlocking {
        fail(PurchasesErrorCode.NetworkError, 2)
        // Two network errors, then success on the third fetch: retries stop at three attempts, as
        // the three-failure case shows.
        assertTrue(sync.refreshAfterGrant("tx1"))
        assertEquals(3, StoreBackend.fetches.get())

        StoreBackend.fetches.set(0)
        fail(PurchasesErrorCode.ConfigurationError, 1)
        // A configuration error is not retried: one fetch and false.
        assertFalse(sync.refreshAfterGrant("tx1"))
        assertEquals(1, StoreBackend.fetches.get())
    }

    @Test
    fun failedResponseIsUnverified() = runBlocking {
        val error = PurchasesError(PurchasesErrorCode.InvalidReceiptError, "bad")
        val outcome = sync.processRewardGrant("tx1", payload, surface, client { FailedResponse(error) })
        assertEquals(RewardVerificationOutcome.UNVERIFIED, outcome)
        val failed = RewardVerificationFailedEvent("user", "tx1", "play_store", "com.dorlelix.app", "receipt", "placement", surface, error)
        assertEquals(listOf(started(), failed), core.eventReporter.queue.events())
        // A failed response skips the refresh.
        assertEquals(0, StoreBackend.fetches.get())
    }

    @Test
    fun cancellationIsRethrown() {
        // CancellationException from verify escapes instead of turning into UNVERIFIED.
        assertThrows(CancellationException::class.java) {
            runBlocking { sync.processRewardGrant("tx1", payload, surface, client { throw CancellationException("gone") }) }
        }
        assertEquals(listOf<Any>(started()), core.eventReporter.queue.events())
    }

    @Test
    fun closeStopsAllBackgroundWork() = runBlocking {
        RewardEntitlementSync.instance = sync
        sync.onStart()
        assertTrue(core.state.current().foreground)
        // A token restore job that close must end; the join below times out after five seconds
        // otherwise.
        val restorer = core.iamTokens.restore(RuntimeEnvironment.getApplication(), "iam", StorageKeySpec("a"), StorageKeySpec("b"))

        sync.close()

        withTimeout(5000) { restorer.join() }
        assertTrue(core.executors.primary.executor.isShutdown && core.executors.secondary.executor.isShutdown)
        val workers = listOf(core.syncWorker, core.eventsWorker, core.diagnosticsWorker, core.cacheWorker, core.refreshWorker,
            core.uploadWorker, core.retryWorker, sync.queue).map { it.scope } + core.prefetcher.scope + core.iamTokens.scope
        assertFalse(workers.any { it.isActive })
        // trySend on the closed write channel reports isClosed.
        assertTrue(core.iamTokens.writes.trySend(TokenWrite("t", null)).isClosed)
        assertTrue(core.connection.isClosed)
        assertNull(RewardEntitlementSync.instance)
        // The foreground flag is cleared by work posted to the main looper, so it reads false only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(core.state.current().foreground)
    }
}
