/*
 * Restores IAM tokens from a two-layer storage into an in-memory cache, then keeps writing queued
 * token changes back to that storage. `invoke` first reads every stored key outside the cache lock
 * and only then merges the results under the cache lock, so the cache lock is held just for the
 * merge. After that it consumes `owner.writes` for as long as the channel yields items. Two
 * helpers follow: one starts every download before awaiting any of them, and one runs an action
 * while holding a resolver permit.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withPermit

class IamTokenRestorer(val context: Context, val key: String, val first: StorageKeySpec, val second: StorageKeySpec, val owner: IamTokenCache) {
    suspend fun invoke() {
        val storage = IamTokenCache.storageFactory.open(context, key, first, second)

        if (storage != null) {
            val cache = owner
            val storedKeys: Iterable<String> = try {
                // Keys of both layers are listed under the storage lock. A key held in both layers
                // appears twice in the list and so is read twice.
                synchronized(storage) {
                    (storage.primaryLayer.store.keys + storage.secondaryLayer.store.keys).toList()
                }
            } catch (error: StorageException) {
                logger.reportError("Failed to list IAM tokens; treating storage as empty.", error)
                emptyList()
            }

            val restored = ArrayList<Pair<String, String>>()
            for (tokenKey in storedKeys) {
                val token = try {
                    val bytes = storage.read(tokenKey)
                    // Null bytes mean the key holds no value, so nothing is restored for it. A
                    // failed read is logged and treated the same way.
                    if (bytes != null) Pair(tokenKey, String(bytes, Charsets.UTF_8)) else null
                } catch (error: StorageException) {
                    logger.reportError("Failed to read IAM token '$tokenKey'; treating it as absent.", error)
                    null
                }
                if (token != null) restored.add(token)
            }

            synchronized(cache) {
                for ((tokenKey, value) in restored) {
                    // Tokens already held in memory are kept; stored ones only fill the gaps.
                    if (!cache.tokens.containsKey(tokenKey)) {
                        cache.tokens[tokenKey] = value
                    }
                }
                // Set under the same lock as the merge, so anyone who sees `restored` also sees
                // the merged tokens.
                cache.restored = true
            }
        }

        // Persist every queued token write until the channel is closed.
        for (write in owner.writes) {
            if (storage != null) {
                try {
                    val value = write.value
                    // A null value reaches storage as null bytes. A failed write is logged, and
                    // the loop moves on to the next queued write.
                    storage.write(write.key, value?.toByteArray(Charsets.UTF_8))
                } catch (error: StorageException) {
                    logger.reportError("Failed to write IAM token '${write.key}'; it will not survive a restart.", error)
                }
            }
        }
    }
}

/** Starts a download for every key, then waits for all of them. */
suspend fun CoroutineScope.downloadAll(
    keys: List<String>,
    prefetcher: ContentPrefetcher,
    config: FetchConfig,
): Map<String, ByteArray> {
    // Every `async` is started before any `await`, so downloads run concurrently. Duplicate keys
    // each start a download, but the map keeps only the last one.
    val pending = keys.associateWith { key -> async { prefetcher.download(config, key) } }
    // Results keep the order of `keys`. The first failing `await` throws out of this function.
    return pending.mapValues { (_, download) -> download.await() }
}

/** Runs [action] for [workflowId] while holding one of the resolver's permits. */
suspend fun resolveWithPermit(
    resolver: WorkflowResolver,
    action: suspend (String, suspend (String) -> Any?) -> Any?,
    workflowId: String,
) {
    // `withPermit` releases the permit even if `action` throws. The action gets the ID and the
    // resolver's body-resolving function as a callback.
    resolver.permits.withPermit {
        action(workflowId, resolver::resolveWorkflowBody)
    }
}
