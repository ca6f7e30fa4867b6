package app.common.base.config.device.mode;

/**
 * 设备形态，随播放器的 tvOrPad 传入，作控制条的模式（"0" 时按键外也响应点击）。
 */
public class DeviceConfig {
    public static String tvOrPad = "0";
}
