package unnamed;

import java.util.concurrent.Executor;

/** Holds a state and the executor its player events are dispatched on. */
public final class Owner {
    public final Executor scope;
    public final OwnerState state;

    public Owner(Executor scope, OwnerState state) {
        this.scope = scope;
        this.state = state;
    }
}
