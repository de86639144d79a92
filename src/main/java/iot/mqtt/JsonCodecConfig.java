/*
 * Gives the parent config a mode option when mode is 1 and a default option otherwise; the
 * two-argument form passes the mode through unchanged.
 */
package iot.mqtt;

import codec.CodecConfig;

import modes.ModeOption;

import options.DefaultOption;

public final class JsonCodecConfig extends CodecConfig {
    public JsonCodecConfig(int mode) {
        super(mode != 1 ? new DefaultOption(29) : new ModeOption(0));
    }

    public JsonCodecConfig(int mode, int variant) {
        super(mode);
    }
}
