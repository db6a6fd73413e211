/*
 * Turns the SMS retriever's broadcast into an EventBus post. Any other action, or a broadcast
 * without extras, is ignored, and only a successful status posts a MessageEvent.
 */
package com.zalvilix.bharatiagri.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.greenrobot.eventbus.EventBus;

import events.MessageEvent;

/**
 * Receives the SMS retriever's broadcast and hands the message text to SignIn as a MessageEvent.
 */
public final class SmsRetrievedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        // A missing status reads as null and posts nothing.
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A timeout carries no message.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            // getString gives null when the message extra is absent, and that null is posted as
            // the event's text.
            EventBus.getDefault().post(new MessageEvent(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)));
        }
    }
}
