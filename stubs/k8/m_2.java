// Stand-in for kotlinx.coroutines' CompletableDeferred (private there): completed once through N; a0 awaits it.
package k8;

public final class m_2 extends b1_2 {
    public boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return true;
    }

    public Object a0(Object c) {
        return awaitInternal((kotlin.coroutines.Continuation) c);
    }
}
