/*
 * Returns the serializer kept in LazyHolder's Kotlin Lazy, which is created on first access and
 * then reused.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class LazySerializerHolder {

    public final KSerializer serializer() {
        return (KSerializer) LazyHolder.serializerLazy.getValue();
    }
}
