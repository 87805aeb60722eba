// Stand-in for the Flutter embedding's MessageCodec as Pigeon's generated channels hold it.
package d7;

public interface f_2 {
}
