package unnamed;

/** The channel context a ViewScrollCommand is registered with. */
public class ViewCommandContext {
}
