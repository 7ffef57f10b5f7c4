package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * The library's descriptor of a generated serializer, with what it keeps private open to this
 * package: the serializer it describes and the type-parameter descriptors, built once
 * by {@link DescriptorLazyValues}.
 */
public class PluginGeneratedSerialDescriptor extends kotlinx.serialization.internal.PluginGeneratedSerialDescriptor {
    public final GeneratedSerializer generatedSerializer;
    public final Lazy typeParameterDescriptors;
    private final Lazy hash;

    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
        this.generatedSerializer = generatedSerializer;
        this.typeParameterDescriptors = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DescriptorLazyValues(this, 2));
        this.hash = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DescriptorLazyValues(this, 0));
    }

    @Override
    public int hashCode() {
        return (Integer) hash.getValue();
    }
}
