/*
 * Backs a page-editing grid for the workspace. Each entry of pages is a CellHolder for one
 * workspace page, and one trailing slot becomes the add-page tile. Each row shows a scaled-down
 * drawing of its page with buttons to delete it or make it default. The buttons' listeners edit
 * pages and the workspace together, then call notifyDataSetChanged. movePage reorders both in step
 * and finds the default screen index again. Rows are inflated fresh on every getView call, which
 * also overwrites the shared button and preview fields.
 */
package com.welrovan.GTlauncher2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrovan.GTlauncher2.CellLayout;
import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.Workspace;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.model.CellHolder;

import java.util.ArrayList;

public final class PageEditAdapter extends BaseAdapter {
    Context context;
    ImageView defaultButton;
    private int paddingX = 10;
    private int paddingY = 10;
    ArrayList pages;
    Workspace workspace;
    private RelativeLayout.LayoutParams pageParams;
    private ImageView addButton;
    private boolean moved = false;
    private boolean addEnabled = true;
    private float previewWidth = -1.0f;
    private float previewHeight = -1.0f;
    private float scale;
    private int screenHeight = 0;
    private int screenWidth = 0;
    private RelativeLayout pageContainer;
    private ImageView preview;
    private ImageView removeButton;
    /**
     * Destination of the last move; while moved is set and adding is disabled, the row at this
     * position is drawn invisible.
     */
    private int dragTarget;

    public PageEditAdapter(Context context, Workspace workspace, ArrayList pages) {
        scale = 0.28f;
        this.context = context;
        this.workspace = workspace;
        this.pages = pages;
        // The trailing entry is the "add page" slot
        this.pages.add(new CellHolder(this.pages.size(), new CellLayout(context)));
        // Both sizes start at 0, so the constructor always takes them from AppConfig.
        if (screenWidth == 0 || screenHeight == 0) {
            screenHeight = (int) AppConfig.screenHeight;
            screenWidth = (int) AppConfig.screenWidth;
        }
        int innerHeight = screenHeight - (paddingY * 2);
        // For example, a 720 by 1280 screen gives previews of (720 - 20) * 0.28 = 196 by (1280 -
        // 20) * 0.28 = 352.8, which becomes 352 when the bitmap is made.
        previewWidth = ((float) (screenWidth - (paddingX * 2))) * scale;
        previewHeight = ((float) innerHeight) * scale;
        // Each page cell is a third of the screen wide and a third of seven eighths of its height;
        // for example, 720 by 1280 gives 240 by 373.
        pageParams = new RelativeLayout.LayoutParams(screenWidth / 3, (screenHeight - (screenHeight / 8)) / 3);
    }

    @Override
    public final int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final void movePage(int from, int to) {
        if (from >= 0 && to >= 0 && to < pages.size() && from < pages.size()) {
            dragTarget = to;
            CellHolder cellHolder = (CellHolder) getItem(from);
            // The holder is inserted before the old copy is removed, with offsets that allow for
            // the shift the insert causes. For example, moving 0 to 2 in A,B,C,D adds A at index 3
            // and then removes index 0, giving B,C,A,D. Moving 3 to 1 adds D at index 1 and then
            // removes index 4, giving A,D,B,C.
            if (from < to) {
                pages.add(to + 1, cellHolder);
                pages.remove(from);
            } else {
                pages.add(to, cellHolder);
                pages.remove(from + 1);
            }
            workspace.movePage(from, to);
            // The default page may have shifted, so its new index is found again, skipping the
            // trailing add slot.
            for (int i = 0; i < pages.size() - 1; i++) {
                if (((CellHolder) pages.get(i)).isDefaultPage()) {
                    workspace.setDefaultScreen(i);
                }
            }
            moved = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Bitmap bitmap = null;
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.barcode_viewfinder, null);
        pageContainer = (RelativeLayout) relativeLayout.findViewById(R.id.viewfinder_content);
        pageContainer.setLayoutParams(pageParams);
        preview = (ImageView) relativeLayout.findViewById(R.id.viewfinder_mask);
        defaultButton = (ImageView) relativeLayout.findViewById(R.id.defaultview);
        removeButton = (ImageView) relativeLayout.findViewById(R.id.deleteview);
        addButton = (ImageView) relativeLayout.findViewById(R.id.addview);
        if (position < pages.size() - 1) {
            CellLayout layout = ((CellHolder) pages.get(position)).getLayout();
            try {
                bitmap = Bitmap.createBitmap((int) previewWidth, (int) previewHeight, Bitmap.Config.ARGB_4444);
            } catch (Exception | OutOfMemoryError ex) {
                Log.d("screenedit", "screenedit" + ex);
            }
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(scale, scale);
                layout.dispatchDraw(canvas);
            }
            if (bitmap != null) {
                preview.setImageBitmap(bitmap);
            }
            // With three or fewer entries, counting the add slot, pages cannot be deleted, so the
            // button is hidden.
            if (getCount() <= 3) {
                removeButton.setVisibility(View.GONE);
            } else {
                removeButton.setOnClickListener(new DeletePageListener(this, position));
            }
            defaultButton.setOnClickListener(new DefaultPageListener(this, position));
            if (((CellHolder) pages.get(position)).isDefaultPage()) {
                defaultButton.setImageResource(R.drawable.defaultscreen_on);
            } else {
                defaultButton.setImageResource(R.drawable.defaultscreen_off);
            }
        } else if (position == Workspace.MAX_PAGES) {
            relativeLayout.setVisibility(View.GONE);
        } else if (!addEnabled) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            bitmap = Bitmap.createBitmap((int) previewWidth, (int) previewHeight, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                preview.setImageBitmap(bitmap);
            }
            defaultButton.setVisibility(View.INVISIBLE);
            removeButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new AddPageListener(this));
        }
        if (moved && position == dragTarget && !addEnabled) {
            relativeLayout.setVisibility(View.INVISIBLE);
        }
        return relativeLayout;
    }

    public final void setAddEnabled(boolean enabled) {
        addEnabled = enabled;
    }
}
