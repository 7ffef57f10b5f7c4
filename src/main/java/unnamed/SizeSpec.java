package unnamed;

/** A component's width and height, each a number of points or a word such as {@code fill}. */
public record SizeSpec(String width, String height) {
}
