/*
 * A Gson factory that builds adapters for array types, covering both plain array classes and
 * generic array types such as T[]. Every other type gets null, so Gson moves on to its other
 * factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Type type = typeToken.getType();
        boolean isGenericArray = type instanceof GenericArrayType;
        if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
            return null;
        }
        // ArrayTypeAdapter reads and writes each element with the component adapter and uses the
        // raw component class to create the resulting array.
        Type genericComponentType = isGenericArray ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
        TypeAdapter componentTypeAdapter = gson.getAdapter(TypeToken.get(genericComponentType));
        return new ArrayTypeAdapter(gson, componentTypeAdapter, ProductMatcherBase.getRawType(genericComponentType));
    }
}
