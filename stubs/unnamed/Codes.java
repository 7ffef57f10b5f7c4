// Stand-in for the Play services key constants that DispatchRunnable's sender writes.
package unnamed;

public final class Codes {
    public static final Key KEY = new Key(1);
}
