/*
 * App widget host that gives every hosted widget a CustomAppWidgetHostView.
 */
package com.welrovan.GTlauncher2;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

public final class CustomAppWidgetHost extends AppWidgetHost {

	public CustomAppWidgetHost(Context context) {
		// 1024 is passed as the AppWidgetHost host id.
		super(context, 1024);
	}

	@Override
	protected AppWidgetHostView onCreateView(Context context, int appWidgetId,
			AppWidgetProviderInfo appWidget) {
		return new CustomAppWidgetHostView(context);
	}

	@Override
	public void stopListening() {
		super.stopListening();
		// clearViews discards the host's cached widget views once updates have stopped, so none
		// are kept past that point.
		clearViews();
	}

}
