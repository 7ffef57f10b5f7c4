/*
 * Tests IamTokenRestorer, which loads Base64 token values from two SharedPreferences files into an
 * IamTokenCache and drains the cache's queued writes into storage, and also tests the downloadAll
 * and resolveWithPermit helpers. The restore tests seed the files and the in-memory tokens, queue
 * writes with put, close cache.writes and only then call restore(). Storage opens through the
 * shared IamTokenCache.storageFactory, which some tests replace.
 */
package unnamed

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IamTokenRestorerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Kept so resetFactory can undo a test's replacement of the shared factory.
     */
    private val defaultFactory = IamTokenCache.storageFactory
    private val cache = IamTokenCache()

    private fun store(file: String, vararg entries: Pair<String, String>) {
        val editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
        for ((key, value) in entries) editor.putString(key, value)
        editor.commit()
    }

    private fun b64(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    private fun restore() = runBlocking {
        IamTokenRestorer(context, "iam", StorageKeySpec("a"), StorageKeySpec("b"), cache).invoke()
    }

    @After
    fun resetFactory() {
        IamTokenCache.storageFactory = defaultFactory
    }

    @Test
    fun restoresMissingTokensThenWritesQueuedOnes() {
        // "%%%" is not valid Base64, so "bad" never reaches the cache.
        store("iam.a", "t1" to b64("stored1"), "t2" to b64("stored2"), "bad" to "%%%")
        store("iam.b", "t1" to b64("old1"), "t3" to b64("stored3"))
        cache.tokens["t2"] = "memory"
        cache.put("t4", "new")
        cache.writes.close()

        restore()

        // t1 comes from iam.a over old1 in iam.b, t2 keeps its in-memory value over stored2, and
        // t4 arrives through the queued write.
        assertEquals(mapOf("t1" to "stored1", "t2" to "memory", "t3" to "stored3", "t4" to "new"), cache.tokens)
        assertTrue(cache.restored)
        // The queued write is stored in iam.a, Base64-encoded.
        assertEquals(b64("new"), context.getSharedPreferences("iam.a", Context.MODE_PRIVATE).getString("t4", null))
    }

    @Test
    fun failedWritesAreSkipped() {
        val written = ArrayList<String>()
        // Every write records its key and then throws, including the write of the null value
        // queued for t2.
        IamTokenCache.storageFactory = StorageFactory { context, name, first, second ->
            val opened = defaultFactory.open(context, name, first, second)!!
            object : TokenStorage(opened.primaryLayer, opened.secondaryLayer) {
                override fun write(key: String, value: ByteArray?) {
                    written.add(key)
                    throw StorageException("full")
                }
            }
        }
        cache.put("t1", "x")
        cache.put("t2", null)
        cache.writes.close()
        restore()
        // Both keys were attempted in queue order, so a failed write does not stop the drain.
        assertEquals(listOf("t1", "t2"), written)
        assertTrue(cache.restored)
    }

    @Test
    fun storageThatCannotOpenRestoresNothing() {
        IamTokenCache.storageFactory = StorageFactory { _, _, _, _ -> null }
        store("iam.a", "t1" to b64("stored1"))
        cache.put("t2", "x")
        cache.writes.close()
        restore()
        assertEquals(mapOf("t2" to "x"), cache.tokens)
        assertFalse(cache.restored)
        // isClosed is only reported once the closed channel is also empty, so the queued t2 write
        // was taken off even though nothing could be written.
        assertTrue(cache.writes.tryReceive().isClosed)
    }

    @Test
    fun downloadAllStartsEveryDownloadBeforeAwaiting() {
        val arrived = CountDownLatch(3)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.executor = java.util.concurrent.Executors.newFixedThreadPool(3)
        server.createContext("/") { exchange ->
            arrived.countDown()
            val body = exchange.requestURI.path.toByteArray()
            // Each request waits until all three have arrived, which the three-thread pool allows;
            // if the downloads ran one by one, the first would wait out the 5 s and get 500.
            exchange.sendResponseHeaders(if (arrived.await(5, TimeUnit.SECONDS)) 200 else 500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val config = FetchConfig("http://127.0.0.1:${server.address.port}/")
            val bodies = runBlocking { downloadAll(listOf("a", "b", "c"), ContentPrefetcher(), config) }
            assertEquals(mapOf("a" to "/a", "b" to "/b", "c" to "/c"), bodies.mapValues { String(it.value) })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun resolveWithPermitHoldsAPermitAndFreesItOnFailure() {
        val resolver = WorkflowResolver(ContentPrefetcher(), FetchConfig("http://127.0.0.1:9/"), 1)
        var held = -1
        // Reading 0 available out of the single permit shows the permit is held while the block
        // runs.
        runBlocking { resolveWithPermit(resolver, { id, _ -> held = resolver.permits.availablePermits; id }, "wf") }
        assertEquals(0, held)
        assertThrows(IllegalStateException::class.java) {
            runBlocking { resolveWithPermit(resolver, { _, _ -> throw IllegalStateException("boom") }, "wf") }
        }
        // The exception propagates and the permit is returned.
        assertEquals(1, resolver.permits.availablePermits)
    }
}
