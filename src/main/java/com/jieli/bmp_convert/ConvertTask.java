/*
 * Bundles the arguments of one deferred call into a Runnable, so that run can replay the call
 * later on whichever thread executes it. Each constructor fixes kind and fills the same six
 * fields, and run switches on kind and casts the fields back to the types that constructor took.
 */
package com.jieli.bmp_convert;

import com.superrtc.mediamanager.EMediaEntities;
import com.superrtc.mediamanager.EMediaManager;
import com.superrtc.mediamanager.EMediaSession;

/**
 * 任务对象，按 kind 执行转换或媒体调用
 */
public final class ConvertTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object listener;
    public final String path;
    public final Object param;
    public final int mode;
    public final String tag;

    public ConvertTask(BmpConvert target, OnConvertListener error, String data, ConvertParam message, int code, String name) {
        kind = 0;
        this.target = target;
        this.listener = error;
        this.path = data;
        this.param = message;
        this.mode = code;
        this.tag = name;
    }

    @Override
    public final void run() {
        // Kind 0 comes only from the BmpConvert constructor. Kind 1 from the other constructor
        // falls to the default branch, whose casts match what that constructor stored.
        switch (kind){
            case 0:
                ((BmpConvert) target).a((OnConvertListener) listener, path, (ConvertParam) param, mode, tag);
                break;
            default:
                EMediaManager.O((EMediaManager) target, (EMediaSession) listener, (EMediaEntities.EMediaIdBlockType) param, mode, path, tag);
                break;
        }
    }

    public ConvertTask(EMediaManager target, EMediaSession file, EMediaEntities.EMediaIdBlockType function, int callback, String description, String value) {
        kind = 1;
        this.target = target;
        this.listener = file;
        this.param = function;
        this.mode = callback;
        // For kind 1, path holds the description argument and is passed ahead of tag, so the
        // argument order in run differs from the kind 0 call.
        this.path = description;
        this.tag = value;
    }
}
