package unnamed;

/** One stack of buttons, named by its text. */
public final class ButtonItem {
    public final String value;

    public ButtonItem(String value) {
        this.value = value;
    }
}
