// Stand-in for the Flutter embedding's activity binding, which plugins attach to. MainActivity only
// keeps a field of this type; nothing in the app calls a member of it.
package unnamed;

public final class ActivityBinding {
}
