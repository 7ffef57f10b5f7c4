package unnamed;

import java.util.Map;

/** A state update: the changed values and, in info, how long it took. */
public final class Update {
    public final Map<String, Object> values;
    public final Info info;

    public Update(Map<String, Object> values, Timing timing) {
        this.values = values;
        this.info = new Info(timing);
    }

    public static final class Info {
        public final Timing timing;

        public Info(Timing timing) {
            this.timing = timing;
        }
    }
}
