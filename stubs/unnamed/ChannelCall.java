// Stand-in for the Flutter embedding's method call: a method name and its arguments.
package unnamed;

public final class ChannelCall {
    public final String method;
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key when the arguments are a map, else null. */
    public Object argument(String key) {
        return arguments instanceof java.util.Map ? ((java.util.Map<?, ?>) arguments).get(key) : null;
    }
}
