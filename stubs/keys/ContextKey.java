// Stand-in for a coroutine context element's key.
package keys;

public interface ContextKey {
}
