package unnamed;

import kotlinx.serialization.KSerializer;

/** Hands out the one serializer of a type. */
public interface SerializerProvider {
    KSerializer serializer();
}
