package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * The library's descriptor of a generated serializer, with what it keeps private open to this
 * package: the serializer it describes and the type-parameter descriptors ({@code j}), built once
 * by {@link BorderLazySerializers}.
 */
public class PluginGeneratedSerialDescriptor extends kotlinx.serialization.internal.PluginGeneratedSerialDescriptor {
    public final GeneratedSerializer generatedSerializer;
    public final Lazy j;
    private final Lazy hash;

    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
        this.generatedSerializer = generatedSerializer;
        this.j = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new BorderLazySerializers(this, 2));
        this.hash = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new BorderLazySerializers(this, 0));
    }

    @Override
    public int hashCode() {
        return (Integer) hash.getValue();
    }
}
