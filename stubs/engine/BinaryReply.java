// Stand-in for the Flutter embedding's BinaryMessenger reply callback (BinaryMessenger.BinaryReply).
package engine;

public interface BinaryReply {
    void reply(Object reply);
}
