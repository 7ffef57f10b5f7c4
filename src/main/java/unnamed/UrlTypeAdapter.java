package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Maps a nullable URL to and from a string through the nullable string serializer.
 */
public final class UrlTypeAdapter implements Serializer {

  public static final UrlTypeAdapter INSTANCE = new UrlTypeAdapter();
  public static final PrimitiveTypeDescriptor descriptor;

  public static final Serializer delegate = ObjectUtil.nullable(StringSerializer.INSTANCE);

  static {
    descriptor = DescriptorFactory.createPrimitive("URL?", ValueKind.STRING);
  }

  @Override
  public final Object deserialize(ValueDecoder decoder) {
    decoder.getClass();
    try {
      // Lets the undeclared MalformedURLException from the delegate be caught.
      if (false) {
        throw (MalformedURLException) null;
      }
      return (URL) delegate.deserialize(decoder);
    }
    catch (MalformedURLException e3) {
      return null;
    }
  }

  @Override
  public final void serialize(ValueEncoder encoder, Object obj) {
    URL url = (URL)obj;
    // A null URL is written as an empty string without reaching the delegate.
    if (url == null) {
      encoder.encodeString("");
      return;
    }
    delegate.serialize(encoder, url);
  }

  @Override
  public final TypeDescriptor getDescriptor() {
    return descriptor;
  }
}
