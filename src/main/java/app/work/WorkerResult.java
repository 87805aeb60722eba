package app.work;

// The result a unit of work ends with: Success, Failure or RetryResult.
public abstract class WorkerResult {
}
