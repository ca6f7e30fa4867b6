package cn.dolit.utils.common;

/**
 * Stand-in for the unserved dolit library's constants (cn.dolit.utils.common.DLString): the local port of
 * its P2P engine and the preference key of the client's network IP.
 */
public class DLString {

    public static int serverPort = 9906;
    public static String networkIP = "network_ip";
}
