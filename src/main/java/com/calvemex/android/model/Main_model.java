package com.calvemex.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Home data kept for the session: the second-level list (decrypted JSON) of each title id.
 */
public class Main_model {
    public static Map<Integer, String> Second_Info = new HashMap<>();
}
