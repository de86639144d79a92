package modes;

/** Made-up codec option chosen by a mode (iot.mqtt.JsonCodecConfig). */
public final class ModeOption {
    public final int value;

    public ModeOption(int value) {
        this.value = value;
    }
}
