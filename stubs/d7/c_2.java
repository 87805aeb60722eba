// Stand-in for the Flutter embedding's BinaryMessenger reply callback.
package d7;

public interface c_2 {
    void w(Object reply);
}
