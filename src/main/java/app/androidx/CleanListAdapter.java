/*
 * Binds the results of a cleanup scan into a two-level expandable list and keeps selection state
 * and reported sizes in step with what the user taps. Groups are categories. Each group's item
 * list holds items, plus the sub-items of any expanded item, placed right after it. A checkbox
 * click goes through handleGroupClick, handleItemClick or toggleSubItem. These change the select
 * state, report a size to the shared event manager, redraw the list and then post the overall
 * result state. Residue entries that have file types, and unselected gallery-thumbnail files,
 * first go through a reusable dialog whose callback does the toggle later. Row clicks open info or
 * detail dialogs, which can start a file opener, a file browser or the system app-details screen.
 */
package app.androidx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.clean.activity.FileBrowserExtendActivity;
import com.alterel.booster.clean.scan.app.GroupSelectBox;
import com.alterel.booster.widget.ItemCheckBox;
import com.alterel.booster.widget.ProgressWheel;
import com.alterel.phone.memory.booster.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Terminology:
 * categories >> groups
 * apps >> items
 * other caches >> sub-items
 */
public final class CleanListAdapter extends ExpandableGroupAdapter<CleanGroup> {

    /**
     * The fragment whose activity supplies the context and dialogs; it also starts the app-details
     * settings screen so that it can receive the result.
     */
    private BaseLockFragment host;
    /**
     * The dialogs below are built once in initDialogs and reused for every click; each show path
     * sets its callback or listener again for the entry being shown.
     */
    private GalleryDialog galleryDialog;
    private InfoDialog infoDialog;
    private CleanEventManager reporter;
    private DetailDialog detailDialog;
    /**
     * Used for a single residue item, both from a group click with one pending residue and from an
     * item checkbox click.
     */
    private ResidueDialog confirmDialog;
    /**
     * Shown when several residue items need a decision: confirm walks through them one by one,
     * cancel selects the whole group.
     */
    private ResidueDialog nextDialog;
    /**
     * Shown once per residue item while the queue in showResidueQueue is being walked; it displays
     * the current position against the total.
     */
    private ResidueDialog residueDialog;
    /**
     * Package of the last app sent to the settings screen by showAppCacheDialog; it starts empty
     * until the user confirms that dialog.
     */
    private String pendingPackage = "";
    /**
     * Maps a sub-item warn level to its result template. Levels with no entry fall back to level 0
     * in showSubItemDetail; for example, a level of 5 makes get return 0, so the level-0 template
     * is used.
     */
    private SparseIntArray resultStringIds = new SparseIntArray() {{
        put(0, R.string.clean_subitem_detail_result_0);
        put(1, R.string.clean_subitem_detail_result_1);
        put(2, R.string.clean_subitem_detail_result_2);
        put(10, R.string.clean_subitem_detail_result_10);
    }};

    /**
     * Order matters: super keeps the list and activity, initDialogs needs the activity, and
     * ResidueState.init runs before any group view's progress callback calls ResidueState.of.
     */
    public CleanListAdapter(List<CleanGroup> children, BaseLockFragment host) {
        super(children, host.getActivity());
        this.host = host;
        this.reporter = CleanEventManager.getInstance();
        initDialogs(host.getActivity());
        ResidueState.init();
    }

    /**
     * Sets the fixed titles, messages and button labels. Only the gallery dialog's text is final
     * here; the residue and info dialogs get their item or text right before each show.
     */
    private void initDialogs(Activity activity) {
        confirmDialog = new ResidueDialog(activity, true);
        confirmDialog.setTitle(R.string.clean_dialog_title);
        confirmDialog.setFirstMessageRes(R.string.clean_dialog_message1);
        confirmDialog.setConfirmRes(R.string.common_select);
        confirmDialog.setCancelRes(R.string.common_cancel);

        nextDialog = new ResidueDialog(activity, true);
        nextDialog.setConfirmRes(R.string.clean_dialog_btn_next);
        nextDialog.setCancelRes(R.string.clean_dialog_btn_all);
        nextDialog.setFirstMessageRes(R.string.clean_dialog_message1);

        residueDialog = new ResidueDialog(activity, true);
        residueDialog.setConfirmRes(R.string.common_select);
        residueDialog.setCancelRes(R.string.common_cancel);
        residueDialog.setFirstMessageRes(R.string.clean_dialog_message1);

        galleryDialog = new GalleryDialog(activity, true);
        galleryDialog.setTitle(R.string.clean_dialog_title);
        galleryDialog.setTipsRes(R.string.clean_gallery_thumbnails_dialog_tips);
        galleryDialog.setConfirmRes(R.string.common_ok);
        galleryDialog.setCancelRes(R.string.common_cancel);

        infoDialog = new InfoDialog(activity, true);

        detailDialog = new DetailDialog(activity, true);
    }

