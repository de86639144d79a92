/*
 * Describes one property of a class for reflection-based mapping: its name, its accessor method or
 * field, its Class and generic Type, its sort position, and flags for enum, transient, read-only
 * and direct field access. The long constructor takes the property type from a one-parameter
 * method's parameter, from a method's return type, or from the field. It then tries to replace a
 * type variable with a concrete type, first from the owning class's generic superclasses and
 * otherwise through resolveFieldType. Instances sort by position and then by name, and nameHash
 * hashes the name into a long.
 */
package app.reflect;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import annotation.FieldOptions;

public final class PropertyInfo implements Comparable {
    public final String name;
    public final Class fieldClass;
    public final Type fieldType;
    public final Method method;
    public final Field field;
    public final int position;
    public final boolean isEnum;
    public final boolean fieldAccess;
    public final boolean isTransient;
    /**
     * True for a getter-only property or a final field, false for a setter and in the short
     * constructor.
     */
    public final boolean getOnly;
    public final long nameHash;
    /**
     * Holds the options' format string when it has non-blank text, otherwise null; the short
     * constructor always leaves it null.
     */
    public final String format;

    /**
     * Field-based description with no method: fieldAccess and isTransient come from the field when
     * one is given, getOnly is false, and fieldType is used exactly as passed.
     */
    public PropertyInfo(String name, Class fieldClass, Type fieldType, Field field, int position) {
        this.name = name;
        this.fieldClass = fieldClass;
        this.fieldType = fieldType;
        this.method = null;
        this.field = field;
        this.position = position;
        this.isEnum = fieldClass.isEnum();
        if (field != null) {
            int modifiers = field.getModifiers();
            this.fieldAccess = true;
            this.isTransient = Modifier.isTransient(modifiers);
        } else {
            this.fieldAccess = false;
            this.isTransient = false;
        }
        this.getOnly = false;
        // FNV-1a hash of the name
        long hash = -2128831035L;
        // Each character is XORed in and then multiplied, and overflow wraps silently in long
        // arithmetic, so character order changes the result and equal names always give equal
        // hashes.
        for (int i = 0; i < name.length(); i++) {
            hash = (hash ^ name.charAt(i)) * 16777619L;
        }
        this.nameHash = hash;
        this.format = null;
    }

