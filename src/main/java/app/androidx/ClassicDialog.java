/*
 * Builds a dialog from a fixed layout with an optional icon, a title, a content area that callers
 * fill, and OK, cancel and info buttons. Taps on those buttons, and on any view added through
 * registerViewClick, all go through the single onClick. onClick forwards the tap to the listener
 * set with setListener and then dismisses the dialog. Registered views are kept in a map from view
 * to a caller-chosen id, so the listener can tell them apart. Once the root view has been laid
 * out, the window is resized to a fixed height.
 */
package app.androidx;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.HashMap;
import java.util.Map;

public final class ClassicDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = "DialogHeadIconStyle";
    private View rootView;
    private ViewGroup contentLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView okButton;
    private TextView cancelButton;
    private ImageView infoButton;
    private OnDialogClickListener listener;
    /**
     * Created lazily on the first registration and stays null if nothing is registered, which
     * onClick checks before looking a view up.
     */
    private Map<View, Integer> registeredViews;

    /**
    * @Description: 设置窗体视图
    */
    public ClassicDialog(Activity activity) {
        super(activity, true);
        this.setContentView(R.layout.dialog_classic_style);
        this.rootView = this.findViewById(R.id.root);
        this.contentLayout = (ViewGroup)this.findViewById(R.id.content_layout);
        this.iconView = (ImageView)this.findViewById(R.id.dialog_icon);
        this.titleView = (TextView)this.findViewById(R.id.dialog_title);
        this.okButton = (TextView)this.findViewById(R.id.dialog_ok);
        this.cancelButton = (TextView)this.findViewById(R.id.dialog_cancel);
        this.infoButton = (ImageView)this.findViewById(R.id.dialog_info);
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);
        this.applyDefaultTexts();
        // Posting onto the root view defers the resize until the view is attached; the width
        // passed is -1 and the height is 260 dp converted to pixels for the current screen.
        this.rootView.post(new Runnable() {
            @Override
            public void run() {
                ClassicDialog.this.setWindowSize(-1, DisplayUtils.dpToPx(getContext(), 260.0F));
            }
        });
    }

    /**
    * @Title: applyDefaultTexts
    * @Description: 设置默认按钮文字
    */
    private void applyDefaultTexts() {
        this.okButton.setText(R.string.common_ok);
        this.cancelButton.setText(R.string.common_cancel);
    }

    /**
    * @Title: addContentView
    * @Description: 添加视图到内容视图
    */
    public void addContentView(View view) {
        this.contentLayout.addView(view);
    }

    /**
    * @Title: showIcon
    * @Description: 展示icon
    */
    public void showIcon(String url) {
        this.iconView.setVisibility(View.VISIBLE);
        // The icon view becomes visible as soon as this is called, independent of when the loader
        // fills it with the image at the given url.
        ImageLoader2.getInstance().load(url, this.iconView);
    }

    /**
    * @Title: setTitle
    * @Description: 设置文案
    */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
    * @Title: setOkText
    * @Description: 设置ok按钮文字
    */
    public void setOkText(String text) {
        this.okButton.setText(text);
    }

    /**
    * @Title: setOkTextRes
    * @Description: 设置ok按钮文字
    */
    public void setOkTextRes(int resId) {
        // The string is resolved once, at call time, and stored on the button as plain text.
        this.okButton.setText(this.getContext().getResources().getString(resId));
    }

    /**
    * @Title: setCancelText
    * @Description: 设置取消按钮文字
    */
    public void setCancelText(String text) {
        this.cancelButton.setText(text);
    }

    /**
    * @Title: setCancelTextRes
    * @Description: 设置取消按钮文字
    */
    public void setCancelTextRes(int resId) {
        this.cancelButton.setText(this.getContext().getResources().getString(resId));
    }

    /**
    * @Title: onClick
    * @Description: 响应点击事件
    */
    @Override
    public void onClick(View view) {
        // Button checks run first, so the registered-view branch is reached only for a view that
        // is none of the three buttons; with no listener, nothing is forwarded but the dialog
        // still closes.
        if(this.listener != null) {
            if(view.equals(this.okButton)) {
                this.listener.onOkClick(this.okButton);
                DebugLog.debug("DialogHeadIconStyle", "onOkClick");
            } else if(view.equals(this.cancelButton)) {
                this.listener.onCancelClick(this.cancelButton);
                DebugLog.debug("DialogHeadIconStyle", "onCancelClick");
            } else if(view.equals(this.infoButton)) {
                this.listener.onMoreInfoClick(this.infoButton);
                DebugLog.debug("DialogHeadIconStyle", "onMoreInfoClick");
            } else if(this.registeredViews != null && this.registeredViews.containsKey(view)) {
                // The map holds boxed Integers; intValue unboxes the id given at registration.
                this.listener.onRegisterViewClick(this.registeredViews.get(view).intValue(), view);
                DebugLog.debug("DialogHeadIconStyle", "onRegisterViewClick");
            }
        }
        // Runs after every branch, so any click on a wired view closes the dialog.
        this.dismiss();
    }

    /**
    * @Title: setListener
    * @Description: 设置响应监听器！
    */
    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
    * @Title: registerViewClick
    * @Description: 注册点击事件响应
    */
    public void registerViewClick(int id, View view) {
        // Each id and each view may be registered only once; repeating either throws
        // IllegalArgumentException before any listener is attached. For example, registering id 5
        // for a second, new view still fails. The id check scans the map's values.
        if(this.registeredViews == null) {
            this.registeredViews = new HashMap<>();
        }

        if(this.registeredViews.containsValue(Integer.valueOf(id)) || this.registeredViews.containsKey(view)) {
            throw new IllegalArgumentException("the id or the view has already been registered!");
        } else {
            // The dialog itself becomes the view's click listener, replacing any listener the view
            // already had.
            view.setOnClickListener(this);
            this.registeredViews.put(view, Integer.valueOf(id));
        }
    }

    /**
     * Each callback receives the view that was tapped; onRegisterViewClick also gets the id given
     * at registration.
     */
    public interface OnDialogClickListener {

        void onRegisterViewClick(int id, View view);

        void onOkClick(View view);

        void onMoreInfoClick(View view);

        void onCancelClick(View view);
    }

    /**
     * No-op implementation, so callers can extend it and override only the callbacks they need.
     */
    public static class EmptyDialogListener implements OnDialogClickListener {

        @Override
        public void onCancelClick(View view) {
        }

        @Override
        public void onMoreInfoClick(View view) {
        }

        @Override
        public void onOkClick(View view) {
        }

        @Override
        public void onRegisterViewClick(int id, View view) {
        }
    }
}
