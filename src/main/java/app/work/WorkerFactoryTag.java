package app.work;

public abstract class WorkerFactoryTag {
    /**
     * Logging tag, built once from "WorkerFactory" when the class loads.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");
}
