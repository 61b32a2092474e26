/*
 * Runnable whose only effect is asking the add-folder activity to hide its letter popup.
 */
package com.welrovan.GTlauncher2.activities;

final class AddFolderRefreshTask implements Runnable
{
    final AddFolderActivity activity;
    
    AddFolderRefreshTask(final AddFolderActivity activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        activity.hideLetterPopup();
    }
}
