package typesupport;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Made-up helper named by app.reflect.ParameterizedTypeImpl: type equality and naming (as Gson's
 * $Gson$Types does them) and the check that a type argument is no primitive.
 */
public final class TypeSupport {
    private TypeSupport() {
    }

    public static boolean typeEquals(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }

    public static void validateTypeArgument(Type type) {
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }
}
