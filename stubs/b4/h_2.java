// Stand-in for a Pigeon-generated Flutter API, the sender a channel reply answers.
package b4;

public interface h_2 {
}
