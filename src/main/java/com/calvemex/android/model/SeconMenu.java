package com.calvemex.android.model;

/**
 * A second-level menu entry, the value type of MyApplication.menuCache (no member is read yet).
 */
public class SeconMenu {
}
