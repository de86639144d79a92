package com.pelledor.smartbox.activity;

/**
 * Empty final class with no fields, methods or behaviour.
 */
public final class ReservedHelperOne {
}
