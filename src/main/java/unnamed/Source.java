package unnamed;

/** Something a {@link SourceHolder} hands out. */
public interface Source {
}
