package unnamed;

/** What happened to an ad, by name (for example {@code "impression"}). */
public record AdEventDetails(String value) {
}
