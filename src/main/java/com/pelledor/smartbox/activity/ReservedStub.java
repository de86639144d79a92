package com.pelledor.smartbox.activity;

/**
 * 无成员的占位类。
 */
public final class ReservedStub {
}
