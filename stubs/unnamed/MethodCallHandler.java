// Stand-in for the Flutter embedding's method-call handler of a method channel.
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(ChannelCall call, MethodResult result);
}
