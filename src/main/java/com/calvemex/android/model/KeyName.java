package com.calvemex.android.model;

/**
 * A keyword of a film, as listed by the keyword file.
 */
public class KeyName {
    public String keyName;

    public String getKeyName() {
        return keyName;
    }
}
