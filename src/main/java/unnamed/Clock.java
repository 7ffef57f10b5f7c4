package unnamed;

/** The time source handed to media clocks; they read the time through SystemClock. */
public interface Clock {
}
