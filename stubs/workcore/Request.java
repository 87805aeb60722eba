// Stand-in for the work library's StartStopToken: the work spec id a start or stop refers to.
package workcore;

public record Request(String workSpecId) {
}
