/*
 * Shows the APK files found in a backup folder as a list, lets the user tick entries and delete
 * their files, and opens an install dialog for a tapped entry. An AppScanTask scans
 * ApkPaths.BACKUP_DIR in the background and hands its results to onResult, which fills the shared
 * items list and triggers a fade-in of the list and a fade-out of the progress wheel. The paths
 * the user ticks are kept in selectedPaths, and each entry's checked flag is kept in step with
 * that set. The delete button is enabled exactly when that set is non-empty. EventBus events
 * received on the main thread flip the installed flag of entries with a matching package name, and
 * the registration made in onCreate is removed in onDestroy.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.alterel.booster.widget.CommonRoundButton;
import com.alterel.booster.widget.CommonTitle;
import com.alterel.booster.widget.ProgressWheel;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class ApkManagerFragment extends BaseLockFragment implements AppScanTask.ResultListener, ApkListAdapter.OnItemCheckListener, InstallDialog.OnInstallListener, View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, CommonTitle.OnBackListener {
    /**
     * One animation instance is shared: it fades in the list in onResult and the delete button in
     * updateViews, and each use restarts it.
     */
    FadeInAnimation fadeAnimation = new FadeInAnimation();
    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    private View rootView;
    private CommonTitle title;
    private CommonRoundButton deleteButton;
    private ImageView deleteIcon;
    /**
     * The adapter is given this same list object, so every change here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<ApkEntry> items = new ArrayList<>();
    /**
     * Holds the file paths of ticked entries; being a set, ticking an entry twice keeps one copy
     * and removing an absent path does nothing.
     */
    private Set<String> selectedPaths = new HashSet<>();
    private ApkListAdapter adapter;
    private TextView noBackupText;
    private View emptyView;
    private ProgressWheel progressWheel;

    @SuppressLint("ValidFragment")
    public ApkManagerFragment(ActivityPresenter activityHost) {
        super(activityHost);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any event is posted for the @Subscribe methods below to
        // receive it; onDestroy undoes it.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new ListRefreshEvent());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so layout parameters from the container are not
        // applied to the root.
        this.rootView = inflater.inflate(R.layout.apkmanager_fragment_layout, (ViewGroup) null);
        this.title = (CommonTitle)this.rootView.findViewById(R.id.title);
        this.title.setBackgroundColor(this.getResources().getColor(R.color.common_title_background));
        this.title.setTitleName(R.string.common_back_up);
        this.title.setOnBackListener(this);
        this.deleteButton = (CommonRoundButton)this.rootView.findViewById(R.id.delete);
        this.deleteIcon = (ImageView)this.rootView.findViewById(R.id.common_round_button_icon);
        this.noBackupText = (TextView)this.rootView.findViewById(R.id.no_backup_found);
        this.noBackupText.setText(R.string.app_manager_no_backup_found);
        this.progressWheel = (ProgressWheel)this.rootView.findViewById(R.id.progress_wheel);
        this.progressWheel.setCallback(new ProgressWheel.ProgressCallback() {
            @Override
            public void onProgressUpdate(float progress) {
                // The exact value 1.0F is the one ProgressWheelAnimation.onAnimationEnd sets, so
                // the views are refreshed once the wheel has finished.
                if(progress == 1.0F) {
                    ApkManagerFragment.this.updateViews(true);
                }

            }
        });
        this.listView = (ListView)this.rootView.findViewById(R.id.listView);
        this.initList();
        return this.rootView;
    }

    private void initList() {
        // The scan runs against the backup folder only; its results come back through onResult
        // because this fragment is set as the task's listener.
        AppScanTask task = new AppScanTask(this.context);
        task.execute(new String[]{ApkPaths.BACKUP_DIR});
        task.setListener(this);
        // The adapter starts on the still-empty items list and shows entries only after onResult
        // appends them.
        this.adapter = new ApkListAdapter(this.context, this.items);
        this.adapter.setListener(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void onResult(List<ApkEntry> apks) {
        // The delete icon and click handler are attached only once the scan has returned, so the
        // button does nothing before that.
        this.deleteIcon.setImageResource(R.drawable.apkmanager_delete);
        this.deleteButton.setOnClickListener(this);
        // With results, the wheel fades out over 500 ms and then stops; with none, it stops at
        // once and updateViews shows the no-backup text instead of the list.
        if(apks != null && apks.size() > 0) {
            this.items.addAll(apks);
            this.adapter.notifyDataSetChanged();
            ProgressWheelAnimation pwa = new ProgressWheelAnimation(this.progressWheel);
            this.progressWheel.setAnimation(pwa);
            pwa.start();
            this.listView.setAnimation(this.fadeAnimation);
            this.fadeAnimation.start();
        } else {
            this.progressWheel.stopSpinning();
        }

        this.updateViews(true);
        // The selection is still empty at this point, so the delete button starts disabled.
        this.updateDeleteButton();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into items, which matches the rows because the adapter
        // shows that same list.
        ApkEntry item = this.items.get(position);
        this.showDetailDialog(item);
    }

    private void showDetailDialog(ApkEntry item) {
        WindowManager wm = this.getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        InstallDialog dialog = new InstallDialog(this.context, item);
        // The dialog window is widened to the full screen width in pixels read from the default
        // display; its height is left as the dialog sets it.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = outMetrics.widthPixels;
        dialog.getWindow().setAttributes(lp);
        // Registering this fragment means an install from the dialog comes back through onInstall,
        // which drops the entry from the list.
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onBack() {
        this.notifyVisible();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag stored under checkbox_tag_path holds the whole ApkEntry, not a string, and is
        // cast as such.
        ApkEntry item = (ApkEntry)buttonView.getTag(R.id.checkbox_tag_path);
        String path = item.getPath();
        item.setChecked(isChecked);
        if(isChecked) {
            this.selectedPaths.add(path);
        } else {
            this.selectedPaths.remove(path);
        }

        this.updateDeleteButton();
    }

    @Override
    public void onCheck(int groupPosition, int childPosition, ApkEntry item) {
        // The new state is the inverse of the entry's own flag rather than a value read from a
        // widget, so each call toggles the entry once.
        boolean isSelected = !item.isChecked();
        String path = item.getPath();
        item.setChecked(isSelected);
        if(isSelected) {
            this.selectedPaths.add(path);
        } else {
            this.selectedPaths.remove(path);
        }

        this.updateDeleteButton();
        // A redraw is needed here because the tick is drawn from the entry's flag, which was
        // changed directly.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.delete:
                this.deleteSelected();
                return;
            default:
        }
    }

    private void deleteSelected() {
        // Files are deleted first, then entries whose path was selected are dropped from the list,
        // and only after that is the selection cleared, because the second loop reads the set.
        // Example: items with paths a, b, c and selection {a, c} delete files a and c, leave only
        // b in the list and disable the button.
        Iterator iterator = this.selectedPaths.iterator();

        while(iterator.hasNext()) {
            String next = (String)iterator.next();
            FileUtils.delete(next);
        }

        iterator = this.items.iterator();

        while(iterator.hasNext()) {
            ApkEntry item = (ApkEntry)iterator.next();
            if(this.selectedPaths.contains(item.getPath())) {
                iterator.remove();
            }
        }

        ArrayList removedPackages = new ArrayList();
        removedPackages.addAll(this.selectedPaths);
        this.selectedPaths.clear();
        this.adapter.notifyDataSetChanged();
        // No animation here; if every entry was deleted this switches to the no-backup text and
        // hides the button.
        this.updateViews(false);
        this.updateDeleteButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackupEvent(AppAddedEvent pkg) {
        // Every entry whose package name equals the event's is marked installed, not just the
        // first; entries with a null package name are skipped.
        String pkgName = pkg.getPackageSize().getPackageName();

        for(ApkEntry item : this.items) {
            if(item.getPackageName() != null && item.getPackageName().equals(pkgName)) {
                item.setInstalled(true);
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestoreEvent(PackageNameHolder pkg) {
        // Mirrors onBackupEvent but clears the installed flag for each matching entry.
        String pkgName = pkg.getPackageName();

        for(ApkEntry item : this.items) {
            if(item.getPackageName() != null && item.getPackageName().equals(pkgName)) {
                item.setInstalled(false);
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    private void updateViews(boolean withAnimation) {
        // A non-empty list shows the list and delete button and hides the no-backup text; an empty
        // one does the reverse.
        if(this.items.size() > 0) {
            this.listView.setVisibility(View.VISIBLE);
            this.noBackupText.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.VISIBLE);
            if(withAnimation) {
                this.deleteButton.setAnimation(this.fadeAnimation);
                this.fadeAnimation.start();
            }
        } else {
            this.listView.setVisibility(View.GONE);
            this.noBackupText.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.GONE);
        }

    }

    private void updateDeleteButton() {
        // The button is enabled exactly when at least one path is selected.
        if(this.selectedPaths.isEmpty()) {
            this.deleteButton.setEnabled(false);
        } else {
            this.deleteButton.setEnabled(true);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep delivering events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInstall(ApkEntry entry) {
        // The path is removed from the selection so that a later delete does not act on it.
        if(this.selectedPaths.contains(entry.getPath())) {
            this.selectedPaths.remove(entry.getPath());
        }

        // List.remove(Object) drops the first element that equals the given entry.
        this.items.remove(entry);
        this.updateDeleteButton();
        this.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendEvent(AppStateChangedEvent pkg) {
    }
}
