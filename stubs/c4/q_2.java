// Stand-in for the work manager's record of its work: work id to whether it has finished.
package c4;

import java.util.LinkedHashMap;
import java.util.Map;

public final class q_2 {
    public final Map<String, Boolean> a = new LinkedHashMap<>();
}
