/*
 * Shows a ten-row list of titles and icons and answers the caller with the row the user picks,
 * instead of opening anything itself. buildItems sets the row order and onListItemClick maps each
 * position to an outcome, so the two must stay in step. Most rows put a component of this app into
 * the shared resultIntent, return it through setResult and finish. Row 5 sends a broadcast
 * instead. Pause and resume are reported to the Umeng analytics agent.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.welrovan.GTlauncher2.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTBehaviorActivity extends ListActivity{
    private List items;
    /**
     * Created once in the constructor and reused by every click branch, which set only a component
     * or an action on it before the activity finishes.
     */
    Intent resultIntent;
    
    public GTBehaviorActivity(){
        resultIntent = new Intent();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        items = buildItems();
        // Each map's "title" value goes to index_title and its "img" value to index_img. Because
        // "img" holds an Integer, SimpleAdapter treats it as a drawable resource id and sets that
        // as the image.
        SimpleAdapter simpleAdapter =  new SimpleAdapter(
                this, buildItems(),
                2130903070,
                new String[] { "title", "img"},
                new int[] { R.id.index_title, R.id.index_img });
        setListAdapter(simpleAdapter);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    /**
     * Builds the rows in display order, each a map of a resource string under "title" and a
     * drawable id under "img". A map's index is the position onListItemClick switches on, so
     * inserting or reordering entries here changes the outcome of every later row.
     */
    private List buildItems(){
         List list = new ArrayList();
   		 Map map = new HashMap();
   		 map.put("title", getString(2131427475));
   		 map.put("img", 2130837590);
   		 list.add(map);
   		 map = new HashMap();
   		 map.put("title", getString(2131427476));
   		 map.put("img", 2130837617);
   		 list.add(map);
   		 map = new HashMap();
   		 map.put("title", getString(2131427477));
   		 map.put("img", 2130837630);
   		 list.add(map);    		 
   		 map = new HashMap();
   		 map.put("title", getString(2131427478));
   		 map.put("img", 2130837616);
   		 list.add(map);
   		 map = new HashMap();
   		 map.put("title", getString(2131427480));
   		 map.put("img", 2130837615);
   		 list.add(map);
   		 map = new HashMap();
   		 map.put("title", getString(2131427481));
   		 map.put("img", 2130837619);
   		 list.add(map);
   		 map = new HashMap();
   		 map.put("title", getString(2131427482));
   		 map.put("img", 2130837629);
   		 list.add(map);
   		 map = new HashMap();
   		 map.put("title", getString(2131427483));
   		 map.put("img", 2130837628);
   		 list.add(map);
   		 map = new HashMap();
   		 map.put("title", getString(2131427484));
   		 map.put("img", 2130837631);
   		 list.add(map);
   		 map = new HashMap();
   		 map.put("title", getString(2131427485));
   		 map.put("img", 2130837552);
   		 list.add(map);
   		 return list;
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	ComponentName comp; 	
        // Positions 0 to 9 match the maps from buildItems in order. Any other position matches no
        // case and leaves the activity open with nothing set.
        switch (position) {
        case 0:
            // The caller gets RESULT_OK and an Intent naming AppDrawerActivity in this package.
            // Every case except 5 repeats this component, setResult and finish pattern.
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.activities.AppDrawerActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
            break;
        case 1:
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.activities.ShowPreviewActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
            break;
        case 2:
        	//通知开关
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.activities.OpenOrCloseNotifyActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
            break;
        case 3:
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.activities.OpenNotifyActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
            break;
        case 4:
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.activities.DefaultScreenActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
            break;
        case 5:
            // Row 5 sets no result. It turns the shared intent into a broadcast with a fixed
            // action and a text extra under "startActiviy". On finish the caller sees the
            // platform's default cancelled result.
            resultIntent.setAction("com.devsample.broadcast.action.MY_ACTION");
            resultIntent.putExtra("startActiviy","同志们辛苦啦！为人民服务");
            sendBroadcast(resultIntent);
            finish();
            break;
        case 6:        	
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.activities.ChangeTrayActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
            break;
        case 7:
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.activities.SearchActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
            break;           
        case 8:
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.activities.VoiceSearchActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
            break;
        case 9:        	
            comp = new ComponentName("com.welrovan.GTlauncher2", "com.welrovan.GTlauncher2.preferences.SettingsActivity");
            resultIntent.setComponent(comp);
            if(resultIntent != null)
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
