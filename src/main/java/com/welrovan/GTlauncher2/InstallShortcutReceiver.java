/*
 * Handles this launcher's own install-shortcut broadcast by placing the shortcut on the first
 * desktop screen with a free cell. onReceive tries the current screen first, then every other
 * screen in index order, and shows an out-of-space toast if none succeeds. installOnScreen
 * rebuilds an occupancy grid for one screen from the saved workspace items, looks for a free 1x1
 * cell, and asks the model to add the shortcut there. The found cell is passed through the
 * vacantCell field, which findVacantCell fills and the add call reads at once.
 */
package com.welrovan.GTlauncher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.welrovan.GTlauncher2.data.LauncherPrefs;

import java.util.ArrayList;

public class InstallShortcutReceiver extends BroadcastReceiver {
	private final int[] vacantCell = new int[2];

	@Override
	public void onReceive(Context context, Intent data) {
		// Most senders give no data; those that do name their package as package:NAME.
		Log.d("Geek4IT", "packageNane...."+(data.getData() == null ? null : data.getDataString().substring(8))); 
		
		// Only this exact action is handled; any other broadcast is just logged.
		if ("com.welrovan.GTlauncher2.action.INSTALL_SHORTCUT".equals(data.getAction())){
			int screen = Launcher.getScreen();
			
            boolean installed = installOnScreen(context, data, screen);
            if (!installed) {
                // Screen n is skipped when it is the current one, already tried above; success on
                // any screen stops the search.
                for (int n = 0; n < LauncherPrefs.getScreenCount(context); n++) {
                    if (n == screen) {
                        continue;
                    }
                    installed = installOnScreen(context, data, n);
                    if (installed) {
                        break;
                    }
                }
            }
            if (!installed) {
                Toast.makeText(context, context.getString(R.string.out_of_space), Toast.LENGTH_SHORT).show();
            }
		}
	}
	
	private boolean installOnScreen(Context context, Intent data, int screen) {
        final String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        final int[] gridSize = new int[2];
        
        gridSize[0] = LauncherModel.getCellCountX();
        gridSize[1] = LauncherModel.getCellCountY();
        // Indexed as occupied[x][y], matching the column-then-row order findVacantCell is given.
        boolean[][] occupied = new boolean[gridSize[0]][gridSize[1]];
        ArrayList<ItemInfo> items  = LauncherModel.loadWorkspaceItems(context);
        
        ItemInfo item;
        int cellX, cellY, spanX, spanY;
        for (int i = 0; i< items.size() ; i++){
        	 item = items.get(i);
        	 if (item.container == ItemInfo.CONTAINER_DESKTOP && item.screen == screen){
        		 cellX = item.cellX;
        		 cellY = item.cellY;
        		 spanX = item.spanX;
                 spanY = item.spanY;
                 
                 // Spans are clipped to the grid: in a 4-wide grid an item at cellX 3 with spanX 2
                 // marks only column 3.
                 for (int x = cellX; x < cellX + spanX && x < gridSize[0]; x++) {
                     for (int y = cellY; y < cellY + spanY && y < gridSize[1]; y++) {
                         occupied[x][y] = true;
                     }
                 }
        	 }
        }
        
        
        
        if (CellLayout.findVacantCell(vacantCell, 1, 1,
        		gridSize[0], gridSize[1], occupied)) {
            Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            // A missing shortcut intent reports failure, so the caller moves on to the next
            // screen.
            if (intent == null) {
            	return false;
            }

            if (intent.getAction() == null) {
                intent.setAction("android.intent.action.VIEW");
            }

            // Without the extra, duplicates are allowed; the duplicate check runs only when the
            // sender passes false.
            boolean duplicate = data.getBooleanExtra("duplicate", true);
            if (!duplicate && LauncherModel.shortcutExists(context, name, intent)) {
                Toast.makeText(context, context.getString(R.string.shortcut_duplicate, name),
                        Toast.LENGTH_SHORT).show();
                // Returning true for a refused duplicate stops the screen search and suppresses
                // the out-of-space toast.
                return true;
            }
            final LauncherApplication app = (LauncherApplication) context.getApplicationContext();
            app.getModel().addShortcut(context, data, screen, vacantCell[0], vacantCell[1]);

            Toast.makeText(context, context.getString(R.string.shortcut_installed, name),
                    Toast.LENGTH_SHORT).show();

            return true;
        }

        return false;
    }
}
