// Stand-in for kotlinx.coroutines' JobSupport under its generated name: N completes the job with a state.
package k8;

public class b1_2 extends kotlinx.coroutines.JobSupport {
    public b1_2() {
        super(true);
    }

    public final boolean N(Object state) {
        return makeCompleting$kotlinx_coroutines_core(state);
    }
}
