// Stand-in for the futures library's CallbackToFutureAdapter.Resolver.
package futures;

public interface Resolver {
    Object attachCompleter(Completer completer) throws Exception;
}
