// Generated-code stand-in: the data binding compiler writes this (empty) interface into each app
// using data binding; the decompiled tree lacks it and databinding-runtime does not ship it.
package androidx.databinding;

public interface DataBindingComponent {
}
