// Stand-in for the work manager's record of its work: work id to whether it has finished.
package workcore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WorkRecords {
    public final Map<String, Boolean> finished = new LinkedHashMap<>();
}
