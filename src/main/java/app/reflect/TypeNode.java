/*
 * Singly linked list node that pairs a fixed Type with a changeable value and a fixed next link.
 */
package app.reflect;

import java.lang.reflect.Type;

public final class TypeNode {
    public final Type type;
    public Object value;
    public final TypeNode next;

    public TypeNode(Type type, Object value, TypeNode next) {
        this.type = type;
        this.value = value;
        this.next = next;
    }
}
