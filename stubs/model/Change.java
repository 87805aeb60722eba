// Stand-in for the work library's WorkGenerationalId: a work spec id and its generation.
package model;

public record Change(String workSpecId, int generation) {
}
