// Stand-in for the Flutter embedding's message codec: the in-process messenger carries values as they are.
package channel;

public interface MessageCodec {
}
