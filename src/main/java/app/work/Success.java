/*
 * A success worker result whose output data is always Data.EMPTY; equality needs the exact Success
 * class and equal output data.
 */
package app.work;

public final class Success extends WorkerResult {
    public final Data outputData;

    public Success() {
        // Output data is always Data.EMPTY; no constructor takes other data.
        this.outputData = Data.EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (this != o) {
            if (o != null) {
                result = Success.class == o.getClass();
                if (result) {
                    Success other = (Success) o;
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
        int nameHash = Success.class.getName().hashCode();
        // The hash is nameHash * 31 plus the data hash, wrapping on int overflow; equal data gives
        // equal hashes, which matches equals.
        return nameHash * 31 + this.outputData.hashCode();
    }

    @Override
    public final String toString() {
        return "Success {mOutputData=" + this.outputData + "}";
    }
}
