// Stand-in for the work library's Preference row: a key and its long value.
package model;

public record Preference(String key, Long value) {
}
