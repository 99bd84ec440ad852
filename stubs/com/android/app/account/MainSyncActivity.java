/*
 * Stand-in for the account-sync keep-alive library's activity (com.android.app.account), which
 * no registry serves. A plain activity, so ForegroundTracker's check for it compiles and runs.
 */
package com.android.app.account;

import android.app.Activity;

public class MainSyncActivity extends Activity {
}
