// Stand-in for a Pigeon-generated message codec, shared as one instance.
package pigeon;

public final class PigeonCodec implements channel.MessageCodec {
    public static final PigeonCodec INSTANCE = new PigeonCodec();
}
