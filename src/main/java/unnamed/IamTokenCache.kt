package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** Names one layer of token storage. */
data class StorageKeySpec(val name: String)

/** Token storage could not be read or written. */
class StorageException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** One layer of token storage: a preferences file of Base64 values. */
class StorageLayer(val prefs: SharedPreferences) {
    val store: Map<String, *> get() = prefs.all
}

/** Tokens in two layers: reads fall back from the primary layer to the secondary, writes go to the primary. */
open class TokenStorage(val primaryLayer: StorageLayer, val secondaryLayer: StorageLayer) {
    open fun read(key: String): ByteArray? {
        val stored = primaryLayer.store[key] ?: secondaryLayer.store[key] ?: return null
        try {
            return Base64.getDecoder().decode(stored as String)
        } catch (error: RuntimeException) {
            throw StorageException("Stored value of '$key' is not a token.", error)
        }
    }

    /** Stores [value] under [key], or removes the key when [value] is null. */
    open fun write(key: String, value: ByteArray?) {
        val editor = primaryLayer.prefs.edit()
        if (value == null) editor.remove(key) else editor.putString(key, Base64.getEncoder().encodeToString(value))
        if (!editor.commit()) throw StorageException("Could not write '$key'.")
        // The old copy must not come back through the fallback.
        if (secondaryLayer.prefs.contains(key)) secondaryLayer.prefs.edit().remove(key).commit()
    }
}

/** Opens token storage; null when it cannot be opened. */
fun interface StorageFactory {
    fun open(context: Context, name: String, first: StorageKeySpec, second: StorageKeySpec): TokenStorage?
}

/** A token change to persist; a null value removes the token. */
data class TokenWrite(val key: String, val value: String?)

/** The IAM tokens in memory, and the queue of changes to persist. */
class IamTokenCache {
    companion object {
        /** Opens the preferences files "name.first" and "name.second"; they are unavailable while the user is locked. */
        @Volatile
        var storageFactory = StorageFactory { context, name, first, second ->
            try {
                TokenStorage(
                    StorageLayer(context.getSharedPreferences("$name.${first.name}", Context.MODE_PRIVATE)),
                    StorageLayer(context.getSharedPreferences("$name.${second.name}", Context.MODE_PRIVATE)),
                )
            } catch (error: IllegalStateException) {
                logger.reportError("Could not open IAM token storage '$name'.", error)
                null
            }
        }
    }

    val tokens = HashMap<String, String>()

    @Volatile
    var restored = false
    val writes = Channel<TokenWrite>(Channel.UNLIMITED)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Sets, or with a null value removes, a token and queues the change for storage. */
    fun put(key: String, value: String?) {
        synchronized(this) {
            if (value == null) tokens.remove(key) else tokens[key] = value
        }
        writes.trySend(TokenWrite(key, value))
    }

    /** Restores the stored tokens, then persists queued changes until [writes] closes. */
    fun restore(context: Context, name: String, first: StorageKeySpec, second: StorageKeySpec): Job =
        scope.launch { IamTokenRestorer(context, name, first, second, this@IamTokenCache).invoke() }
}
