// Stand-in for ExoPlayer's timeline period: the scratch period the app hands to timeline lookups.
package unnamed;

public final class Period {
}
