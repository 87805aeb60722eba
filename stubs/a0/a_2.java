// Stand-in for Gson's shared throw helper: an unsupported collection type fails as a JsonIOException.
package a0;

import com.google.gson.JsonIOException;
import java.lang.reflect.Type;

public final class a_2 {
    public static void j(Type type, String message) {
        throw new JsonIOException(message + type);
    }
}
