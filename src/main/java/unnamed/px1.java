package unnamed;

/** Store or guard a scheduler object (x10) is built with. */
public class px1 {
}
