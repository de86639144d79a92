// Stand-in for the JieLi RCSP SDK's authentication class (com.jieli.jl_rcsp, proprietary, not served
// by any registry). The program only checks, by reflection, that setLinkKey(byte[]) is present.
package com.jieli.jl_rcsp.impl;

public class RcspAuth {
    private byte[] linkKey;

    public void setLinkKey(byte[] linkKey) {
        this.linkKey = linkKey == null ? null : linkKey.clone();
    }

    public byte[] getLinkKey() {
        return linkKey == null ? null : linkKey.clone();
    }
}
