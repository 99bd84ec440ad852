/*
 * Lets the user browse a folder tree, or the folder of one file with that file highlighted, pick
 * entries and delete them. onCreate reads either root directories or a focus file path from the
 * Intent. reloadEntries fills the shared entries list, sorts it and finds the focus row.
 * FileListAdapter draws entries and marks those in selectedEntries. Opening a directory pushes the
 * old path onto history, and back or breadcrumb clicks pop it. The first pick goes through a
 * confirmation dialog unless its checkbox was ticked. Deletion drops the picked rows on the UI
 * thread and removes the files on a background thread.
 */
package com.alterel.booster.clean.activity;

import app.androidx.BigFileDialog;
import app.androidx.CleanItemInfo;
import app.androidx.DialogHost;
import app.androidx.FileCategory;
import app.androidx.FileEntries;
import app.androidx.FileOpener;
import app.androidx.FileUtils;
import app.androidx.GalleryDialog;
import app.androidx.ImageLoader2;
import app.androidx.ImmersiveHelper;
import app.androidx.OpenAsDialog;
import app.androidx.FileSizeFormatter;
import app.androidx.ImageLoader3;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.clean.scan.app.GroupSelectBox;
import com.alterel.booster.common.BreadcrumbNavigation;
import com.alterel.booster.widget.CommonRoundButton;
import com.alterel.booster.widget.CommonTitle;
import com.alterel.booster.widget.ItemCheckBox;
import com.alterel.phone.memory.booster.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class FileBrowserExtendActivity extends ListActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        BreadcrumbNavigation.BreadcrumbClickListener, CommonTitle.OnBackListener {
    /**
     * Intent extra keys. EXTRA_FOCUS_FILE is only read when EXTRA_DIRS is absent, so the directory
     * list takes precedence.
     */
    public static final String EXTRA_DIRS = "extra_dirs";
    public static final String EXTRA_FOCUS_FILE = "extra_focus_file";
    public static final String EXTRA_SHOW_FOLDER = "extra_show_folder";
    public static final String EXTRA_ENTRANCE = "extra_entrance";
    public static final String EXTRA_TITLE = "title";

    /**
     * Sentinel path for a virtual root whose rows are the passed directories themselves. It is
     * used when more than one directory is given.
     */
    private static final String CURRENT_DIR = ".";

    /**
     * MODE_FOCUS_FILE turns on the focus lookup in findFocusIndex and the highlight colours in
     * applyTextColors.
     */
    private static final byte MODE_DIRECTORY = 1;
    private static final byte MODE_FOCUS_FILE = 2;
    private int mode = MODE_DIRECTORY;

    /**
     * Root directories from the Intent, or null in focus-file mode.
     */
    private String[] dirs;
    private String currentPath;
    /**
     * Bare file name, without its folder, matched against entry names to find the highlighted row.
     */
    private String focusFileName;
    /**
     * Index into entries of the highlighted row, or -1 when there is none.
     */
    private int focusIndex;

    private FileListAdapter adapter;

    /**
     * 数据集
     */
    private ArrayList<CleanItemInfo> entries = new ArrayList<>();

    /**
     * 路径栈
     */
    private Stack<String> history = new Stack<>();

    /**
     * 记录的是大文件 标记为选中时应该删除的文件
     */
    private List<CleanItemInfo> selectedEntries = new ArrayList<>();

    /**
     * Created on first use by showSelectDialog and reused afterwards.
     */
    private BigFileDialog bigFileDialog = null;

    /**
     * Single listener instance whose mode and item fields are overwritten before each showing of
     * bigFileDialog.
     */
    private SelectDialogCallback dialogCallback = null;

    /**
     * Set from the dialog checkbox. Once true, later picks skip the confirmation dialog.
     */
    private boolean selectAllFlag = false;

    private BreadcrumbNavigation breadcrumb;
    private CommonRoundButton cleanButton;
    private GalleryDialog deleteDialog = null;
    private OpenAsDialog openAsDialog;

    /**
     * When false, reloadEntries drops every entry whose isIncluded() is false, which are the rows
     * treated as directories.
     */
    private boolean showFolders = true;
    private int entrance = -1;

    private GroupSelectBox selectBox = null;

    private TextView selectTitle = null;

    private View selectGroup = null;

    /**
     * Set by showSelectDialog to "1" for a single-item request (mode 0) and to "2" otherwise.
     */
    private String selectMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveHelper.setTranslucent((Activity) this, null);
        ImmersiveHelper.setupStatusBar(this);
        // ImageLoader2 is registered here and unregistered in onDestroy, so the two calls stay
        // paired.
        ImageLoader2.init(this);
        ImageLoader2.getInstance().register(this);
        setContentView(R.layout.activity_filebrowser_extend);
        CommonTitle title = findViewById(R.id.filebrowser_title_layout);
        title.setBackgroundColor(getResources().getColor(R.color.common_title_background));
        title.setOnBackListener(this);
        breadcrumb = (BreadcrumbNavigation) findViewById(R.id.navigation);
        breadcrumb.setOnBreadcrumbClickListener(this);
        cleanButton = (CommonRoundButton) findViewById(R.id.clean_btn);
        cleanButton.icon.setImageResource(R.drawable.apkmanager_delete);
        cleanButton.setOnClickListener(this);
        // No entries are selected yet, so this disables the clean button.
        updateCleanButton();

        // Blank footer row as tall as the round-button layout height plus the common margin. For
        // example, 64 + 16 gives 80 px, truncated to int.
        View listFooterView = new View(this);
        Resources resources = getResources();
        float buttonLayoutHeight = resources.getDimension(R.dimen.common_round_button_layout_height);
        float commonMargin = resources.getDimension(R.dimen.common_margin);
        int height = (int) (buttonLayoutHeight + commonMargin);
        listFooterView.setLayoutParams(new AbsListView.LayoutParams(-1, height));
        listFooterView.setBackgroundColor(0xFFEEEEEE);
        getListView().addFooterView(listFooterView);

        selectBox = (GroupSelectBox) findViewById(R.id.group_item_selectbox);
        selectBox.setStateResources(R.drawable.common_select_empty, R.drawable.common_select_mult, R.drawable.common_select_all);
        selectBox.setState(GroupSelectBox.SelectState.NONE_SELECTED);
        selectBox.setOnClickListener(this);

        selectTitle = (TextView) findViewById(R.id.group_item_title);

        selectGroup = findViewById(R.id.group_item);

        final View bgColorView = findViewById(R.id.bg_color);
        final View streakView = findViewById(R.id.bg_streak_view);
        bgColorView.setBackgroundColor(0xFF656D78);
        streakView.setVisibility(View.VISIBLE);

        String focusFileStr = null;
        Intent intent = getIntent();
        if (intent != null) {
            String titleStr = intent.getStringExtra(EXTRA_TITLE);
            title.setTitleName(titleStr);
            dirs = intent.getStringArrayExtra(EXTRA_DIRS);
            // A focus file is looked at only when no directory list came in.
            if (dirs == null) {
                focusFileStr = intent.getStringExtra(EXTRA_FOCUS_FILE);
            }
            showFolders = intent.getBooleanExtra(EXTRA_SHOW_FOLDER, true);
            entrance = intent.getIntExtra(EXTRA_ENTRANCE, -1);
        }

        // Without either extra there is nothing to show, and returning keeps the null fields from
        // being used.
        if (dirs == null && focusFileStr == null) {
            finish();
            return;
        }
        initAdapter();
        if (dirs != null) {
            mode = MODE_DIRECTORY;
            // With several roots the virtual "." listing is shown first. With exactly one, its
            // contents are listed directly.
            if (dirs.length > 1)
                currentPath = CURRENT_DIR;
            else
                currentPath = dirs[0];
        } else {
            mode = MODE_FOCUS_FILE;
            // Splits at the last slash. For example, "/sdcard/DCIM/a.jpg" gives currentPath
            // "/sdcard/DCIM" and focusFileName "a.jpg".
            int i = focusFileStr.lastIndexOf("/");
            currentPath = focusFileStr.substring(0, i);
            focusFileName = focusFileStr.substring(i + 1);
        }
        // The starting path becomes the first breadcrumb. enterDirectory appends to it and goBack
        // pops from it.
        breadcrumb.push(currentPath);
        reloadEntries();
    }

    @Override
    protected void onDestroy() {
        ImageLoader2.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initAdapter() {
        adapter = new FileListAdapter();
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
    }

    private String firstNonEmpty(String test, String def) {
        return !TextUtils.isEmpty(test) ? test : def;
    }

    private void reloadEntries() {
        // A real folder replaces the list with FileEntries.list. The virtual root instead rebuilds
        // the existing list in place from dirs.
        if (!CURRENT_DIR.equals(currentPath)) {
            entries = FileEntries.list(currentPath);
        } else {
            entries.clear();
            for (String dir : dirs) {
                entries.add(FileEntries.fromFile(new File(dir)));
            }
        }
        if (!showFolders) {
            // Walks backwards so that removing an item does not shift indices that are still to be
            // visited.
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (!entries.get(i).isIncluded()) {
                    entries.remove(i);
                }
            }
        }
        Collections.sort(entries, sortComparator);
        findFocusIndex();
        adapter.notifyDataSetChanged();
        // Scrolls so the row above the focus sits at the top, keeping one row of context. For a
        // focus at 0, max(-1, 0) keeps it at 0.
        if (focusIndex != -1) {
            getListView().setSelectionFromTop(Math.max(focusIndex - 1, 0), 0);
        } else {
            getListView().setSelection(0);
        }
    }

    private void findFocusIndex() {
        // Reset first so a stale index never survives a reload. Outside focus mode it stays -1.
        // Otherwise the first entry with a matching name wins.
        focusIndex = -1;
        if (mode != MODE_FOCUS_FILE || focusFileName == null) {
            return;
        }
        final int N = entries.size();
        for (int i = 0; i < N; i++) {
            CleanItemInfo entry = entries.get(i);
            if (focusFileName.equals(entry.name)) {
                focusIndex = i;
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getEntry returns null for the footer row, whose position equals entries.size(), so
        // clicks on it are ignored.
        CleanItemInfo entry = adapter.getEntry(position);
        if (entry == null) {
            return;
        }
        // Entries with isIncluded() true are opened as files, and the rest are entered as
        // directories.
        if (entry.isIncluded()) {
            openFile(entry);
        } else {
            enterDirectory(entry);
        }
    }

    private void enterDirectory(CleanItemInfo entry) {
        // The path being left is saved so goBack and breadcrumb clicks can return to it. The
        // entry's pkgName serves as its full path.
        history.push(currentPath);
        currentPath = entry.pkgName;
        breadcrumb.appendAndScroll(currentPath);
        reloadEntries();

        // Selections belong to the listing being left, so they are dropped and the header and
        // button visibility is refreshed.
        selectedEntries.clear();
        updateEmptyState();
    }

    private void goBack() {
        // With no history left, the default back behaviour runs and ends the activity. The
        // selection is still cleared afterwards.
        if (!history.isEmpty()) {
            currentPath = history.pop();
            breadcrumb.popLast();
            reloadEntries();
        } else {
            super.onBackPressed();
        }

        selectedEntries.clear();
        updateEmptyState();
    }

    private void openFile(final CleanItemInfo item) {
        // Falls back to the "open as" chooser when FileOpener cannot open the item by itself.
        if (!FileOpener.tryOpen(this, item)) {
            showOpenAsDialog(item);
        }
    }

    private void showOpenAsDialog(final CleanItemInfo item) {
        // The dialog and its four option labels are built once. The select listener is replaced on
        // each call so it captures the current item.
        if (openAsDialog == null) {
            openAsDialog = new OpenAsDialog(this, R.style.base_dialog_theme, true);
            openAsDialog.setTitle(R.string.file_open_as);
            openAsDialog.setItemText(R.id.file_type_text, getString(R.string.filetype_text));
            openAsDialog.setItemText(R.id.file_type_audio, getString(R.string.filetype_audio));
            openAsDialog.setItemText(R.id.file_type_video, getString(R.string.filetype_video));
            openAsDialog.setItemText(R.id.file_type_image, getString(R.string.filetype_image));
            openAsDialog.build();
        }
        // Skips showing a dialog while the activity is finishing.
        if (!isFinishing()) {
            openAsDialog.setSelectListener(new OpenAsDialog.SelectListener() {
                @Override
                public void onSelect(int which, int id) {
                    FileCategory type = fileTypeForId(which);
                    FileOpener.open(FileBrowserExtendActivity.this, type, item.pkgName);
                }
            });
            openAsDialog.show();
        }
    }

    /**
     * Maps the id of a chosen option row to a category. Any other id yields null.
     */
    private FileCategory fileTypeForId(int which) {
        FileCategory pos = null;
        switch (which) {
            case R.id.file_type_text:
                pos = FileCategory.DOCUMENT;
                break;
            case R.id.file_type_audio:
                pos = FileCategory.MUSIC;
                break;
            case R.id.file_type_video:
                pos = FileCategory.VIDEO;
                break;
            case R.id.file_type_image:
                pos = FileCategory.IMAGE;
                break;
        }
        return pos;
    }

    @Override
    public void onBackPressed() {
        // Hardware back walks the folder history, while the title bar's back (onBack) closes the
        // activity at once.
        goBack();
    }

    @Override
    public void onBreadcrumbClick(BreadcrumbNavigation.BreadcrumbItem path, String dir) {
        // A click on the folder already shown does nothing.
        if (currentPath.equals(dir)) {
            return;
        }
        // Truncates history from the clicked folder upward, since that folder becomes current. For
        // example, history [A, B, C] with D shown and a click on B removes C and B, leaving [A]
        // with B current. A folder not found in history is ignored.
        int index = history.indexOf(dir);
        if (index != -1) {
            for (int i = history.size() - 1; i >= index; i--) {
                history.remove(i);
            }
            currentPath = dir;
            reloadEntries();

            selectedEntries.clear();
            updateEmptyState();
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * Shortcut that always shows folders.
     */
    public static void startWithDirs(Context context, String title, int entrance, String... dirs) {
        startWithDirsAndFolders(context, title, true, entrance, dirs);
    }

    public static void startWithDirsAndFolders(Context context,
            String title, boolean showsFolders, int entrance, String... dirs) {
        Intent intent = new Intent(context, FileBrowserExtendActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DIRS, dirs);
        intent.putExtra(EXTRA_SHOW_FOLDER, showsFolders);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        context.startActivity(intent);
    }

    /**
     * Shortcut that always shows folders.
     */
    public static void startWithFocusFile(Context context, String title, String path, int entrance) {
        startWithFocusFileAndFolders(context, title, true, path, entrance);
    }

    public static void startWithFocusFileAndFolders(Context context,
            String title, boolean showsFolders, String path, int entrance) {
        Intent intent = new Intent(context, FileBrowserExtendActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FOCUS_FILE, path);
        intent.putExtra(EXTRA_SHOW_FOLDER, showsFolders);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(cleanButton)) {
            // The delete confirmation is built once and reused on later clicks.
            if (deleteDialog == null) {
                deleteDialog = new GalleryDialog(this, false);
                deleteDialog.setMessage(getResources().getString(R.string.big_file_delete_detail));
                deleteDialog.setConfirmRes(R.string.big_file_delete);
                deleteDialog.setCallback(new DialogHost.DialogCallback() {
                    @Override
                    public void onResult(boolean confirmed) {
                        // deletedFlag becomes "1" after the first confirmed delete and is never
                        // reset, so after that this callback no longer calls
                        // saveSelectionPaths("0").
                        if (!deletedFlag.equals("1")) {
                            saveSelectionPaths("0");
                        }
                    }
                });
                deleteDialog.setActionListener(new DialogHost.ActionListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Records the selection before deleteSelected copies and then clears it.
                        saveSelectionPaths("1");
                        deletedFlag = "1";
                        deleteSelected();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
        else if (v.equals(selectBox)) {
            // From none or some selected, the box selects everything, directly if the dialog
            // checkbox was ticked or else through the dialog in mode 1. From all selected it
            // clears.
            if (selectBox.getState() == GroupSelectBox.SelectState.NONE_SELECTED || selectBox.getState() == GroupSelectBox.SelectState.MULT_SELECTED) {
                if (selectAllFlag) {
                    selectedEntries.clear();
                    selectedEntries.addAll(entries);
                } else {
                    showSelectDialog(1, null);
                }
            } else if (selectBox.getState() == GroupSelectBox.SelectState.ALL_SELECTED) {
                selectedEntries.clear();
            }
            // Runs right away, and runs again in SelectDialogCallback.onConfirm when the dialog
            // path is taken.
            updateSelectState();
        }
    }

    private void saveSelectionPaths(String flag) {
        // Adds up the sizes of the selection and joins each path with a trailing ';', for example
        // "/a;/b;".
        long sizeTotal = 0l;
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < selectedEntries.size(); i++) {
            sizeTotal += selectedEntries.get(i).size;
            sb.append(selectedEntries.get(i).pkgName);
            sb.append(";");
        }

    }

    private void updateSelectState() {
        // Three-state box from the counts. For example, 0 of 5 gives none, 5 of 5 gives all, and 3
        // of 5 gives several. An empty selection is checked first, so an empty list shows none.
        if (selectedEntries.size() == 0) {
            selectBox.setState(GroupSelectBox.SelectState.NONE_SELECTED);
        } else if (selectedEntries.size() == entries.size()) {
            selectBox.setState(GroupSelectBox.SelectState.ALL_SELECTED);
        } else {
            selectBox.setState(GroupSelectBox.SelectState.MULT_SELECTED);
        }
        adapter.notifyDataSetChanged();
        updateCleanButton();
    }

    private void deleteSelected() {
        new AsyncTask<Void, Void, List<CleanItemInfo>>() {
            private List<CleanItemInfo> selected = null;

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread. The copy gives the background loop a list that is not
                // changed by the clearing below.
                selected = new ArrayList<>(selectedEntries);
                // cache the size info
                for (int i = 0; i < selectedEntries.size(); i++) {
                    // Sizes are read from disk while the files still exist. entries.remove relies
                    // on CleanItemInfo equality.
                    selectedEntries.get(i).size = FileUtils.sizeOf(new File(selectedEntries.get(i).pkgName));
                    entries.remove(selectedEntries.get(i));
                }
                // Removing rows shifts indices, so the focus row is looked up again.
                findFocusIndex();
                // update ui
                selectedEntries.clear();
                adapter.notifyDataSetChanged();
                updateSelectState();
            }

            @Override
            protected List<CleanItemInfo> doInBackground(Void... params) {
                // Deletes each path on a worker thread. The list rows are already gone at this
                // point.
                for (int i = 0; i < selected.size(); i++) {
                    FileUtils.delete(selected.get(i).pkgName);
                }
                return selected;
            }

            @Override
            protected void onPostExecute(List<CleanItemInfo> deleted) {
                onDeleteFinished(deleted);
            }

            protected void onDeleteFinished(List<CleanItemInfo> deleted) {
                // Hides the select header and clean button if the deletion emptied the folder.
                updateEmptyState();
            }
        }.execute();
    }

    private void updateEmptyState() {
        if (entries.isEmpty()) {
            selectGroup.setVisibility(View.GONE);
            cleanButton.setVisibility(View.GONE);
        } else {
            selectGroup.setVisibility(View.VISIBLE);
            cleanButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateCleanButton() {
        // The clean button is enabled only while something is selected.
        cleanButton.setEnabled(!selectedEntries.isEmpty());
    }

    /**
     * actionCode holds the outcome of the selection dialog: "1" confirm, "2" cancel, "4" dismiss,
     * and "3" as set in onResult. deletedFlag turns "1" after a confirmed delete.
     */
    private String actionCode = "3";
    private String selectAllCode = "";
    private String deletedFlag = "";

    /**
     * Mode 0 asks to select one item and mode 1 asks to select every entry. The dialog is built
     * once. Each later call only retargets the shared listener.
     */
    private void showSelectDialog(int mode, CleanItemInfo item) {
        if (mode == 0) {
            selectMode = "1";
        } else {
            selectMode = "2";
        }

        if (bigFileDialog == null) {

            bigFileDialog = new BigFileDialog(this, true);
            bigFileDialog.setHeight((int) getResources().getDimension(R.dimen.dialog_common_large_height));
            bigFileDialog.setTitleText(Html.fromHtml(getString(R.string.filecategory_bigfile_title_select_text_one)));
            bigFileDialog.setSecondaryTitle(R.string.filecategory_bigfile_title_select_text_two);
            bigFileDialog.setCheckText(R.string.filecategory_bigfile_title_select_text_check);
            bigFileDialog.setCallback(new DialogHost.DialogCallback() {
                @Override
                public void onResult(boolean confirmed) {
                    // Reads the checkbox whenever the dialog reports a result, so a ticked box
                    // lets every later pick skip the dialog.
                    selectAllFlag = bigFileDialog.isCheckBoxChecked();
                    if (selectAllFlag) {
                        selectAllCode = "1";
                    } else {
                        selectAllCode = "0";
                    }
                    actionCode = "3";
                }
            });
            dialogCallback = new SelectDialogCallback();
        }

        dialogCallback.mode = mode;
        dialogCallback.item = item;
        bigFileDialog.setActionListener(dialogCallback);
        bigFileDialog.show();
    }

    final class SelectDialogCallback implements DialogHost.ActionListener {
        public int mode = 0;
        public CleanItemInfo item = null;

        /**
         * Mode 0 adds one item, and mode 1 replaces the selection with all current entries.
         */
        @Override
        public void onConfirm() {
            if (mode == 0 && item != null) {
                selectedEntries.add(item);
            } else if (mode == 1) {
                selectedEntries.clear();
                selectedEntries.addAll(entries);
            }
            updateSelectState();

            actionCode = "1";
        }

        @Override
        public void onCancel() {
            actionCode = "2";
        }

        @Override
        public void onDismiss() {
            actionCode = "4";
        }
    }

    /**
     * Rows with isIncluded() false come before included rows. Ties are ordered by lowercase name
     * using Locale.US so the order does not depend on the device locale. Null or empty names
     * compare as "" and sort first.
     */
    private Comparator<CleanItemInfo> sortComparator = new Comparator<CleanItemInfo>() {
        @Override
        public int compare(CleanItemInfo item1, CleanItemInfo item2) {
            boolean b1 = item1.isIncluded();
            boolean b2 = item2.isIncluded();
            if (b1 != b2) {
                return b1 ? 1 : -1;
            }
            String s1 = firstNonEmpty(item1.name, "").toLowerCase(Locale.US);
            String s2 = firstNonEmpty(item2.name, "").toLowerCase(Locale.US);
            return s1.compareTo(s2);
        }
    };

    final class FileListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Positions past the end, such as the footer row, yield null instead of throwing.
         */
        public CleanItemInfo getEntry(int position) {
            return position < getCount() ? entries.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.filebrowser_extend_file_item, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // The last data row gets the background with rounded bottom corners, and every other
            // row gets the plain one.
            if (position == entries.size() - 1) {
                holder.itemBackground.setBackgroundResource(R.drawable.common_list_item_round_rect_bottom_selector);
            } else {
                holder.itemBackground.setBackgroundResource(R.drawable.common_list_item_white_selector);
            }

            CleanItemInfo item = getEntry(position);

            holder.titleView.setText(item.name);
            holder.timeView.setText(item.label);
            if (item.isIncluded()) {
                setSizeVisibility(holder, View.VISIBLE);
                FileSizeFormatter.FormattedSize fs = FileSizeFormatter.formatSize(item.size);
                holder.sizeView.setText(fs.value);
                holder.unitView.setText(fs.unit.label);
                // Images and videos get thumbnails. Any ImageLoader2 load bound to this recycled
                // icon is cancelled before ImageLoader3 loads the new one, with the generic file
                // icon as the default.
                if (item.getFileKey() == FileCategory.IMAGE
                        || item.getFileKey() == FileCategory.VIDEO) {
                    ImageLoader2.getInstance().cancel(holder.icon);
                    ImageLoader3.ImageLoadRequest req = new ImageLoader3.ImageLoadRequest(item.pkgName, holder.icon);
                    req.setDefaultImageRes(R.drawable.filebrowser_file);
                    req.setMediaType(typeCode(item.getFileKey()));
                    req.setMode(1);
                    ImageLoader3.getInstance(FileBrowserExtendActivity.this).load(req);
                } else {
                    holder.icon.setImageResource(R.drawable.filebrowser_file);
                }
            } else {
                setSizeVisibility(holder, View.GONE);
                holder.icon.setImageResource(R.drawable.filebrowser_dir);
            }

            // The checkbox is set in both branches because the row view may be recycled from an
            // item with the opposite state.
            if (selectedEntries.contains(item)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // The position stored in the tag lets the one shared listener find the row's entry.
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(checkClickListener);

            convertView.setBackgroundResource(R.drawable.filebroswer_list_item_selector);
            applyTextColors(holder, position);
            return convertView;
        }

        /**
         * Media type code for ImageLoader3: VIDEO is 1, MUSIC is 2, and IMAGE and any other
         * category are 0.
         */
        private int typeCode(FileCategory type)
        {
            int code;
            switch (type)
            {
                case MUSIC:
                    code = 2;
                    break;
                case VIDEO:
                    code = 1;
                    break;
                case IMAGE:
                default:
                    code = 0;
                    break;
            }
            return code;
        }

        /**
         * Unchecking always takes effect at once. Checking goes through the single-item dialog
         * until selectAllFlag is set.
         */
        private View.OnClickListener checkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                CleanItemInfo item = entries.get(index);
                if (selectedEntries.contains(item)) {
                    selectedEntries.remove(item);
                    updateSelectState();
                } else {
                    if (selectAllFlag) {
                        selectedEntries.add(item);
                        updateSelectState();
                    } else {
                        showSelectDialog(0, item);
                    }
                }
            }
        };

        /**
         * Colours change only in focus mode. Both branches set every colour because recycled rows
         * may still carry the focus highlight.
         */
        private void applyTextColors(ItemViewHolder holder, int position) {
            if (mode == MODE_FOCUS_FILE) {
                Resources r = getResources();
                if (position == focusIndex) {
                    holder.titleView.setTextColor(r.getColor(R.color.common_dialog_green));
                    holder.timeView.setTextColor(r.getColor(R.color.common_dialog_green));
                    holder.sizeView.setTextColor(r.getColor(R.color.common_dialog_green));
                    holder.unitView.setTextColor(r.getColor(R.color.common_dialog_green));
                } else {
                    holder.titleView.setTextColor(r.getColor(R.color.common_item_name));
                    holder.timeView.setTextColor(r.getColor(R.color.common_item_info));
                    holder.sizeView.setTextColor(r.getColor(R.color.common_item_name));
                    holder.unitView.setTextColor(r.getColor(R.color.common_fire_unit));
                }
            }
        }

        private void setSizeVisibility(ItemViewHolder holder, int visibility) {
            holder.sizeView.setVisibility(visibility);
            holder.unitView.setVisibility(visibility);
        }
    }

    /**
     * Keeps the child views of one inflated row so getView avoids repeated lookups. The checkbox
     * images are set once, when the row is created.
     */
    final class ItemViewHolder {

        public View itemBackground;
        public ImageView icon;
        public TextView titleView;
        public TextView timeView;
        public TextView sizeView;
        public TextView unitView;
        public ItemCheckBox checkBox;
        public View maskView;

        ItemViewHolder(View convertView) {
            itemBackground = convertView.findViewById(R.id.file_browser_extend_file_item_bg);
            icon = (ImageView) convertView.findViewById(R.id.file_browser_extend_file_item_icon);
            titleView = convertView.findViewById(R.id.file_browser_extend_file_item_title);
            timeView = convertView.findViewById(R.id.file_browser_extend_file_item_time);
            sizeView = convertView.findViewById(R.id.file_browser_extend_file_item_size);
            unitView = convertView.findViewById(R.id.file_browser_extend_file_item_unit);
            checkBox = (ItemCheckBox) convertView.findViewById(R.id.file_browser_extend_file_item_checkbox);
            checkBox.setImageResources(R.drawable.common_select_empty, R.drawable.common_select_all);
            maskView= convertView.findViewById(R.id.file_browser_extend_file_item_mask);
        }
    }
}