    public PropertyInfo(String name, Method method, Field field, Class clazz, Type type, int position, FieldOptions options, FieldOptions overrideOptions) {
        this.name = name;
        this.method = method;
        this.field = field;
        this.position = position;
        // A non-null overrideOptions replaces options entirely.
        if (overrideOptions != null) {
            options = overrideOptions;
        }
        Type resolvedType = null;
        String formatValue;
        // A missing options object, or a format that is blank after trimming such as "  ", leaves
        // format null; otherwise the untrimmed string is kept.
        if (options == null || (formatValue = options.format()).trim().length() == 0) {
            formatValue = null;
        }
        this.format = formatValue;
        if (field != null) {
            int modifiers = field.getModifiers();
            // The field is read directly when there is no method, or when the field has the public
            // modifier bit and the method's return type equals the field type. Bit 0x80 is the
            // transient modifier.
            this.fieldAccess = method == null || (modifiers & 1) != 0 && method.getReturnType() == field.getType();
            this.isTransient = (modifiers & 0x80) != 0;
        } else {
            this.fieldAccess = false;
            this.isTransient = false;
        }
        // FNV-1a hash of the name
        long hash = -2128831035L;
        for (int i = 0; i < name.length(); i++) {
            hash = (hash ^ name.charAt(i)) * 16777619L;
        }
        this.nameHash = hash;
        Class propertyClass;
        Type propertyType;
        if (method != null) {
            Class[] parameterTypes = method.getParameterTypes();
            // One parameter marks a setter, which takes its type from the parameter. Any other
            // parameter count is treated as a getter, which takes the return type and sets
            // getOnly. The generic type is skipped for Class, String and primitives.
            if (parameterTypes.length == 1) {
                propertyClass = parameterTypes[0];
                if (propertyClass != Class.class && propertyClass != String.class && !propertyClass.isPrimitive()) {
                    propertyType = method.getGenericParameterTypes()[0];
                } else {
                    propertyType = propertyClass;
                }
                this.getOnly = false;
            } else {
                propertyClass = method.getReturnType();
                if (propertyClass == Class.class) {
                    propertyType = propertyClass;
                } else {
                    propertyType = method.getGenericReturnType();
                }
                this.getOnly = true;
            }
            method.getDeclaringClass();
        } else {
            propertyClass = field.getType();
            if (!propertyClass.isPrimitive() && propertyClass != String.class && !propertyClass.isEnum()) {
                propertyType = field.getGenericType();
            } else {
                propertyType = propertyClass;
            }
            field.getDeclaringClass();
            // A property backed only by a field is read-only when that field is final.
            this.getOnly = Modifier.isFinal(field.getModifiers());
        }
        // Resolve a type variable against the generic superclasses of the owning class
        if (clazz != null && propertyClass == Object.class && propertyType instanceof TypeVariable) {
            // Applies only when the erased type is Object. Example: field T value in Box<T>,
            // viewed from IntBox extends Box<Integer>; the superclass Box<Integer> matches T's
            // declaration, so T becomes Integer.
            TypeVariable typeVariable = (TypeVariable) propertyType;
            GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
            Class currentClass = clazz;
            while (true) {
                Type genericSuperclass = currentClass.getGenericSuperclass();
                if (genericSuperclass == null) {
                    break;
                }
                if (genericSuperclass instanceof ParameterizedType) {
                    ParameterizedType parameterizedSuperclass = (ParameterizedType) genericSuperclass;
                    Type rawType = parameterizedSuperclass.getRawType();
                    // A superclass matches when its raw type is the variable's declaring class or
                    // a subclass of it. The variable's index then picks the actual argument, and
                    // the walk stops whether or not a match was found.
                    if (genericDeclaration.equals(rawType) || genericDeclaration instanceof Class
                            && rawType instanceof Class
                            && ((Class) genericDeclaration).isAssignableFrom((Class) rawType)) {
                        TypeVariable[] typeParameters = genericDeclaration.getTypeParameters();
                        Type[] actualTypeArguments = parameterizedSuperclass.getActualTypeArguments();
                        for (int i = 0; i < typeParameters.length; i++) {
                            if (typeParameters[i] == typeVariable) {
                                resolvedType = actualTypeArguments[i];
                                break;
                            }
                        }
                        break;
                    }
                }
                // Otherwise the walk climbs to the raw superclass, ending when
                // getGenericSuperclass returns null, as it does above Object.
                currentClass = GenericTypes.getRawClass(genericSuperclass);
            }
            // On success the resolveFieldType step is skipped. isEnum follows the resolved
            // class.
            if (resolvedType != null) {
                this.fieldClass = GenericTypes.getRawClass(resolvedType);
                this.fieldType = resolvedType;
                this.isEnum = this.fieldClass.isEnum();
                return;
            }
        }
        // A Class needs no resolution; any other type goes through resolveFieldType, with type
        // defaulting to clazz when it is null.
        if (!(propertyType instanceof Class)) {
            Type resolved = resolveFieldType(clazz, type == null ? clazz : type, propertyType);
            // propertyClass changes only when resolution produced a new Class or
            // ParameterizedType; an unresolved TypeVariable keeps the erased class taken from the
            // method or field.
            if (resolved != propertyType) {
                if (resolved instanceof ParameterizedType) {
                    propertyClass = GenericTypes.getRawClass(resolved);
                } else if (resolved instanceof Class) {
                    propertyClass = GenericTypes.getRawClass(resolved);
                }
            }
            propertyType = resolved;
        }
        this.fieldType = propertyType;
        this.fieldClass = propertyClass;
        this.isEnum = !propertyClass.isArray() && propertyClass.isEnum();
    }

