package app.work;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped action (a callback remover) when a callback flow closes.
public final class CloseAction implements Function0<Unit> {
    private final Object action;

    public CloseAction(int kind, Object action) {
        this.action = action;
    }

    public Unit invoke() {
        ((Function0<?>) action).invoke();
        return Unit.INSTANCE;
    }
}
