// Stand-in for the host that DispatchRunnable's kind-10 constructor takes; nothing reads it.
package unnamed;

public class Host {
}
