package app.util.common.helpers;

import java.net.NetworkInterface;

/**
 * Device helpers.
 */
public class DeviceUtil {

    /** The box's MAC address (eth0, else wlan0) as its id; "02:00:00:00:00:00" when none can be read */
    public static String getDeviceId() {
        for (String name : new String[]{"eth0", "wlan0"}) {
            try {
                NetworkInterface nif = NetworkInterface.getByName(name);
                byte[] mac = nif == null ? null : nif.getHardwareAddress();
                if (mac != null && mac.length == 6) {
                    return String.format("%02x:%02x:%02x:%02x:%02x:%02x", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "02:00:00:00:00:00";
    }
}
