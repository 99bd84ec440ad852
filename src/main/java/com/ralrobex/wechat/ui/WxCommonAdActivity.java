/*
 * Shows the cleaner's result screen from one ResultInfo carried in the launching intent.
 * createIntent stores it as a serializable extra under a private key, and onCreate reads it back
 * to fill the title, the text and two size lines.
 */
package com.ralrobex.wechat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.io.Serializable;

import app.androidx.BaseActivity3;
import app.androidx.FileSizeFormatter;

/**
 * Result screen of the WeChat cleaner: a title, the cleaned size and what the WeChat cache and
 * mini-programs still hold.
 */
public class WxCommonAdActivity extends BaseActivity3 {
    /**
     * createIntent and onCreate share this key; if they used different keys, onCreate would get a
     * null info.
     */
    private static final String EXTRA_INFO = "info";

    public static final class ResultInfo implements Serializable {
        final String title;
        final String text;
        final long cacheSize;
        final long smallAppSize;

        public ResultInfo(String title, String text, long cacheSize, long smallAppSize) {
            this.title = title;
            this.text = text;
            this.cacheSize = cacheSize;
            this.smallAppSize = smallAppSize;
        }
    }

    public static Intent createIntent(Context context, ResultInfo info) {
        return new Intent(context, WxCommonAdActivity.class).putExtra(EXTRA_INFO, info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_activity_common_ad);
        // The activity must be started through createIntent, because without the extra info is
        // null and the first field read below throws.
        ResultInfo info = (ResultInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        findViewById(R.id.iv_wx_scan_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_wx_result_title)).setText(info.title);
        ((TextView) findViewById(R.id.tv_wx_common_text)).setText(info.text);
        ((TextView) findViewById(R.id.tv_wx_common_cache)).setText(getString(R.string.wx_cache_title) + "  " + FileSizeFormatter.formatSizeCompact(info.cacheSize));
        ((TextView) findViewById(R.id.tv_wx_common_small_app)).setText(getString(R.string.wx_small_app_title) + "  " + FileSizeFormatter.formatSizeCompact(info.smallAppSize));
    }
}
