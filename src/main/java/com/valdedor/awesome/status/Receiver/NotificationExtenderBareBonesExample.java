/*
 * Saves each incoming OneSignal notification's message, title and big picture into MyDatabase as a
 * new status, then returns false so OneSignal still displays the notification as usual.
 */
package com.valdedor.awesome.status.Receiver;

import android.util.Log;

import com.valdedor.awesome.status.DataBase.MyDatabase;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;

public class NotificationExtenderBareBonesExample extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationPayload notification) {

        Log.e("hello","call - "+notification.message+" = "+notification.title +" = "+ notification.bigPicture);
        MyDatabase myDatabase = new MyDatabase(this);
        myDatabase.insertNewStatus(notification.message,notification.title,notification.bigPicture);

        return false;
    }
}
