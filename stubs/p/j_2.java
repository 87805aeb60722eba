// Stand-in for the futures library's CallbackToFutureAdapter.Resolver; c attaches the completer.
package p;

public interface j_2 {
    Object c(i_2 completer) throws Exception;
}
