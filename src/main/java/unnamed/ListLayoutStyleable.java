package unnamed;

import com.dorlelix.app.R;

/** The attribute set a list view's layout reads, in the order of R.styleable.RecyclerView. */
public final class ListLayoutStyleable {
    public static final int[] ATTRS = R.styleable.RecyclerView;

    private ListLayoutStyleable() {
    }
}
