/*
 * Stateless BleRequest, used only through the shared INSTANCE singleton.
 */
package com.pelledor.smartbox.bluetooth;

import ble.BleRequest;

public final class IdleState extends BleRequest {

    public static final IdleState INSTANCE = new IdleState();
}
