package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Made-up helper named by PropertyInfo: the raw class of a type, and the parameterized type that
 * a type is or that a class inherits from.
 */
final class GenericTypes {
    private GenericTypes() {
    }

    static Class<?> getRawClass(Type type) {
        return $Gson$Types.getRawType(type);
    }

    static boolean isGenericParamType(Type type) {
        return getGenericParamType(type) != null;
    }

    static Type getGenericParamType(Type type) {
        if (type instanceof ParameterizedType) {
            return type;
        }
        if (type instanceof Class && type != Object.class) {
            Type superType = ((Class<?>) type).getGenericSuperclass();
            return superType == null ? null : getGenericParamType(superType);
        }
        return null;
    }
}
