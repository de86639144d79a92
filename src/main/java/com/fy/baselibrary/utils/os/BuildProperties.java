/*
 * Reads system properties by running the getprop command once per lookup and taking the first line
 * of output. Instances hold no state. containsKey counts a property as present only when it has a
 * non-empty value.
 */
package com.fy.baselibrary.utils.os;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * System properties (the ROM's build properties), read with getprop.
 */
public class BuildProperties {

    private BuildProperties() {
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public boolean containsKey(Object key) {
        String value = getProperty(String.valueOf(key));
        return value != null && !value.isEmpty();
    }

    public String getProperty(String name) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"getprop", name});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                // No output or an empty line gives null; otherwise the line is returned trimmed.
                return line == null || line.isEmpty() ? null : line.trim();
            } finally {
                // The process is destroyed after reading, whether the read succeeded or threw.
                process.destroy();
            }
        } catch (IOException e) {
            // If getprop cannot be started or read, the result is null, which the two-argument
            // overload replaces with its default.
            return null;
        }
    }

    public String getProperty(String name, String defaultValue) {
        String value = getProperty(name);
        return value == null ? defaultValue : value;
    }
}
