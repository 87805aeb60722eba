// Stand-in for the work library's ConstraintsState.
package result;

public interface Result {
}
