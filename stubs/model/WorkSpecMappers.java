// Stand-in for the work library's WorkSpec mappers: work-info rows to WorkInfo.
package model;

import androidx.work.WorkInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class WorkSpecMappers {
    public static final androidx.arch.core.util.Function WORK_INFO_MAPPER = rows -> {
        List<WorkInfo> infos = new ArrayList<>();
        for (Object[] r : (List<Object[]>) rows) {
            // Unlike the library mapper, output and progress keep WorkInfo defaults.
            infos.add(new WorkInfo(UUID.fromString((String) r[0]), WorkInfo.State.values()[(Integer) r[1]], (Set<String>) r[2]));
        }
        return infos;
    };
}
