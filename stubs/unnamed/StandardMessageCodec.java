// Stand-in for the Flutter embedding's standard message codec: the standard
// types already travel as themselves over the stand-in messenger, so messages pass unchanged.
package unnamed;

public class StandardMessageCodec implements MessageCodec {
    public StandardMessageCodec(int unused) {
    }

    @Override
    public Object encodeMessage(Object message) {
        return message;
    }

    @Override
    public Object decodeMessage(Object message) {
        return message;
    }
}
