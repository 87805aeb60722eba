// Stand-in for the media player's seek timestamp converter: a time to a seek target.
package p1;

public interface i_2 {
    long h(long value);
}
