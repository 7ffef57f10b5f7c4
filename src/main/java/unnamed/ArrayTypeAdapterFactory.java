package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements TypeAdapterFactory {
    @Override // unnamed.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Type type = typeToken.type;
        boolean isGenericArray = type instanceof GenericArrayType;
        if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
            return null;
        }
        Type genericComponentType = isGenericArray ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
        TypeAdapter componentTypeAdapter = gson.getAdapter(new TypeToken(genericComponentType));
        // The component adapter is resolved once here and reused for every element.
        return new ArrayAdapter(gson, componentTypeAdapter, ProductMatcherBase.getRawType(genericComponentType));
    }
}
