// Stand-in for the OneSignal push SDK, which is not rebuilt here: init() registers nothing with a
// push service; it keeps the handler that a tapped notification is handed to.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    /** The handler that init() registered; the notification-opened path calls it. */
    public static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(String message, JSONObject additionalData, boolean isActive);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}
