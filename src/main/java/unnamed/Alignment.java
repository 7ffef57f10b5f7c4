/*
 * Three alignment constants plus a shared companion object.
 */
package unnamed;

public enum Alignment {
    LEADING,
    CENTER,
    TRAILING,
    ;
    public static final AlignmentCompanion Companion = new AlignmentCompanion();
}
