/*
 * Builds an empty EnumSet (kind 0) or EnumMap (any other kind) for a Gson type whose first type
 * argument is a Class. For example, EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw type,
 * or one with any other argument, goes to ThrowHelper.throwJsonIOException with a message prefix
 * naming the collection.
 */
package app.channel;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionCreator implements ObjectConstructor {
    public final int kind;
    public final Type type;

    public EnumCollectionCreator(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 0:
                if (type instanceof ParameterizedType) {
                    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (elementType instanceof Class) {
                        return EnumSet.noneOf((Class) elementType);
                    }

                    // A non-Class argument, such as a wildcard or type variable, goes to ThrowHelper.throwJsonIOException;
                    // null is returned if that call returns.
                    gson.ThrowHelper.throwJsonIOException(type, "Invalid EnumSet type: ");
                } else {
                    // A raw EnumSet type is a Class rather than a ParameterizedType, so it lands
                    // here.
                    gson.ThrowHelper.throwJsonIOException(type, "Invalid EnumSet type: ");
                }

                // Reached only when the ThrowHelper call returns.
                return null;
            default:
                if (type instanceof ParameterizedType) {
                    // Only the first type argument is read; for EnumMap<K, V> that is the key type
                    // K.
                    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (elementType instanceof Class) {
                        return new EnumMap((Class) elementType);
                    }

                    gson.ThrowHelper.throwJsonIOException(type, "Invalid EnumMap type: ");
                } else {
                    gson.ThrowHelper.throwJsonIOException(type, "Invalid EnumMap type: ");
                }

                return null;
            }
        }
}
