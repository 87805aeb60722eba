// Stand-in for the work library's ConstraintsNotMet: a constraint found, with its stop reason.
package result;

public record Found(int reason) implements Result {
}
