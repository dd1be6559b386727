/*
 * Mutable holder for one dialing-code row: the code, its display label and a selected flag.
 */
package com.belririo.oldercare.util.xpopup.model;

public class PhonePrefix {
    public String prefix;
    public String name;
    public boolean checked;

    public PhonePrefix(String prefix, String name, boolean checked) {
        this.prefix = prefix;
        this.name = name;
        this.checked = checked;
    }
}
