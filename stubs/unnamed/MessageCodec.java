// Stand-in for the Flutter embedding's message codec. The stand-in messenger carries objects in place
// of encoded bytes, so a codec here turns a message into what travels and back.
package unnamed;

public interface MessageCodec {
    Object encodeMessage(Object message);

    Object decodeMessage(Object message);
}
