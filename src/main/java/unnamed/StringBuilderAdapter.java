package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The default TypeAdapter for {@link StringBuilder}. This adapter will write
 * the Java object to a JSON document as a String.
 * It represents a nullable JSON String as {@code null} Java object.
 */
public class StringBuilderAdapter extends TypeAdapter<StringBuilder> {
  public StringBuilderAdapter() {
  }

  @Override
  public final StringBuilder read(JsonReader in) throws IOException {
    // JSON null is consumed with nextNull so the reader advances, and it maps to a null Java
    // value.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    return new StringBuilder(in.nextString());
  }

  @Override
  public final void write(JsonWriter out, StringBuilder value) throws IOException {
    // A null builder is written as JSON null.
    out.value(value == null ? null : value.toString());
  }
}
