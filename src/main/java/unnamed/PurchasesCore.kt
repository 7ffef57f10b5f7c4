package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Receives the host's start and stop. */
interface LifecycleAware {
    fun onStart()
    fun onStop()
}

/** A coroutine scope whose work runs on at most [parallelism] threads at a time. */
class ScopeHolder(parallelism: Int) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(parallelism))
}

/** How a customer info request is answered. */
enum class CustomerInfoFetchMethod { FETCH_CURRENT }

/** What the customer is entitled to. */
data class CustomerInfo(val activeEntitlements: Set<String>)

/** Analytics events waiting to be sent, in the order they were queued. */
class EventReporter {
    val queue = Queue()

    class Queue {
        private val events = ArrayList<Any>()

        @Synchronized
        fun enqueue(event: Any) {
            events.add(event)
        }

        @Synchronized
        fun events(): List<Any> = events.toList()
    }
}

/** A lifecycle step of the core, posted to the main thread: kind 0 starts it, any other kind stops it. */
class CoreTask(val core: PurchasesCore, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) core.onStart() else core.onStop()
    }
}

/**
 * The purchases core: its state, its executors and background workers, the token cache, the store
 * connection and the reporter of analytics events.
 */
class PurchasesCore(val connection: StoreConnection = StoreConnection()) : LifecycleAware {
    data class State(
        val methodOverride: Map<String, String> = emptyMap(),
        val foreground: Boolean = false,
        val balanceStale: Boolean = false,
    )

    class StateCell(@Volatile private var value: State) {
        fun current(): State = value

        fun set(state: State) {
            value = state
        }
    }

    class ExecutorHolder(val executor: ExecutorService)

    class CoreExecutors {
        val primary = ExecutorHolder(Executors.newSingleThreadExecutor())
        val secondary = ExecutorHolder(Executors.newSingleThreadExecutor())
    }

    val state = StateCell(State())
    val executors = CoreExecutors()
    val prefetcher = ContentPrefetcher()
    val syncWorker = ScopeHolder(1)
    val eventsWorker = ScopeHolder(1)
    val diagnosticsWorker = ScopeHolder(1)
    val cacheWorker = ScopeHolder(1)
    val refreshWorker = ScopeHolder(1)
    val uploadWorker = ScopeHolder(1)
    val retryWorker = ScopeHolder(1)
    val iamTokens = IamTokenCache()
    val listenerHolder = AtomicReference<((CustomerInfo) -> Unit)?>(null)
    val eventReporter = EventReporter()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun setState(state: State) {
        this.state.set(state)
    }

    override fun onStart() {
        synchronized(this) { setState(state.current().copy(foreground = true)) }
    }

    override fun onStop() {
        synchronized(this) { setState(state.current().copy(foreground = false)) }
    }

    /** Marks the cached balance stale, so that it is fetched again. */
    fun onBalanceGrant() {
        synchronized(this) { setState(state.current().copy(balanceStale = true)) }
    }

    /** Runs [task] on the main thread. */
    fun enqueue(task: CoreTask) {
        mainHandler.post(task)
    }
}
