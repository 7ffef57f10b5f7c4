/*
 * A one-argument Kotlin function that acts on an Owner in one of two ways chosen at construction,
 * returning Unit in both cases.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwitchLambda extends Lambda implements Function1 {

    public final int mode;

    public final Owner owner;

    /**
     * mode selects the branch in invoke. 0 dispatches a PlayerEvent, and any other value merges a
     * map into owner state.
     */
    public SwitchLambda(Owner owner, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object event) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                PlayerEvent playerEvent = (PlayerEvent) event;
                // getClass on the argument throws NullPointerException for null, so a null event
                // fails before anything is dispatched.
                playerEvent.getClass();

                // Converts the event to a payload and dispatches it in the owner's scope together
                // with the owner's state.
                EventDispatcher.dispatch(owner.scope, Payloads.toPayload(playerEvent, PayloadConverter.INSTANCE), owner.state);
                return unit;
            default:
                Map<String, ? extends Object> map = (Map) event;
                // Same null guard; a null map fails before the state is touched.
                map.getClass();
                owner.state.update(map);
                return unit;
        }
    }
}
