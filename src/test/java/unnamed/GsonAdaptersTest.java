/*
 * Checks a Gson built with ArrayTypeAdapterFactory and a StringBuilder adapter. Arrays of
 * primitives, strings and nested arrays must round-trip through JSON. The factory returns null for
 * non-array types, so Gson uses its other adapters for them. StringBuilder values are written as
 * JSON strings, and null stays null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

public class GsonAdaptersTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new ArrayTypeAdapterFactory())
            .registerTypeAdapter(StringBuilder.class, new StringBuilderAdapter())
            .create();

    @Test
    public void arraysRoundTripThroughTheFactory() {
        assertEquals("[1,2,3]", gson.toJson(new int[]{1, 2, 3}));
        assertArrayEquals(new int[]{1, 2, 3}, gson.fromJson("[1,2,3]", int[].class));
        assertArrayEquals(new String[]{"a", null}, gson.fromJson("[\"a\",null]", String[].class));
        // The inner arrays go through the array handling again, so [[1],[2,3]] reads back as int
        // arrays of lengths 1 and 2 and is written back unchanged.
        int[][] nested = gson.fromJson("[[1],[2,3]]", int[][].class);
        assertArrayEquals(new int[]{2, 3}, nested[1]);
        assertEquals("[[1],[2,3]]", gson.toJson(nested));
    }

    @Test
    public void factoryDeclinesNonArrays() {
        assertNull(new ArrayTypeAdapterFactory().create(gson, TypeToken.get(String.class)));
    }

    @Test
    public void stringBuilderAdapterWritesTextAndNull() throws Exception {
        StringBuilderAdapter adapter = new StringBuilderAdapter();
        assertEquals("\"ab\"", adapter.toJson(new StringBuilder("ab")));
        assertEquals("ab", adapter.fromJson("\"ab\"").toString());
        assertEquals("null", adapter.toJson(null));
        assertNull(adapter.fromJson("null"));
        // Inside an array the elements use the registered StringBuilder adapter, so a JSON null
        // element stays null.
        StringBuilder[] read = gson.fromJson("[\"x\",null]", StringBuilder[].class);
        assertEquals("x", read[0].toString());
        assertNull(read[1]);
    }
}
