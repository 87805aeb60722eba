// Stand-in for the coordinator's suspend block: runs the coordinator's block in the launched coroutine.
package sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncBlock implements Function2<Object, Object, Object> {
    public final SyncCoordinator coordinator;

    public SyncBlock(SyncCoordinator coordinator, Object continuation, int kind) {
        this.coordinator = coordinator;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        coordinator.block.run();
        return Unit.INSTANCE;
    }
}
