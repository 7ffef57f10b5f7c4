// Stand-in for Media3's span marking subtitle text that is to be deleted from the shown cue.
package unnamed;

public final class DeletedTextSpan {
}
