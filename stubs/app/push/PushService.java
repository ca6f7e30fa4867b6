package app.push;

import app.net.AppConfig;

/**
 * Stand-in for the push-messaging SDK's topic subscription (a sign-in/push service is not
 * rebuilt). Nothing in this build subscribes, so unsubscribing only logs the topic.
 */
public class PushService {

    public static void unsubscribe(String topic) {
        AppConfig.logMessage("push: unsubscribe " + topic);
    }
}
