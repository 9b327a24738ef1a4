// Stand-in for the OneSignal push SDK, which is not rebuilt here: the service that an incoming
// notification is delivered to, as an intent with the extras "title", "message" and "bigPicture".
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

public abstract class NotificationExtenderService extends IntentService {

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = intent.getStringExtra("title");
        payload.message = intent.getStringExtra("message");
        payload.bigPicture = intent.getStringExtra("bigPicture");
        onNotificationProcessing(payload);
    }

    protected abstract boolean onNotificationProcessing(OSNotificationPayload notification);
}
