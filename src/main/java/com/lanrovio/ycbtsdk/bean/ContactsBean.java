/*
 * Holds one contact entry as a short id, a name and a number. It is Serializable, and toString
 * quotes the name and number for logging.
 */
package com.lanrovio.ycbtsdk.bean;

import java.io.Serializable;

public class ContactsBean implements Serializable {
    public short id;
    public String name;
    public String number;

    public ContactsBean(){}

    public ContactsBean(short id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ContactsBean{id=" + this.id + ", name='" + this.name + '\'' + ", number='" + this.number + '\'' + '}';
    }
}
