// Stand-in for the OneSignal push SDK, which is not rebuilt here: the parts of a notification
// that the app reads.
package com.onesignal;

public class OSNotificationPayload {
    public String message;
    public String title;
    public String bigPicture;
}
