/*
 * Shows one of two fixed texts, each with a title, under a back button; the int extra stored under
 * EXTRA_KEY picks which. Callers build the launch intent with newIntent or add the extra
 * themselves. onCreate reads the extra with default 0, so an intent without it shows the agreement
 * text from AgreementText, and any other value shows the privacy text written inline.
 */
package com.alterel.booster;

import app.androidx.AgreementText;
import app.androidx.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public class WebActivity extends BaseActivity2 {

    /**
     * Extra name shared with WelcomActivity, which puts 1 here to open the privacy text and leaves
     * it out for the agreement.
     */
    public static final String EXTRA_KEY = "key";

    /**
     * Overrides the base-class hook to return false for this screen.
     */
    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Builds an explicit intent for this activity carrying key; 0 selects the agreement text and
     * any other value selects the privacy text.
     */
    public static Intent newIntent(Context context, int key) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The back button goes through onBackPressed, so it behaves the same as the system back
        // key.
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // The default of 0 means an intent without the extra falls into the first branch.
        int key = getIntent().getIntExtra(EXTRA_KEY, 0);
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        // Only exactly 0 selects the agreement; 1, a negative number or any other value all show
        // the privacy text.
        if (key == 0) {
            title.setText("用户协议");
            content.setText(AgreementText.welcomeText);
        } else {
            title.setText("隐私协议");
            // The privacy body is built from concatenated literals, with blank "\n" lines
            // separating its sections.
            content.setText("告知用户 \n" +
                    "\n" +
                    " 重视每个用户的的隐私，郑重承诺如下：\n" +
                    "\n" +
                    "一、我们所收集的信息以及如何使用：\n" +
                    "\n" +
                    "我们可能通过您的IP地址，地理位置信息，收集一些非个人隐私的统计资料，使我们能够进一步改善APP的服务。例如，当您浏览一个网页时，此网址、当时的时间、您所使用的浏览器性质、给您提供接入服务的ISP等，可能都会被自动记录下来。\n" +
                    "\n" +
                    "(1) COOKIE\n" +
                    "\n" +
                    "Cookie 是指从网络服务器发送到您的浏览器，并储存到电脑硬盘上的少量数据，通常包括一些特殊标识符，是用来记录您的使用者 ID。\n" +
                    "\n" +
                    "您以根据自己的喜好，设定接收所有 cookies，拒收所有 cookies ，或在设定 cookie 时得到通知。然而您必须在开启您的cookies时才能使用APP所提供的服务。\n" +
                    "\n" +
                    "(2) 查询时输入的身份证号码和姓名\n" +
                    "\n" +
                    "服务器存储时我们会对身份证和姓名做MD5的加密处理。\n" +
                    "\n" +
                    "(3) 注册时填写的邮箱\n" +
                    "\n" +
                    "不传播，不开放，不泄露。\n" +
                    "\n" +
                    "二、信息公开与共享\n" +
                    "\n" +
                    "APP不会将您的个人资料提供给任何人。但以下情况除外：\n" +
                    "\n" +
                    "(1) 已获得用户的明确授权；\n" +
                    "\n" +
                    "(2) 根据有关法律法规的要求或按照法院或相关政府部门的要求；\n" +
                    "\n" +
                    "(3) 为维护APP的合法权益；\n" +
                    "\n" +
                    "(4) 为维护APP的用户和社会公众的合法权益；\n" +
                    "\n" +
                    "(5) APP认为有必要的其他情况。\n" +
                    "\n" +
                    "三、信息的更新和删除\n" +
                    "\n" +
                    "在您的个人资料有变动的情况下，您可以更新和修改您的个人资料已使其有效。您在任何时候都能非常容易地使用您的注册名与密码登录本网站以修改或删除您的个人资料及档案。\n" +
                    "\n" +
                    "四、保护您的隐私\n" +
                    "\n" +
                    "我们将采取严格的措施保护您的隐私，确保您的隐私权不受任何侵犯。只要您提供给我们任何个人信息，我们都会采取有效的手段保护您的信息（法律或政府的强制性规定不在此限）。\n" +
                    "\n" +
                    "五、更新隐私条款\n" +
                    "\n" +
                    "我们可能会对APP的隐私权政策进行修改，如果在使用用户个人信息政策方面有大幅度修改时，我们会通过电子邮件通知您。");
        }
    }

}
