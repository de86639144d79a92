/*
 * Stand-in for the chat SDK's options (hyphenate EMOptions): the served jar's class has old bytecode
 * that Robolectric's instrumented class loader rejects, and the client stand-in only needs the
 * options the program sets.
 */
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
