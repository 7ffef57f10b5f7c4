// Stand-in for Media3's event logger analytics listener (debug builds log player events).
package unnamed;

public final class DebugLogger {
}
