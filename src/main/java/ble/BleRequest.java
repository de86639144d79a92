package ble;

/**
 * State of the ring's measurement request: Idle, Preparing, Starting, Active or Stopping
 * (com.pelledor.smartbox.bluetooth.*State).
 */
public abstract class BleRequest {
}
