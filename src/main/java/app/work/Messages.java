/*
 * Joins text and an integer: join("n=", 4) gives "n=4".
 */
package app.work;

public final class Messages {
    public static String join(String text, int value) {
        return text + value;
    }
}
