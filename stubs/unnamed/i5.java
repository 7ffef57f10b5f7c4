// Stand-in for the Flutter embedding's standard message codec (the first commit's i5): the standard
// types already travel as themselves over the stand-in messenger, so messages pass unchanged.
package unnamed;

public class i5 implements MessageCodec {
    public i5(int unused) {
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
