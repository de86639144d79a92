// Stand-in for AndroidAutoSize's me.jessyan.autosize.unit.Subunits (library not served).
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
