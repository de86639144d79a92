/*
 * Keeps listeners grouped under integer keys; callers use a listener interface's class hashCode as
 * the key. Each key maps to a ListenerWrapper holding a list of added listeners plus one "set"
 * slot, and whatever sits in that slot is also kept in the list. addListener and setListener
 * create a wrapper on first use through putIfAbsent, so concurrent first registrations end up
 * sharing one wrapper. getListenerList hands out the live list. Every method swallows any
 * Throwable and returns quietly.
 */
package com.autonavi.amap.mapcore;

import app.compat.ViewUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
public class AmapDelegateListenerManager {
    private ConcurrentHashMap<Integer, ListenerWrapper> listenerWrapperMaps = new ConcurrentHashMap<>();

    /**
     * Null listeners are ignored. A listener already in the list, by equals, is not added again,
     * so each one is notified only once per event.
     */
    public <T> void addListener(Integer num, T t) {
        ListenerWrapper listenerWrapperTemp;
        if (t == null || this.listenerWrapperMaps == null) {
            return;
        } else {
            try {
                listenerWrapperTemp = this.listenerWrapperMaps.get(num);
                if (listenerWrapperTemp == null) {
                    listenerWrapperTemp = new ListenerWrapper();
                    // If another thread stored a wrapper first, that wrapper is used and the one
                    // just built is dropped.
                    ListenerWrapper existingWrapper = this.listenerWrapperMaps.putIfAbsent(num, listenerWrapperTemp);
                    if (existingWrapper != null) {
                        listenerWrapperTemp = existingWrapper;
                    }
                }
                if (listenerWrapperTemp.addedListeners != null) {
                    if (!listenerWrapperTemp.addedListeners.contains(t)) {
                        listenerWrapperTemp.addedListeners.add(t);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } catch (Throwable th) {
                return;
            }
        }
    }

    /**
     * Each list and set slot is emptied before the map is cleared. Callers still holding a list
     * from getListenerList therefore see it empty rather than keep notifying old listeners.
     */
    public <T> void clear() {
        if (this.listenerWrapperMaps == null) {
            return;
        }
        try {
            for (Map.Entry<Integer, ListenerWrapper> listenermap : listenerWrapperMaps.entrySet()) {
                ListenerWrapper<Object> listenermapTempValue = listenermap.getValue();
                listenermapTempValue.addedListeners.clear();
                listenermapTempValue.setListener = null;
            }
            this.listenerWrapperMaps.clear();
        } catch (Throwable th) {
        }
    }

    /**
     * Returns the wrapper's own list, not a copy. Callers should iterate it under its lock, as
     * AMapJSCallBack does. Null means the key was never registered or the map was cleared.
     */
    public <T> List<T> getListenerList(int i) {
        try {
            ListenerWrapper<T> listenerWrapperTemp = this.listenerWrapperMaps.get(i);
            if (listenerWrapperTemp != null) {
                return listenerWrapperTemp.addedListeners;
            } else {
                return null;
            }
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Removes one listener. Null or unknown listeners and unknown keys are ignored, and the set
     * slot is not touched even if it holds this listener.
     */
    public <T> void removeListener(Integer num, T t) {
        if (t == null || this.listenerWrapperMaps == null) {
            return;
        }
        try {
            if (this.listenerWrapperMaps.containsKey(num)) {
                ListenerWrapper listenerWrapperTemp = this.listenerWrapperMaps.get(num);
                if (listenerWrapperTemp != null) {
                    if (listenerWrapperTemp.addedListeners != null) {
                        if (listenerWrapperTemp.addedListeners.contains(t)) {
                            listenerWrapperTemp.addedListeners.remove(t);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } catch (Throwable th) {
            return;
        }
    }

    /**
     * Empties the key's list but keeps the wrapper, so getListenerList then returns an empty list
     * rather than null. The set slot keeps its value.
     */
    public <T> void removeListeners(Integer num) {
        try {
            if (this.listenerWrapperMaps.containsKey(num)) {
                ListenerWrapper<Object> listenerWrapperTemp = this.listenerWrapperMaps.get(num);
                if (listenerWrapperTemp != null) {
                    if (listenerWrapperTemp.addedListeners != null) {
                        listenerWrapperTemp.addedListeners.clear();
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * The key holds at most one set listener. For example, setListener(k, A) then setListener(k,
     * B) changes the list [A] to [] and then to [B], while listeners added through addListener
     * stay. Passing the same reference again does nothing, and passing null removes the previous
     * one without adding anything.
     */
    public <T> void setListener(int i, T t) {
        if (this.listenerWrapperMaps == null) {
            return;
        }
        try {
            ListenerWrapper<T> listenerWrapperTemp = this.listenerWrapperMaps.get(i);
            if (listenerWrapperTemp == null) {
                listenerWrapperTemp = new ListenerWrapper<>();
                ListenerWrapper<T> existingWrapper = this.listenerWrapperMaps.putIfAbsent(i, listenerWrapperTemp);
                if (existingWrapper != null) {
                    listenerWrapperTemp = existingWrapper;
                }
            }
            if (listenerWrapperTemp.setListener == t) {
                return;
            } else {
                // Replace the previously set listener with the new one
                removeListener(i, listenerWrapperTemp.setListener);
                listenerWrapperTemp.setListener = t;
                addListener(i, t);
                return;
            }
        } catch (Throwable th) {
        }
    }

    public class ListenerWrapper<T> {
        /**
         * Built through ViewUtils.newSynchronizedList; both this class and AMapJSCallBack lock on
         * the list itself.
         */
        public List<T> addedListeners = ViewUtils.newSynchronizedList();
        public T setListener = null;
    }
}
