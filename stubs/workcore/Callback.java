// Stand-in for the work library's ExecutionListener: records each executed work id and its reschedule flag.
package workcore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Callback {
    public final Map<model.Change, Boolean> delivered = new LinkedHashMap<>();

    public void deliver(model.Change id, boolean needsReschedule) {
        delivered.put(id, needsReschedule);
    }
}
