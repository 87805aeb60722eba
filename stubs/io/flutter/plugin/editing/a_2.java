// Stand-in for the arch-core Function: apply maps one value to another.
package io.flutter.plugin.editing;

public interface a_2 {
    Object apply(Object input);

    // Kotlin's error(message), merged into this type: throws IllegalStateException.
    static void h(String message) {
        throw new IllegalStateException(message);
    }
}
