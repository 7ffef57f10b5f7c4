/*
 * Serializes a java.net.URL as a nullable string for kotlinx.serialization. Decoding reads a
 * nullable String through the delegate and parses it, turning parse failures into null. Encoding
 * writes the URL's text, and null as an empty string.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlTypeAdapter implements KSerializer {

  public static final UrlTypeAdapter INSTANCE = new UrlTypeAdapter();
  public static final SerialDescriptor descriptor;

  public static final KSerializer delegate = ObjectUtil.nullable(StringSerializer.INSTANCE);

  static {
    descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("URL?", PrimitiveKind.STRING.INSTANCE);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    decoder.getClass();
    try {
      // A malformed, empty or null string from the delegate decodes to null.
      return new URL((String) delegate.deserialize(decoder));
    }
    catch (MalformedURLException e) {
      return null;
    }
  }

  @Override
  public final void serialize(Encoder encoder, Object obj) {
    URL url = (URL)obj;
    if (url == null) {
      // On decode, the empty string fails to parse, so a null URL comes back as null.
      encoder.encodeString("");
      return;
    }
    delegate.serialize(encoder, url.toString());
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
