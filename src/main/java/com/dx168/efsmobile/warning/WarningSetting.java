package com.dx168.efsmobile.warning;

/**
 * One kind of price warning and the value the user set for it (empty: off).
 */
public class WarningSetting {
    public final String key;
    public final String name;
    public String value;

    public WarningSetting(String key, String name, String value) {
        this.key = key;
        this.name = name;
        this.value = value;
    }
}