    @Override
    public View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is stored under a tag keyed by the layout id, so a recycled view from a
        // different row layout yields null and a new view is inflated. This lets group, item and
        // sub-item rows share one ViewHolder class.
        ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag(R.layout.fragment_clean_main_list_group) : null;
        if (holder == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_clean_main_list_group, parent, false);
            holder.background = convertView.findViewById(R.id.clean_main_list_group_bg);
            holder.icon = (ImageView) convertView.findViewById(R.id.clean_main_list_group_icon);
            holder.title = (TextView) convertView.findViewById(R.id.clean_main_list_group_title);
            holder.progress = (ProgressWheel) convertView.findViewById(R.id.clean_main_list_group_progress);
            holder.checkBox = (GroupSelectBox) convertView.findViewById(R.id.clean_main_list_group_check);
            holder.sizeText = (TextView) convertView.findViewById(R.id.clean_main_list_group_size);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.clean_main_list_group_expend);
            holder.checkBox.setStateResources(R.drawable.common_select_empty, R.drawable.common_select_mult, R.drawable.common_select_all);
            convertView.setTag(R.layout.fragment_clean_main_list_group, holder);
        }
        // onExpanded is called on every bind while the group is expanded, not only when it first
        // opens.
        final CleanGroup group = getGroupItem(groupPosition);
        if (isExpanded) {
            group.onExpanded();
        }
        holder.icon.setImageResource(group.getCategory().getIconRes());
        holder.title.setText(group.getTitle());
        holder.sizeText.setText(FileSizeFormatter.formatSize(group.getTotalSize()).toString());
        holder.checkBox.setState(group.getSelectState());
        holder.expandIcon.setSelected(isExpanded);
        // The listener is set again on each bind so that it captures the group now bound to this
        // recycled view.
        holder.checkBox.setOnClickListener(v ->
            handleGroupClick(group)
        );
        // Default-checked groups drive their progress wheel to full, and the callback below fires
        // when it gets there.
        if (group.isDefaultChecked()) {
            holder.progress.setProgress(1.f);
            holder.progress.setSpinSpeed(1.5f);
        }
        // Once expanded, the spinner is stopped and hidden and the group checkbox appears;
        // big-file groups get no group checkbox here.
        if (group.isExpanded()) {
            holder.progress.stopSpinning();
            holder.progress.setVisibility(View.GONE);
            holder.checkBox.setVisibility(group.getCategory().equals(CleanCategory.BIG_FILE) ? View.GONE : View.VISIBLE);
        }
        // When the wheel reaches 1.0, one scan event is posted per category, except APK and
        // big-file. The reported flag on the category's ResidueState keeps later rebinds of the
        // same row from posting it again.
        holder.progress.setCallback(percent -> {
            if (percent == 1.f) {
                CleanCategory category = group.getCategory();
                if (category != CleanCategory.APK && category != CleanCategory.BIG_FILE) {
                    ResidueState state = ResidueState.of(category);
                    if (!state.isReported()) {
                        state.setReported(true);
                        reporter.postScanEvent(state);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Only residue groups can hold back the toggle; every other category toggles at once.
     */
    private void handleGroupClick(CleanGroup group) {
        boolean toggleGroupState = true;
        switch (group.getCategory()) {
            case RESIDUE:
                toggleGroupState = checkResidueGroup(group);
                break;
        }
        if (toggleGroupState) {
            applyGroupSelection(group);
        }
    }

    /**
     * Returns true when the caller should toggle the group now, and false when the decision moves
     * to a dialog whose callback calls applyGroupSelection or toggleItem later. Unselected items
     * with no file types are selected on the spot; the rest are queued for the dialog.
     */
    private boolean checkResidueGroup(CleanGroup group) {
        // if group is selected, cancel it
        if (group.isAllSelected()) return true;

        // collect the file types of the residues that need a decision
        Set<FileCategory> allRequiredResolution = new HashSet<>();

        // The group's list can also hold visible sub-items, so non-item entries are skipped and
        // only items are examined.
        List<CleanEntry> folders = group.getItems();
        ArrayList<CleanResidueBean> apps = new ArrayList<>();
        for (CleanEntry app : folders) {
            if (!app.isItem())
                continue;

            CleanResidueBean item = (CleanResidueBean) app;
            // skip items that are already selected
            if (item.isAllSelected()) continue;
            // determine residue fileTypes
            Set<FileCategory> paths = item.getFileTypes();
            // No file types means there is nothing to decide: the item's size is added to the
            // residue stat and the item is selected directly.
            if (paths.isEmpty()) {
                reporter.updateCleanSize(StatEvents.ResidueFileSize, item.getSize());
                item.setAllSelected(true);
                continue;
            }
            allRequiredResolution.addAll(paths);
            apps.add(item);
        }
        // Nothing needs a decision, so every unselected item was handled above and the caller
        // toggles the whole group.
        if (allRequiredResolution.isEmpty()) {
            return true;
        }

        // some items were selected directly, so the group is partly selected
        if (folders.size() != apps.size()) {
            group.setSelectState(GroupSelectBox.SelectState.MULT_SELECTED);
            notifyDataSetChanged();
        }
        // Refreshes the overall result state, since items may have been selected directly in the
        // loop above.
        updateSelectionState();

        // show resolution dialog
        // if only one, use confirm dialog
        // otherwise, use "next" dialog, and further rely on a "residue" dialog for more control
        if (apps.size() == 1) {
            // A single pending residue gets the confirm dialog; choosing select then toggles the
            // whole group.
            CleanResidueBean onlyResidue = apps.get(0);
            bindResidueDialog(confirmDialog, onlyResidue);
            confirmDialog.setDismissListener(new ResidueDialog.DismissListener() {
                @Override
                public void onDismissed(boolean isSelected) {
                    // do the actual 'select-and-resolve' in this callback
                    if (isSelected) applyGroupSelection(group);
                }
            });
        } else {
            // The list of pending residues is handed over before the dialog is shown, so the
            // dialog can present all of them at once.
            nextDialog.setItems(apps);
            nextDialog.showDialog();
            nextDialog.setButtonListener(new ResidueDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                    // currentIndex is a field shared with showResidueQueue, so it must be reset
                    // before each new walk or an earlier walk's position would carry over.
                    currentIndex = 0;
                    showResidueQueue(group, apps);
                }

                @Override
                public void onCancel() {
                    // do the actual 'select-and-resolve' in this callback
                    applyGroupSelection(group);
                }

                @Override
                public void onBack() {
                }
            });
        }
        // False keeps handleGroupClick from toggling now; the dialog callbacks do the selection
        // instead.
        return false;
    }

    /**
     * Position in the residue queue: reset to 0 when the queue starts and advanced by the residue
     * dialog's dismiss listener.
     */
    private int currentIndex = 0;

    /**
     * Shows the item at currentIndex. Each dismissal toggles that item if it was chosen, moves
     * forward and rebinds the same dialog until the queue ends. With three apps the counter reads
     * 1/3, 2/3 and 3/3; after the third dismissal the index becomes 3 and the walk stops.
     */
    private void showResidueQueue(final CleanGroup group, final ArrayList<CleanResidueBean> apps) {
        // queue should be > 0 at this point
        if (apps.isEmpty() || currentIndex >= apps.size())
            return;

        final CleanResidueBean residue = apps.get(currentIndex);
        residueDialog.setCountWithTotal(currentIndex + 1, apps.size());
        bindResidueDialog(residueDialog, residue);
        residueDialog.setDismissListener(new ResidueDialog.DismissListener() {
            @Override
            public void onDismissed(boolean isSelected) {
                // select (or not) current item (and its sub-items, if any)
                CleanResidueBean currentResidue = apps.get(currentIndex);
                // residue reference in parameter should be the same with
                // currentResidue in the runtime.
                if (isSelected) toggleItem(group, currentResidue);
                // The pre-increment moves to the next item before the bounds check, so the
                // listener returns without rebinding once the last item is done.
                if (++currentIndex >= apps.size()) return;
                residueDialog.setItem(apps.get(currentIndex));
                residueDialog.setCountWithTotal(currentIndex + 1, apps.size());
                bindResidueDialog(residueDialog, apps.get(currentIndex));
            }
        });
    }

    /**
     * The item is set before the dialog is shown, so it opens with the right content.
     */
    private void bindResidueDialog(ResidueDialog dialog, CleanResidueBean item) {
        dialog.setItem(item);
        dialog.showDialog();
    }

    /**
     * Flips the group state from its current value, then pushes the result to every item and the
     * all-selected flag to every sub-item. Unlike toggleItem, which adds a signed change, it
     * reports an absolute size: the group total when all are selected, otherwise 0.
     */
    private void applyGroupSelection(CleanGroup group) {
        group.toggleSelectState(group.getSelectState());
        List<CleanEntry> items = group.getItems();
        for (CleanEntry entry : items) {
            if (!entry.isItem())
                continue;
            CleanGroupBean item = (CleanGroupBean) entry;
            item.setSelectState(group.getSelectState());
            List<CleanSubItemBean> subItems = item.getChildren();
            for (CleanSubItemBean subItem : subItems) {
                subItem.setChecked(group.isAllSelected());
            }
        }
        notifyDataSetChanged();
        updateSelectionState();
        long size = group.isAllSelected() ? group.getTotalSize() : 0;
        reporter.setCleanSize(StatEvents.fromCategory(group.getCategory()), size);
    }

    /**
     * Stops at the first group that is not NONE_SELECTED and posts NONE only when no group has
     * anything selected. With zero groups it posts NONE.
     */
    private void updateSelectionState() {
        boolean nothingSelected = true;
        for (int i = 0; i < getGroupCount(); i++) {
            nothingSelected = getGroupItem(i).getSelectState().equals(GroupSelectBox.SelectState.NONE_SELECTED);
            if (!nothingSelected)
                break;
        }
        reporter.postResultEvent(nothingSelected ? NoteStatus.NONE : NoteStatus.NOT_NOTE);
    }

    /**
     * Dispatches on entry type. A sub-item also needs its parent item, which is found by name.
     */
    @Override
    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CleanGroup group = getGroupItem(groupPosition);
        CleanEntry entry = (CleanEntry) getChild(groupPosition, childPosition);
        switch (entry.getType()) {
            case ITEM:
                convertView = bindItemView(convertView, parent, group, (CleanGroupBean) entry);
                break;
            case SUB_ITEM:
                CleanSubItemBean subItem = (CleanSubItemBean) entry;
                CleanGroupBean item = findParentItem(group, subItem);
                convertView = bindSubItemView(convertView, parent, group, item, subItem);
                break;
        }
        return convertView;
    }

    /**
     * Returns the first item entry whose name equals the sub-item's name, or null if none matches;
     * showSubItemDetail then uses an empty parent title.
     */
    private CleanGroupBean findParentItem(CleanGroup group, CleanSubItemBean subEntry) {
        CleanGroupBean item = null;
        List<CleanEntry> entries = group.getItems();
        for (CleanEntry entry : entries) {
            if (entry.getName().equals(subEntry.getName()) && entry.isItem()) {
                item = (CleanGroupBean) entry;
                break;
            }
        }
        return item;
    }

    /**
     * Binds an item row. Listeners are set again on every bind and capture this item, its group
     * and the formatted size.
     */
    private View bindItemView(View convertView, ViewGroup parent, final CleanGroup group, final CleanGroupBean item) {
        ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag(R.layout.fragment_clean_main_list_item) : null;
        if (holder == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_clean_main_list_item, parent, false);
            holder.background = convertView.findViewById(R.id.clean_main_list_item_bg);
            holder.icon = (ImageView) convertView.findViewById(R.id.clean_main_list_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.clean_main_list_item_title);
            holder.checkBox = (GroupSelectBox) convertView.findViewById(R.id.clean_main_list_item_check);
            holder.checkBox.setStateResources(R.drawable.common_select_empty, R.drawable.common_select_mult, R.drawable.common_select_all);
            holder.sizeText = (TextView) convertView.findViewById(R.id.clean_main_list_item_size);
            holder.unitText = (TextView) convertView.findViewById(R.id.clean_main_list_item_unit);
            holder.foreground = convertView.findViewById(R.id.clean_main_list_item_foreground);
            convertView.setTag(R.layout.fragment_clean_main_list_item, holder);
        }
        // Residue items show the app name rather than the title; see displayName.
        holder.title.setText(displayName(item));
        final FileSizeFormatter.FormattedSize size = FileSizeFormatter.formatSize(item.getSize());
        holder.sizeText.setText(size.value);
        // Concatenating with an empty string turns the unit into text for setText.
        holder.unitText.setText("" + size.unit);
        holder.checkBox.setState(item.getSelectState());
        // System-cache items have no checkbox, so they can only be selected through their group.
        holder.checkBox.setVisibility(group.getCategory().equals(CleanCategory.SYS_CACHE) ? View.GONE : View.VISIBLE);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(group, item);
            }
        });
        // Memory items get an overlay: a half-transparent light tint (ARGB alpha 0x80) when
        // recommended, transparent otherwise. Other rows hide it, since the view may be recycled
        // from a memory row.
        if (item.getType2() == CleanCategory.MEMORY && item instanceof CleanMemoryBean) {
            holder.foreground.setVisibility(View.VISIBLE);
            CleanMemoryBean memoryBean = (CleanMemoryBean) item;
            holder.foreground.setBackgroundColor(memoryBean.isRecommended()
                    ? 0x80F6F6F6
                    : Color.TRANSPARENT);
        } else {
            holder.foreground.setVisibility(View.GONE);
        }

        // icon
        switch (item.getType2()) {
            case MEMORY:
                ImageLoader3.getInstance(context).cancel(holder.icon);
                ImageLoader2.getInstance().load(item.getPath(), holder.icon);
                break;
            case APP_CACHE:
                // System-cache items load their icon by path like memory items; other app-cache
                // items get the fixed cache icon.
                if (item instanceof SystemCacheItem) {
                    ImageLoader3.getInstance(context).cancel(holder.icon);
                    ImageLoader2.getInstance().load(item.getPath(), holder.icon);
                    break;
                }
                // for other types, first cancel pending load requests
                ImageLoader2.getInstance().cancel(holder.icon);
                ImageLoader3.getInstance(context).cancel(holder.icon);
                // and set default icon for them
                holder.icon.setImageResource(R.drawable.clean_item_sys_cache_icon);
                break;
            case APK:
                ImageLoader3.getInstance(context).cancel(holder.icon);
                ImageLoader2.getInstance().load(item.getPath(), holder.icon);
                break;
            // Big images, videos and music get a thumbnail request with the type icon as default
            // and a media rank; other big files show the type icon only.
            case BIG_FILE:
                FileCategory fileType = FileExtensions.typeOfFileName(item.getPath());
                switch (fileType) {
                    case IMAGE:
                    case VIDEO:
                    case MUSIC:
                        ImageLoader2.getInstance().cancel(holder.icon);
                        ImageLoader3.ImageLoadRequest request = new ImageLoader3.ImageLoadRequest(item.getPath(), holder.icon);
                        request.setDefaultImageRes(item.getType2().getItemIconRes());
                        request.setMediaType(mediaTypeRank(fileType));
                        request.setMode(1);
                        ImageLoader3.getInstance(context).load(request);
                        break;
                    default:
                        ImageLoader2.getInstance().cancel(holder.icon);
                        ImageLoader3.getInstance(context).cancel(holder.icon);
                        holder.icon.setImageResource(item.getType2().getItemIconRes());
                }
                break;
            default:
                // cancel pending load
                ImageLoader2.getInstance().cancel(holder.icon);
                ImageLoader3.getInstance(context).cancel(holder.icon);
                // set default icon
                holder.icon.setImageResource(item.getType2().getItemIconRes());
        }
        // siblings is the group's live item list; the click handler below changes it to expand or
        // collapse sub-items.
        final List<CleanEntry> siblings = group.getItems();
        final int index = siblings.indexOf(item);
        final int lastIndex = siblings.size() - 1;
        // 点击事件
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no children, a click opens the info dialog. Otherwise it toggles expansion
                // by inserting the sub-items right after the item or removing them. For example,
                // an item at index 2 with three sub-items puts them at 3, 4 and 5.
                if (item.getChildren().isEmpty()) {
                    showDeleteDialog(item, size);
                } else {
                    ArrayList<CleanSubItemBean> subItems = item.getChildren();
                    // The index is recomputed at click time because earlier expansions may have
                    // moved this item.
                    final int index = siblings.indexOf(item);
                    if (item.isVisible()) {
                        siblings.removeAll(subItems);
                    } else {
                        for (int i = 0; i < subItems.size(); i++) {
                            siblings.add(index + i + 1, subItems.get(i));
                        }
                    }
                    item.setVisible(!item.isVisible());
                    notifyDataSetChanged();
                }
            }
        });
        // 长按事件
        holder.background.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                switch (group.getCategory()) {
                    case APK:
                    case AD:
                    case TEMP:
                    case RESIDUE:
                    case BIG_FILE:
                    case SYS_CACHE:
                    case APP_CACHE:
                    case MEMORY:
                        showDeleteDialog(item, size);
                        break;
                }
                return true;
            }
        });
        return convertView;
    }

    /**
     * Unselected residue items with file types and unselected gallery-thumbnail files need
     * confirmation first. Every other click, including one that deselects, toggles at once.
     */
    private void handleItemClick(CleanGroup group, CleanGroupBean item) {
        boolean toggleItemState = true;
        switch (item.getType2()) {
            case RESIDUE:
                if (!item.isAllSelected()) {
                    CleanResidueBean residue = (CleanResidueBean) item;
                    if (!residue.getFileTypes().isEmpty()) {
                        toggleItemState = false;
                        // The select and cancel labels are restored before showing, since this
                        // dialog is shared with the group path.
                        confirmDialog.setConfirmRes(R.string.common_select);
                        confirmDialog.setCancelRes(R.string.common_cancel);
                        bindResidueDialog(confirmDialog, residue);
                        confirmDialog.setDismissListener(new ResidueDialog.DismissListener() {
                            @Override
                            public void onDismissed(boolean isSelected) {
                                // do the actual selection
                                if (isSelected) toggleItem(group, item);
                            }
                        });
                    }
                }
                break;
            case BIG_FILE:
                // Every big-file item is cast to CleanFileInfo to read its file flag; only gallery
                // thumbnails take the confirmation path.
                final CleanFileInfo fileItem = (CleanFileInfo) item;
                if (fileItem.getFileFlag().equals(CleanFileFlag.GALLERY_THUMBNAILS)) {
                    if (!fileItem.isAllSelected()) {
                        toggleItemState = false;
                        // The gallery dialog's callback toggles the item only when the user
                        // confirms; cancelling leaves it unselected.
                        galleryDialog.setCallback(new DialogHost.DialogCallback() {
                            @Override
                            public void onResult(boolean confirmed) {
                                if (confirmed) toggleItem(group, item);
                            }
                        });
                        galleryDialog.show();
                    }
                }
                break;
        }
        if (toggleItemState)
            toggleItem(group, item);
    }

    /**
     * Maps a file type to the rank passed to the thumbnail request: video 1, music 2 and anything
     * else, such as images, 0.
     */
    private int mediaTypeRank(FileCategory type) {
        switch (type) {
            case VIDEO:
                return 1;
            case MUSIC:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Flips the item, sets every sub-item to match, recalculates the group state and reports a
     * signed change. A 5 MB item being deselected reports -5 MB, so repeated toggles cancel out.
     */
    private void toggleItem(CleanGroup group, CleanGroupBean item) {
        item.toggleSelectState(item.getSelectState());
        List<CleanSubItemBean> subItems = item.getChildren();
        for (CleanSubItemBean subItem : subItems) {
            subItem.setChecked(item.isAllSelected());
        }
        // update select-state of category
        group.deselectAll();
        // update size
        long size = item.isAllSelected() ? item.getSize() : -item.getSize();
        reporter.updateCleanSize(StatEvents.fromCategory(group.getCategory()), size);
        notifyDataSetChanged();
        // update main progress ring state
        updateSelectionState();
    }

    /**
     * Does nothing while a delete is running or for memory items. It fills and shows the info
     * dialog, and its callback then opens the file or folder.
     */
    private void showDeleteDialog(CleanGroupBean bean, FileSizeFormatter.FormattedSize size) {
        if (reporter.getState().equals(ScanDeleteState.DELETE_ING))
            return;
        if (bean.getType2() == CleanCategory.MEMORY)
            return;
        String desc = bean.getPath();
        // Each excluded path string is removed wherever it occurs, shortening the path shown to
        // the user.
        for (String substitution : ExcludedPaths.getAll(context)) {
            desc = desc.replace(substitution, "");
        }
        infoDialog.setTitleText(displayName(bean));
        infoDialog.setSizeText(context.getResources().getString(R.string.clean_dialog_message_size) + " : " + size.toDisplayString());
        // Residue and ad beans are cast to CleanCountable to show folder and file counts. Other
        // types show no count, and their title is removed from the path text.
        if (bean.getType2() == CleanCategory.RESIDUE || bean.getType2() == CleanCategory.AD) {
            CleanCountable countable = (CleanCountable) bean;
            int fileCount = countable.getFileCount();
            int folderCount = countable.getFolderCount();
            String desContain = context.getResources().getString(R.string.clean_dialog_message_contain);
            String desFolder = context.getResources().getString(R.string.clean_dialog_message_folder);
            String desFile = context.getResources().getString(R.string.clean_dialog_message_file);
            String dialogMsg2 = desContain + " : " + folderCount + " " + desFolder + " , " + fileCount + " " + desFile + "";
            infoDialog.setContainText(dialogMsg2);
        } else {
            infoDialog.setContainText(null);
            desc = desc.replace(bean.getTitle(), "");
        }
        // System-cache entries show no path line.
        if (bean.getType2() == CleanCategory.SYS_CACHE) {
            infoDialog.setPathText(null);
        } else {
            String desPath = context.getResources().getString(R.string.clean_dialog_message_path);
            String dialogMsg3 = desPath + " : " + desc;
            infoDialog.setPathText(dialogMsg3);
        }
        // The dialog is shown first, and the confirm label is then chosen by whether the path is
        // an existing regular file and what category its name has.
        infoDialog.show();
        final File file = new File(bean.getPath());
        final boolean isFile = file.exists() && file.isFile();
        final FileCategory category = FileExtensions.typeOfFileName(bean.getPath());
        if (isFile) {
            switch (category) {
                case IMAGE:
                case DOCUMENT:
                case APK:
                case COMPRESSION:
                    infoDialog.setConfirmRes(R.string.clean_dialog_file_yes_btn);
                    break;
                case VIDEO:
                case MUSIC:
                    infoDialog.setConfirmRes(R.string.clean_dialog_media_yes_btn);
                    break;
                default:
                    infoDialog.setConfirmRes(R.string.clean_dialog_folder_yes_btn);
                    break;
            }
        } else {
            // For paths that are not existing files, system-cache entries get the app-cache label
            // and everything else the folder label.
            if (bean.getType2() == CleanCategory.SYS_CACHE) {
                infoDialog.setConfirmRes(R.string.clean_dialog_app_cache_yes_btn);
            } else
                infoDialog.setConfirmRes(R.string.clean_dialog_folder_yes_btn);
        }
        // On confirm, a file of known category goes to FileOpener, falling back to the browser
        // focused on the file if that returns false. OTHER files go straight to the browser, and
        // folders open the browser over all of the bean's paths.
        infoDialog.setCallback(new DialogHost.DialogCallback() {
            @Override
            public void onResult(boolean confirmed) {
                if (!confirmed)
                    return;
                if (isFile && !category.equals(FileCategory.OTHER)) {
                    if (!FileOpener.open(context, category, bean.getPath())) {
                        FileBrowserExtendActivity.startWithFocusFile(context, bean.getTitle(), bean.getPath(), -1);
                    }
                } else if (isFile) {
                    FileBrowserExtendActivity.startWithFocusFile(context, bean.getTitle(), bean.getPath(), -1);
                } else {
                    List<String> paths = bean.getPaths();
                    String[] pathArray = paths.toArray(new String[paths.size()]);
                    FileBrowserExtendActivity.startWithDirs(context, bean.getTitle(), -1, pathArray);
                }
            }
        });
    }

    /**
     * Residue beans are cast to CleanResidueBean to use the app name; other beans use their title.
     */
    private String displayName(CleanGroupBean bean) {
        String name = "";
        if (bean.getType2().equals(CleanCategory.RESIDUE))
            name = ((CleanResidueBean) bean).getAppName();
        else
            name = bean.getTitle();
        return name;
    }

    /**
     * Lets the host read which package was last sent to the settings screen, for example when
     * handling its result.
     */
    public String getPendingPackage() {
        return pendingPackage;
    }

    public void setPendingPackage(String pendingPackage) {
        this.pendingPackage = pendingPackage;
    }

    /**
     * Binds a sub-item row. It reuses the ViewHolder through the sub-item layout's tag and sets
     * the checkbox and click listeners again on each bind.
     */
    private View bindSubItemView(View convertView, ViewGroup parent,
                                 final CleanGroup group,
                                 final CleanGroupBean root, final CleanSubItemBean sub) {
        ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag(R.layout.fragment_clean_main_list_sub_item) : null;
        if (holder == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_clean_main_list_sub_item, parent, false);
            holder.background = convertView.findViewById(R.id.clean_main_list_sub_item_bg);
            holder.icon = (ImageView) convertView.findViewById(R.id.clean_main_list_sub_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.clean_main_list_sub_item_title);
            holder.itemCheckBox = (ItemCheckBox) convertView.findViewById(R.id.clean_main_list_sub_item_check);
            holder.itemCheckBox.setImageResources(R.drawable.common_select_empty, R.drawable.common_select_all);
            holder.sizeText = (TextView) convertView.findViewById(R.id.clean_main_list_sub_item_size);
            holder.unitText = (TextView) convertView.findViewById(R.id.clean_main_list_sub_item_unit);
            convertView.setTag(R.layout.fragment_clean_main_list_sub_item, holder);
        }
        List<CleanEntry> siblings = group.getItems();
        // 最后一个holder的背景样式不太一样
        boolean isLastItem = siblings.indexOf(sub) == siblings.size() - 1;
        int backgroundResId = isLastItem ? R.drawable.common_list_item_round_rect_bottom_selector : R.drawable.common_list_item_white_selector;
        holder.background.setBackgroundResource(backgroundResId);
        // The checkbox images are set again on every bind, not only when the view is inflated.
        holder.itemCheckBox.setImageResources(R.drawable.common_select_empty, R.drawable.common_select_all);
        holder.itemCheckBox.setChecked(sub.isChecked());
        holder.itemCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSubItem(group, sub);
            }
        });
        // System-app sub-items hide the checkbox and load their icon by key; other sub-items show
        // the checkbox and a fixed dustbin icon.
        if (sub.isSys()) {
            holder.itemCheckBox.setVisibility(View.GONE);
            CleanSysAppBean bean = (CleanSysAppBean) sub;
            // load app icon
            ImageLoader3.getInstance(context).cancel(holder.icon);
            ImageLoader2.getInstance().load(bean.getKey(), holder.icon);
        } else {
            holder.itemCheckBox.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().cancel(holder.icon);
            ImageLoader3.getInstance(context).cancel(holder.icon);
            holder.icon.setImageResource(R.drawable.clean_main_subitem_dustbin);
        }
        holder.title.setText(sub.getTitle());
        FileSizeFormatter.FormattedSize size = FileSizeFormatter.formatSize(sub.getSize());
        holder.sizeText.setText(size.value);
        holder.unitText.setText("" + size.unit);

        // 设置点击事件
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App-cache sub-items open the detail dialog with their parent item; system-app
                // sub-items open the app-cache dialog.
                if (sub instanceof CleanSubAppCacheBean)
                    showSubItemDetail(root, (CleanSubAppCacheBean) sub);
                else if (sub instanceof CleanSysAppBean) {
                    showAppCacheDialog((CleanSysAppBean) sub);
                }
            }
        });
        return convertView;
    }

    /**
     * Flips the sub-item, recalculates the group state and reports a signed change, the same as
     * toggleItem does for items.
     */
    private void toggleSubItem(CleanGroup group, CleanSubItemBean sub) {
        sub.setChecked(!sub.isChecked());
        group.selectAll();
        // update size
        long size = sub.isChecked() ? sub.getSize() : -sub.getSize();
        reporter.updateCleanSize(StatEvents.fromCategory(group.getCategory()), size);
        notifyDataSetChanged();
        // update main progress ring state
        updateSelectionState();
    }

    /**
     * Builds the description: it uses the sub-item's own text, or else a template filled with its
     * title and its parent's title, and then wraps that in the template for its warn level.
     */
    private void showSubItemDetail(final CleanGroupBean root, CleanSubAppCacheBean item) {
        detailDialog.setTitleText(item.getTitle());
        String desc = item.getDesc();
        if (TextUtils.isEmpty(desc)) {
            String desPath = root != null ? root.getTitle() : "";
            desc = Html.fromHtml(String.format(
                    context.getString(R.string.clean_subitem_detail_connect),
                    item.getTitle(), desPath)).toString();
        }
        // A missing level returns 0 from the SparseIntArray, and that is replaced by the level-0
        // template.
        int resId = resultStringIds.get(item.getWarnLevel());
        if (resId == 0) resId = resultStringIds.get(0);
        String descString = desc + context.getString(R.string.common_comma);
        Spanned spanned;
        // At level 10 or above, the description is first placed in the warning prefix template and
        // the result then goes into the level template; below 10 it goes into the level template
        // directly.
        if (item.getWarnLevel() >= 10) {
            String warn = String.format(context.getString(R.string.clean_subitem_detail_warn_desc_pre), descString);
            spanned = Html.fromHtml(String.format(context.getString(resId), warn));
        } else {
            spanned = Html.fromHtml(String.format(context.getString(resId), descString));
        }
        detailDialog.setDescription(spanned);
        detailDialog.setSizeText(context.getResources().getString(R.string.clean_dialog_message_size) + " : " + FileSizeFormatter.formatSize(item.getSize()).toDisplayString());
        final int fileCount = item.getFileCount();
        int folderCount = item.getFolderCount();
        String desContain = context.getResources().getString(R.string.clean_dialog_message_contain);
        String desFolder = context.getResources().getString(R.string.clean_dialog_message_folder);
        String desFile = context.getResources().getString(R.string.clean_dialog_message_file);
        String dialogMsg2 = desContain + " : " + folderCount + " " + desFolder + " , " + fileCount + " " + desFile + "";
        detailDialog.setContainText(dialogMsg2);
        // Counts as a single file only with exactly one file and no folders; one file and one
        // folder, for example, is treated as a folder.
        final boolean isFile = fileCount == 1 && folderCount == 0;
        detailDialog.setConfirmRes(isFile ? R.string.clean_dialog_file_yes_btn : R.string.clean_dialog_folder_yes_btn);
        detailDialog.setCallback(new DialogHost.DialogCallback() {
            @Override
            public void onResult(boolean confirmed) {
                if (!confirmed)
                    return;
                if (isFile) {
                    FileBrowserExtendActivity.startWithFocusFile(context, item.getSummary(context), item.getPath(), -1);
                } else {
                    // Folder entries open the browser on the folder path derived from the item's
                    // path.
                    FileBrowserExtendActivity.startWithDirs(context, item.getSummary(context), -1, new String[]{FileUtils.toFolderPath(item.getPath())});
                }
            }
        });
        // Only shown if not already visible, so a repeated click just updates its content.
        if (!detailDialog.isShowing()) {
            detailDialog.show();
        }
    }

    /**
     * The confirm action opens the system app-details screen for the app's package. It stores the
     * key in pendingPackage in the same expression and uses request code 898, so the host can
     * match the result.
     */
    private void showAppCacheDialog(final CleanSysAppBean app) {
        infoDialog.setTitleText(app.getTitle());
        infoDialog.setSizeText(context.getResources().getString(R.string.clean_dialog_message_size) + " : " + FileSizeFormatter.formatSize(app.getSize()).toDisplayString());
        infoDialog.setContainText(null);
        infoDialog.setPathText(null);
        infoDialog.setConfirmRes(R.string.clean_dialog_app_cache_yes_btn);
        infoDialog.setCallback(new DialogHost.DialogCallback() {
            @Override
            public void onResult(boolean confirmed) {
                if (!confirmed)
                    return;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", pendingPackage = app.getKey(), null));
                host.startActivityForResult(intent, 898);
            }
        });
        if (!infoDialog.isShowing()) {
            infoDialog.show();
        }
    }

    /**
     * One holder class serves all three row layouts. Fields a layout does not use stay null:
     * progress and expandIcon belong to group rows, foreground to item rows and itemCheckBox to
     * sub-item rows.
     */
    final class ViewHolder {
        private View background;
        private ImageView icon;
        private TextView title;
        private ProgressWheel progress;
        private TextView sizeText;
        private TextView unitText;
        private ImageView expandIcon;
        private GroupSelectBox checkBox;
        private ItemCheckBox itemCheckBox;
        private View foreground;
    }
}
