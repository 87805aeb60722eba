/*
 * A retry worker result with no state: every RetryResult equals every other, and all share one
 * hash, the class name's hash.
 */
package app.work;

public final class RetryResult extends WorkerResult {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return RetryResult.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "Retry";
    }
}
