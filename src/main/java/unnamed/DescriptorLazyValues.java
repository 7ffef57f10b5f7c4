/*
 * Supplies lazily needed values of a PluginGeneratedSerialDescriptor as a zero-argument Kotlin
 * function. The kind given at construction picks which value invoke computes, and each call reads
 * the descriptor's state at that moment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import java.util.ArrayList;

public final class DescriptorLazyValues extends Lambda implements Function0 {
    public final int kind;
    public final PluginGeneratedSerialDescriptor serialDescriptor;

    public DescriptorLazyValues(PluginGeneratedSerialDescriptor pluginDescriptor, int kind) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.serialDescriptor = pluginDescriptor;
    }

    /**
     * kind 0 builds from the descriptor's type-parameter descriptors and kind 1 returns child serializers. Any other
     * kind returns the descriptors of the type-parameter serializers.
     */
    @Override
    public final Object invoke() {
        final PluginGeneratedSerialDescriptor pluginDescriptor = this.serialDescriptor;
        switch (kind) {
            case 0:
                // The hash combines the descriptor itself with the array of its type-parameter
                // descriptors, so two descriptors with different type parameters hash differently.
                return PluginGeneratedSerialDescriptorKt.hashCodeImpl(pluginDescriptor, (SerialDescriptor[]) pluginDescriptor.typeParameterDescriptors.getValue());
            case 1: {
                GeneratedSerializer generatedSerializer = pluginDescriptor.generatedSerializer;
                // If there is no generated serializer, the empty serializer array is returned instead.
                return generatedSerializer != null ? generatedSerializer.childSerializers() : PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
            default: {
                GeneratedSerializer generatedSerializer = pluginDescriptor.generatedSerializer;
                // Without a generated serializer, null is passed to compactArray.
                ArrayList arrayList = null;
                if (generatedSerializer != null) {
                    KSerializer[] typeParametersSerializers = generatedSerializer.typeParametersSerializers();
                    // Sized to the number of type-parameter serializers; each contributes exactly
                    // one descriptor, in the same order.
                    ArrayList descriptors = new ArrayList(typeParametersSerializers.length);
                    for (KSerializer serializer : typeParametersSerializers) {
                        descriptors.add(serializer.getDescriptor());
                    }
                    arrayList = descriptors;
                }
                // compactArray receives either null, when there is no generated serializer, or the
                // collected list.
                return Platform_commonKt.compactArray(arrayList);
            }
        }
    }
}
