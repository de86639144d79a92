/*
 * Extends raw List with a copy method and an item list accessor.
 */
package com.amap.api.col.core;

import java.util.List;

public interface TrackedList extends List {
    TrackedList copy();

    List<?> getItems();
}