    /**
     * Substitutes type variables in declaredType using type, the concrete type the property is
     * viewed through. It returns declaredType unchanged when cls or type is null or when nothing
     * matches.
     */
    public static Type resolveFieldType(Class cls, Type type, Type declaredType) {
        if (cls != null && type != null) {
            if (declaredType instanceof GenericArrayType) {
                Type genericComponentType = ((GenericArrayType) declaredType).getGenericComponentType();
                Type resolvedComponent = resolveFieldType(cls, type, genericComponentType);
                // When the component changes, this returns the array Class of the component's raw
                // class, so T[] with T as String gives String[].class and drops any generic
                // arguments of the component.
                return genericComponentType != resolvedComponent ? Array.newInstance(GenericTypes.getRawClass(resolvedComponent), 0).getClass() : declaredType;
            }
            // When GenericTypes.isGenericParamType rejects type, there is nothing to substitute
            // from.
            if (!GenericTypes.isGenericParamType(type)) {
                return declaredType;
            }
            if (declaredType instanceof TypeVariable) {
                ParameterizedType parameterizedType = (ParameterizedType) GenericTypes.getGenericParamType(type);
                Class rawClass = GenericTypes.getRawClass(parameterizedType);
                TypeVariable typeVariable = (TypeVariable) declaredType;
                // Matches the variable to the raw class's type parameters by name; for example, V
                // in Map<String, Long> sits at index 1 and resolves to Long.
                for (int i = 0; i < rawClass.getTypeParameters().length; i++) {
                    if (rawClass.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
                        return parameterizedType.getActualTypeArguments()[i];
                    }
                }
            }
            if (declaredType instanceof ParameterizedType) {
                ParameterizedType declaredParameterized = (ParameterizedType) declaredType;
                Type[] actualTypeArguments = declaredParameterized.getActualTypeArguments();
                ParameterizedType sourceType = null;
                TypeVariable[] typeParameters;
                // Arguments come from type itself when it is parameterized, paired with cls's own
                // type parameters. Otherwise they come from cls's parameterized generic
                // superclass, paired with that superclass's parameters.
                if (type instanceof ParameterizedType) {
                    sourceType = (ParameterizedType) type;
                    typeParameters = cls.getTypeParameters();
                } else if (cls.getGenericSuperclass() instanceof ParameterizedType) {
                    sourceType = (ParameterizedType) cls.getGenericSuperclass();
                    typeParameters = cls.getSuperclass().getTypeParameters();
                } else {
                    typeParameters = null;
                }
                Type[] sourceArguments = null;
                boolean changed = false;
                // With no source type, the loop does not run, changed stays false, and
                // declaredType is returned.
                for (int argIndex = 0; argIndex < actualTypeArguments.length && sourceType != null; argIndex++) {
                    Type argument = actualTypeArguments[argIndex];
                    if (argument instanceof TypeVariable) {
                        TypeVariable argumentVariable = (TypeVariable) argument;
                        for (int paramIndex = 0; paramIndex < typeParameters.length; paramIndex++) {
                            if (typeParameters[paramIndex].getName().equals(argumentVariable.getName())) {
                                if (sourceArguments == null) {
                                    sourceArguments = sourceType.getActualTypeArguments();
                                }
                                // A variable argument is replaced by the source argument at the
                                // same index; for example, List<E> inside Holder<E> viewed as
                                // Holder<String> becomes List<String>.
                                actualTypeArguments[argIndex] = sourceArguments[paramIndex];
                                changed = true;
                            }
                        }
                    }
                }
                if (changed) {
                    // Builds a kind 0 ParameterizedTypeImpl with the substituted arguments and the
                    // original owner and raw type.
                    return new ParameterizedTypeImpl(actualTypeArguments, declaredParameterized.getOwnerType(), declaredParameterized.getRawType());
                }
            }
        }
        return declaredType;
    }

    /**
     * Sorts by ascending position and breaks ties by name, so (1,"b") comes before (2,"a") and
     * (1,"a") comes before (1,"b").
     */
    public final int compareByPosition(PropertyInfo other) {
        int otherPosition = other.position;
        int ownPosition = this.position;
        return ownPosition < otherPosition ? -1 : ownPosition > otherPosition ? 1 : this.name.compareTo(other.name);
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException when given anything that is not a PropertyInfo.
        return compareByPosition((PropertyInfo) obj);
    }

    public final String toString() {
        return this.name;
    }
}
