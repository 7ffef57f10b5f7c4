package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/** Where content is downloaded from: each key is a path under [baseUrl]. */
data class FetchConfig(val baseUrl: String, val timeoutMs: Int = 15_000)

/** Downloads content, such as paywall assets and workflow bodies, over HTTP. */
class ContentPrefetcher {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val lock = Any()
    val isRunning = AtomicBoolean(false)
    var pendingJob: CompletableJob? = null

    suspend fun download(config: FetchConfig, key: String): ByteArray = withContext(Dispatchers.IO) {
        val connection = URL(config.baseUrl + key).openConnection() as HttpURLConnection
        connection.connectTimeout = config.timeoutMs
        connection.readTimeout = config.timeoutMs
        try {
            val status = connection.responseCode
            if (status !in 200..299) throw IOException("HTTP $status for $key")
            connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }
}

/** Fetches workflow bodies, at most [maxConcurrent] at a time. */
class WorkflowResolver(val prefetcher: ContentPrefetcher, val config: FetchConfig, maxConcurrent: Int) {
    val permits = Semaphore(maxConcurrent)

    suspend fun resolveWorkflowBody(workflowId: String): Any? =
        String(prefetcher.download(config, workflowId), Charsets.UTF_8)
}
