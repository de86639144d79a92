/*
 * ParameterizedType implementation whose behaviour depends on the constructor used. Kind 0 stores
 * its arguments as passed and keeps Object identity for equals, hashCode and toString. Kind 1
 * validates its input, keeps a private copy of the arguments, and compares, hashes and prints by
 * value through TypeSupport. PropertyInfo.resolveFieldType creates kind 0 instances for
 * substituted types.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

import typesupport.TypeSupport;

public final class ParameterizedTypeImpl implements ParameterizedType {
    // 0: wraps the given arguments as they are; 1: validated copy with value equality
    public final int kind;
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    /**
     * Kind 0 checks nothing and keeps the caller's array, returning that same array from
     * getActualTypeArguments, so later changes to it show through.
     */
    public ParameterizedTypeImpl(Type[] typeArguments, Type ownerType, Type rawType) {
        this.kind = 0;
        this.typeArguments = typeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                return super.equals(other);
            case 1:
                // Equality with any ParameterizedType, not just this class, is decided by
                // TypeSupport.typeEquals.
                return other instanceof ParameterizedType && TypeSupport.typeEquals(this, (ParameterizedType) other);
            default:
                return super.equals(other);
        }
    }

    @Override
    public final Type[] getActualTypeArguments() {
        switch (this.kind) {
            case 0:
                return this.typeArguments;
            case 1:
                // Returns a clone so callers cannot change the stored arguments.
                return (Type[]) this.typeArguments.clone();
            default:
                return (Type[]) this.typeArguments.clone();
        }
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return super.hashCode();
            case 1:
                // XORs the owner hash (0 when there is no owner), the array hash and the raw type
                // hash; with no owner, the result is Arrays.hashCode(args) ^ rawType.hashCode().
                return (this.ownerType != null ? this.ownerType.hashCode() : 0) ^
                       (Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode());
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return super.toString();
            case 1:
                Type[] typeArgs = this.typeArguments;
                // With no arguments, only the raw type is printed; otherwise the arguments follow
                // it inside angle brackets, separated by ", ".
                if (typeArgs.length == 0) {
                    return TypeSupport.typeToString(this.rawType);
                }
                // Starts the buffer with about 30 characters for each type to print.
                StringBuilder sb = new StringBuilder((typeArgs.length + 1) * 30);
                sb.append(TypeSupport.typeToString(this.rawType));
                sb.append("<");
                sb.append(TypeSupport.typeToString(typeArgs[0]));
                for (int i = 1; i < typeArgs.length; i++) {
                    sb.append(", ");
                    sb.append(TypeSupport.typeToString(typeArgs[i]));
                }
                sb.append(">");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type[] typeArguments) {
        this.kind = 1;
        // A Class raw type needs an owner exactly when it has an enclosing class, so a top-level
        // class given an owner, or a nested class given none, is rejected.
        if (rawType instanceof Class<?> && ((ownerType != null) != (((Class<?>) rawType).getEnclosingClass() != null)))
            throw new IllegalArgumentException();
        for (Type arg : typeArguments) {
            // Every argument must be non-null and pass TypeSupport.validateTypeArgument before any
            // field is set.
            Objects.requireNonNull(arg, "typeArgument == null");
            TypeSupport.validateTypeArgument(arg);
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        this.typeArguments = (Type[]) typeArguments.clone();
    }
}
