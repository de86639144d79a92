/*
 * Holds one j9_2 value that initOnce sets at most once, using double-checked locking on a volatile
 * field; replace can later swap it unconditionally.
 */
package com.amap.api.col.core;

public class LazyHolder {
    protected volatile j9_2 value;
    private volatile ByteValue state;

    static {
        // Loading this class first calls Extensions.getDefault().
        Extensions.getDefault();
    }
    
    public LazyHolder() {
    }
    
    /**
     * The first call with a non-null argument wins; later calls ignore their argument and return
     * the stored value, and a null argument leaves the holder empty for the next call.
     */
    public j9_2 initOnce(j9_2 instance) {
        if(this.value == null) {
            synchronized(this) {
                if(this.value == null) {
                    try {
                        if (false) {
                            throw (DecodeException) null;
                        }
                        this.value = instance;
                        this.state = ByteValue.DEFAULT;
                    } catch (DecodeException e) {
                        this.value = instance;
                        this.state = ByteValue.DEFAULT;
                    }
                }
            }
        }
        
        return this.value;
    }

    /**
     * Swaps in variable without locking and returns the previous value; unlike initOnce, it clears
     * state.
     */
    public j9_2 replace(j9_2 variable) {
        j9_2 value0 = this.value;
        this.state = null;
        this.value = variable;
        return value0;
    }

}
