// Stand-in for a Pigeon-generated Flutter API, the sender a channel reply answers.
package pigeon;

public interface FlutterApi {
}
