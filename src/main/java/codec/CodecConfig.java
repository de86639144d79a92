package codec;

/**
 * Made-up base of iot.mqtt.JsonCodecConfig: a codec setting given as an option object or a mode.
 */
public class CodecConfig {
    public final Object option;
    public final int mode;

    public CodecConfig(Object option) {
        this.option = option;
        this.mode = -1;
    }

    public CodecConfig(int mode) {
        this.option = null;
        this.mode = mode;
    }
}
