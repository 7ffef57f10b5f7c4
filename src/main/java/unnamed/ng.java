package unnamed;

/** Told when the billing service disconnects. */
public interface ng {
    void a();
}
