// Stand-in for the Flutter embedding's standard codec, shared by method and message channels.
package channel;

public final class StandardCodec implements MessageCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();
}
