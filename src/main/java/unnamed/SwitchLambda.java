package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwitchLambda extends Lambda implements Function1 {

    public final int mode;

    public final Owner owner;

    /**
     * id selects the branch in invoke. 0 dispatches a PlayerEvent, and any other value merges a
     * map into owner state.
     */
    public SwitchLambda(Owner owner, int id) {
        super(1);
        this.mode = id;
        this.owner=owner;
    }

    @Override
    public final Object invoke(Object event) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Owner player = this.owner;
        switch (i) {
            case 0:
                PlayerEvent event2 = (PlayerEvent) event;
                // getClass() forces a NullPointerException on a null event before anything is
                // dispatched.
                event2.getClass();

                EventDispatcher.dispatch(player.scope, Payloads.toPayload(event2, PayloadConverter.INSTANCE), player.state);
                return unit;
            default:
                Map<String, ? extends Object> map = (Map) event;
                map.getClass();
                player.state.update(map);
                return unit;
        }
    }
}
