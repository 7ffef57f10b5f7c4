package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Chooses a product from the products listed per identifier, by what a JSON object names. */
public abstract class ProductMatcherBase {
    public abstract ProductDetails selectProduct(Map map, JSONObject json) throws JSONException;

    /** The class that a type erases to. */
    public static Class<?> getRawType(Type type) {
        return TypeToken.get(type).getRawType();
    }

    /** Rejects a map entry whose key or value is null. */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
