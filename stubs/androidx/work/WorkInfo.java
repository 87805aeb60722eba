// Stand-in for the work library's WorkInfo: a work request's id, state and tags.
package androidx.work;

import java.util.Set;
import java.util.UUID;

public record WorkInfo(UUID id, WorkInfo.State state, Set<String> tags) {
    public enum State { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }
}
