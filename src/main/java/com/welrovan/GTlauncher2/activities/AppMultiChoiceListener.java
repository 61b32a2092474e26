/*
 * Connects the list's multi-choice action mode to the checked flags on the AppEntry objects in
 * activity.groups. Creating the mode puts the checked count in the title and the remaining vacant
 * count in the subtitle, and shows the header and empty views. Each check change looks up the
 * entry through the adapter's group and child mapping, toggles its flag, updates the title and
 * enables or greys out the cancel and add buttons. Destroying the mode clears every flag and hides
 * both views again. The code relies on vacantCount, totalCount and the list's checked count kept
 * by AddAppActivity.
 */
package com.welrovan.GTlauncher2.activities;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.model.AppEntry;

import java.util.ArrayList;

final class AppMultiChoiceListener implements
        AbsListView.MultiChoiceModeListener {
    final AddAppActivity activity;
    /**
     * The three labels are resource strings loaded once in the constructor and appended after the
     * numbers in the title and subtitle.
     */
    String hintLabel;
    String checkedLabel;
    String remainingLabel;

    AppMultiChoiceListener(AddAppActivity addAppActivity) {
        this.activity = addAppActivity;
        Resources resources = activity
                .getResources();
        this.checkedLabel = resources.getString(R.string.app_checked);
        this.remainingLabel = resources.getString(R.string.app_remaining);
        this.hintLabel = resources.getString(R.string.app_hint);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // No menu item is handled. The click is still reported as consumed.
        switch (item.getItemId()) {
        default:
            break;
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        int checkedCount = activity.listView
                .getCheckedItemCount();
        // With 3 rows checked, the title reads "3", two spaces, then checkedLabel.
        mode.setTitle(new StringBuilder(String.valueOf(checkedCount)).append(
                "  ").append(this.checkedLabel).toString());
        // With vacantCount 5 and 2 checked, the subtitle is "3", one space, then remainingLabel.
        // Later updates use two spaces.
        mode.setSubtitle(new StringBuilder(
                String.valueOf(activity.vacantCount
                        - checkedCount)).append(" ")
                .append(this.remainingLabel).toString());
        activity.headerView
                .setVisibility(View.VISIBLE);
        activity.emptyView
                .setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Leaving the mode clears the checked flag on every entry in all groups, so no selection
        // carries over.
        int groupCount = 0;
        while (groupCount < activity.groups
                .size()) {
            int childCount = 0;
            while (childCount < ((ArrayList<AppEntry>) activity.groups
                    .get(groupCount)).size()) {
                ((ArrayList<AppEntry>) activity.groups
                        .get(groupCount)).get(childCount)
                        .setChecked(false);
                childCount++;
            }
            groupCount++;
        }
        // Redraws the rows so that the cleared flags show before the header and empty views are
        // hidden.
        activity.adapter.notifyDataSetChanged();
        activity.headerView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void onItemCheckedStateChanged(ActionMode mode, int position,
            long id, boolean checked) {
        // Turns the flat list position into a group index and a child index inside that group.
        int groupId = activity.adapter
                .getGroupForPosition(position);
        int childId = activity.adapter
                .getChildPosition(position);
        // A position that does not map to an existing entry in groups is ignored completely, with
        // no title, subtitle or button update.
        if (groupId >= 0
                && groupId <= (activity.groups
                        .size() - 1)
                && childId >= 0
                && childId <= (((ArrayList<AppEntry>) activity.groups
                        .get(groupId)).size() - 1)) {
            // The checked flag is toggled, not set from checked, so it relies on staying in step
            // with the list's check state.
            if (((ArrayList<AppEntry>) activity.groups.get(groupId))
                    .get(childId).isChecked()) {
                ((ArrayList<AppEntry>) activity.groups.get(groupId))
                        .get(childId).setChecked(false);
            } else {
                ((ArrayList<AppEntry>) activity.groups.get(groupId))
                        .get(childId).setChecked(true);
            }
            activity.adapter.notifyDataSetChanged();
            int checkedCount = activity.listView
                    .getCheckedItemCount();
            mode.setTitle(new StringBuilder(String.valueOf(checkedCount))
                    .append("  ").append(this.checkedLabel).toString());
            // Cancel is enabled only for 1 to vacantCount checked rows. With vacantCount 4 and 5
            // checked, it turns grey and the subtitle shows the hint.
            if (checkedCount <= 0
                    || checkedCount > activity.vacantCount) {
                activity.cancelButton
                        .setClickable(false);
                activity.cancelButton
                        .setTextColor(Color.GRAY);
                mode.setSubtitle(this.hintLabel);
            } else {
                activity.cancelButton
                        .setClickable(true);
                activity.cancelButton
                        .setTextColor(Color.WHITE);
                mode.setSubtitle(new StringBuilder(
                        String.valueOf(activity.vacantCount
                                - checkedCount))
                        .append("  ").append(this.remainingLabel).toString());
            }
            // Add needs at least 2 checked rows and no more than totalCount. With a single checked
            // row it stays grey and unclickable.
            if (checkedCount <= 1
                    || checkedCount > activity.totalCount) {
                activity.addButton
                        .setClickable(false);
                activity.addButton
                        .setTextColor(Color.GRAY);
            } else {
                activity.addButton
                        .setClickable(true);
                activity.addButton
                        .setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that nothing in the mode was changed here.
        return false;
    }

}
