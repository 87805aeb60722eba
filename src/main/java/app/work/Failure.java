/*
 * A failure worker result whose output data is always Data.EMPTY; equality needs the exact Failure
 * class and equal output data, and the hash mixes in the class name.
 */
package app.work;

public final class Failure extends WorkerResult {
    public final Data outputData;

    public Failure() {
        // Output data is always Data.EMPTY; no constructor takes other data.
        this.outputData = Data.EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (this != o) {
            if (o != null) {
                result = Failure.class == o.getClass();
                if (result) {
                    Failure other = (Failure) o;
                    result = this.outputData.equals(other.outputData);
                    if (result) {
                        return true;
                    }
                }
            }

            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int nameHash = Failure.class.getName().hashCode();
        // Multiplies the class-name hash by 31 and adds the data hash; int overflow wraps
        // silently.
        return nameHash * 31 + this.outputData.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + "}";
    }
}
