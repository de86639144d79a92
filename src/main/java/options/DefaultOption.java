package options;

/** Made-up default codec option (iot.mqtt.JsonCodecConfig). */
public final class DefaultOption {
    public final int value;

    public DefaultOption(int value) {
        this.value = value;
    }
}
