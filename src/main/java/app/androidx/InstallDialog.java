/*
 * Shows one APK file's name, icon, size and path, and offers a single action button. That action
 * is chosen by comparing the file's version code with the installed package's. It is stored as a
 * string resource id in the button's tag, which onClick reads back to either delete the file and
 * notify the listener, or hand the file to the installer. Both buttons then dismiss the dialog.
 */
package app.androidx;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public final class InstallDialog extends Dialog implements View.OnClickListener {
    private View headerView;
    private ImageView iconView;
    private TextView titleView;
    private TextView successCount;
    private TextView successWords;
    private TextView cancelButton;
    private TextView installButton;
    private ApkCopyTask installInfo;
    private OnInstallListener listener;
    private ApkEntry apkInfo;
    private View finishContent;

    public InstallDialog(Context context, ApkEntry apkEntry) {
        super(context, R.style.base_dialog_theme);
        this.apkInfo = apkEntry;
        // Runs from the constructor, so all views are filled before the dialog is first shown.
        this.bindViews();
    }

    private void bindViews() {
        this.setContentView(R.layout.dialog_install_layout);
        this.finishContent = this.findViewById(R.id.finish_content);
        this.iconView = (ImageView)this.findViewById(R.id.icon);
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.successCount = (TextView)this.findViewById(R.id.success_count);
        this.successWords = (TextView)this.findViewById(R.id.success_words);
        this.cancelButton = (TextView)this.findViewById(R.id.cancel);
        this.installButton = (TextView)this.findViewById(R.id.install);
        this.titleView.setText(this.apkInfo.getName());
        Drawable icon = ApkUtil.loadApkIcon(this.getContext(), this.apkInfo.getPath());
        this.iconView.setImageDrawable(icon);
        this.successCount.setText(this.apkInfo.getSizeText());
        // TextView needs the selected state for marquee scrolling, if the layout enables it.
        this.successCount.setSelected(true);
        this.successWords.setText(this.getContext().getString(R.string.app_manager_path) + ":" + ApkUtil.formatPath(this.apkInfo.getPath()));
        PackageInfo packageInfo = AppInfoUtils.getPackageInfo(this.getContext(), this.apkInfo.getPackageName());
        // A newer file offers update, an older file offers delete, and the same version or null
        // package info offers install. For example, file version 12 against installed version 10
        // gives update.
        if (packageInfo != null && this.apkInfo.getVersionCode() > packageInfo.versionCode) {
            this.installButton.setTag(Integer.valueOf(R.string.common_update));
            this.installButton.setText(this.getContext().getString(R.string.common_update));
        } else if (packageInfo != null && this.apkInfo.getVersionCode() < packageInfo.versionCode) {
            this.installButton.setTag(Integer.valueOf(R.string.common_delete));
            this.installButton.setText(this.getContext().getString(R.string.common_delete));
        } else {
            this.installButton.setText(this.getContext().getString(R.string.common_install));
            this.installButton.setTag(Integer.valueOf(R.string.common_install));
        }

        this.cancelButton.setOnClickListener(this);
        this.installButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.cancel:
                break;
            case R.id.install:
                // bindViews always sets this tag, so the cast has a value. Update and install both
                // go to installApk; only delete differs, and it notifies the listener only when
                // deletion reports success, so setListener must be called before a delete can
                // occur.
                int action = ((Integer)view.getTag()).intValue();
                if(action == R.string.common_delete) {
                    if(FileUtils.delete(this.apkInfo.getPath())) {
                        this.listener.onInstall(this.apkInfo);
                    }
                } else {
                    ApkUtil.installApk(this.getContext(), this.apkInfo.getPath());
                }
        }

        // Runs for every click, including cancel and a delete that failed.
        this.dismiss();
    }

    public void setListener(OnInstallListener listener) {
        this.listener = listener;
    }

    public interface OnInstallListener {
        void onInstall(ApkEntry apkEntry);
    }
}
