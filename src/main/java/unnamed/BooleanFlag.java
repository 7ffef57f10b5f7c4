/*
 * Lets implementers opt into skipping, since shouldSkip returns false unless it is overridden.
 */
package unnamed;

public interface BooleanFlag {
    default boolean shouldSkip() {
        return false;
    }
}
