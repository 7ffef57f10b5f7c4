package unnamed

import android.util.Log

/** Log levels, from the most detailed to the most severe. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

/** The lowest level that the purchases code logs. */
object LogSettings {
    @Volatile
    var level: LogLevel = LogLevel.INFO
}

/** Builds the log tag for [level] after [prefix]. */
fun formatTag(level: LogLevel, prefix: StringBuilder): String = prefix.append(level.name).toString()

/** Writes the purchases code's messages to the Android log. */
class PurchasesLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun reportError(message: String, error: Throwable?) {
        if (LogSettings.level <= LogLevel.ERROR) {
            Log.e(formatTag(LogLevel.ERROR, StringBuilder("[Purchases] - ")), message, error)
        }
    }
}

val logger = PurchasesLogger()
