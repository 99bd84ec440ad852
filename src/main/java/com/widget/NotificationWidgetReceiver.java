/*
 * Reports a widget_create analytics event for each broadcast it receives, labelled "home" when the
 * int extra "type" is 2 or missing and "clean" for any other value.
 */
package com.widget;

import androidx.annotation.NonNull;

import app.androidx.AnalyticsReporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationWidgetReceiver extends BroadcastReceiver {

  /**
   * Explicit intent aimed at this receiver that carries the given type.
   */
  public static Intent newIntent(@NonNull Context context, int type) {
    Intent intent = new Intent(context, NotificationWidgetReceiver.class);
    intent.putExtra("type", type);
    return intent;
  }

  @Override public void onReceive(Context context, Intent intent) {
    try {
      AnalyticsReporter.reportEventWithParam("widget_create", "value", intent.getIntExtra("type", 2) == 2 ? "home" : "clean");
    }
    catch (Exception ex) {
      // reporting failures are ignored
    }
  }
}
