// Stand-in for the purchases backend and the store's billing connection: no store or backend is
// reached. Customer info answers unpaid (no entitlements); a test may queue failures for the next
// fetches.
package unnamed

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

object StoreBackend {
    val failures = ConcurrentLinkedQueue<PurchasesError>()
    val fetches = AtomicInteger()
}

class StoreConnection {
    @Volatile
    var isClosed = false

    /** The in-app message types last asked for; this store has no messages, so none is shown. */
    @Volatile
    var requestedInAppMessages: List<*>? = null

    fun showInAppMessagesIfNeeded(activity: android.app.Activity, types: List<*>, onMessageShown: Runnable) {
        requestedInAppMessages = types
    }

    fun close() {
        isClosed = true
    }
}

suspend fun customerInfoUpdates(method: CustomerInfoFetchMethod): CustomerInfo {
    StoreBackend.fetches.incrementAndGet()
    StoreBackend.failures.poll()?.let { throw PurchasesException(it) }
    return CustomerInfo(emptySet())
}
