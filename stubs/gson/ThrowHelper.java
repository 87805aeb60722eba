// Stand-in for Gson's shared throw helper: an unsupported collection type fails as a JsonIOException.
package gson;

import com.google.gson.JsonIOException;
import java.lang.reflect.Type;

public final class ThrowHelper {
    public static void throwJsonIOException(Type type, String message) {
        throw new JsonIOException(message + type);
    }
}
