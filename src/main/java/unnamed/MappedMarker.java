package unnamed;

/** Marks a read-only collection type, one that takes no changes through it. */
public interface MappedMarker {
}
