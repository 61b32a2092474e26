/*
 * Lets the user pick a gesture target from three swipeable pages: fixed gesture actions,
 * launchable apps and shortcut providers. Three tab labels and a sliding indicator switch between
 * the pages. The first and third lists are filled in onCreate, while the app list waits for a
 * background loader and is bound through bindAppList. Every list tap goes to onItemClick, which
 * packs the chosen item's names into the "test" extra and finishes. One gesture row first opens
 * PageSelectActivity and passes its "changeData" answer on through onActivityResult.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.adapter.AppListAdapter;
import com.welrovan.GTlauncher2.adapter.ShortcutAdapter;
import com.welrovan.GTlauncher2.adapter.AppViewHolder;
import com.welrovan.GTlauncher2.adapter.SimpleAppAdapter;
import com.welrovan.GTlauncher2.data.AppItem;
import com.welrovan.GTlauncher2.data.LauncherRefs;
import com.welrovan.GTlauncher2.model.AppEntry;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GestureSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Holds the three inflated page views in pager order: 0 has the gesture list, 1 the app list
     * and 2 the shortcut list. Other code finds those lists by these indexes.
     */
    List pageViews;
    private List gestureItems;
    private ListView gestureList;
    private SimpleAppAdapter gestureAdapter;
    ImageView indicatorImage;// tab页下的标记imageview
    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;
    int pageOffset = 0;// 动画图片偏移量
    int currentPage = 0;
    /** width of the tab indicator bitmap */
    int iconWidth;

    // launchable apps for the second page
    ArrayList appInfos;

    private ListView shortcutList;
    private List shortcutInfos;
    ViewPager pager;// 页卡，用来实现左右移动
    Handler handler;
    AppListAdapter appAdapter;
    private ShortcutAdapter shortcutAdapter;
    ListView appList;

    private AppViewHolder selectedHolder = null;

    public GestureSelectActivity() {
        super();
        gestureItems = new ArrayList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903069); 

      //在Actionbar 添加一个图标和标题
        ActionBar actionBar = getActionBar();
        LayoutInflater mInflater = getLayoutInflater();
        // This view replaces the standard title, because only DISPLAY_SHOW_CUSTOM is set. Its
        // tabText and tabIcon are then filled by resource id.
        View customView = mInflater.inflate(2130903040, null);
        //设置自定义的View
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(customView);
        ((TextView)customView.findViewById(R.id.tabText)).setText(2131427485);
        ((ImageView)customView.findViewById(R.id.tabIcon)).setImageResource(2130837651);
            
        // gesture actions shown on the first page
        int[] gestureString = new int[]{2131427607,
        		2131427476,
        		2131427477,
        		2131427478,
        		2131427480,
        		2131427481,
        		2131427482,
        		2131427483,
        		2131427484,
        		2131427485};
        // Runs parallel to gestureString: entry i of each array forms one row. The loop uses the
        // label array's length, so a shorter icon array throws ArrayIndexOutOfBoundsException. The
        // second through tenth entries reuse the title and icon ids of GTBehaviorActivity's rows 1
        // to 9.
        int[] gestureIcon = new int[]{2131230735,
        		2130837617,
        		2130837630,
        		2130837616,
        		2130837615,
        		2130837619,
        		2130837629,
        		2130837628,
        		2130837631,
        		2130837552
        };
        
        // The order here becomes the order of the first page's rows and of the positions
        // onItemClick receives for that list.
        for( int i =0;i<gestureString.length;++i )
        {
            AppItem app = new AppItem();

            app.setLabel(getString(gestureString[i]));
            app.setIcon(getResources().getDrawable(gestureIcon[i]));
            gestureItems.add(app);
        }      
        
        
        
        // 获取位图的宽度
        indicatorImage = (ImageView) findViewById(R.id.cursor);// 动画图片
        Bitmap currentBitmap = BitmapFactory.decodeResource(this.getResources(), 2130837504);
        iconWidth = currentBitmap.getWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);// 获取屏幕当前分辨率
        int displayWidth = metrics.widthPixels;
        // Centres the indicator under the first of three equal tabs. For a 1080-pixel display and
        // a 60-pixel bitmap: 1080 / 3 = 360, minus 60 gives 300, halved gives 150 pixels. Integer
        // division drops remainders, and a bitmap wider than a third of the screen gives a
        // negative offset.
        pageOffset = (displayWidth / 3 - iconWidth) / 2;// 计算偏移量

        Matrix matrix = new Matrix();
        matrix.postTranslate(pageOffset, 0);
        indicatorImage.setImageMatrix(matrix);
        tabFirst = (TextView) findViewById(R.id.tab_first);
        tabSecond = (TextView) findViewById(R.id.tab_second);
        tabThird =  (TextView) findViewById(R.id.tab_third);
        
        // 页卡切换
        tabFirst.setOnClickListener(new GestureTabClickListener(this, 0));
        // Like the first tab's listener, each one gets the page index its label stands for, which
        // matches the order pages are added to pageViews.
        tabSecond.setOnClickListener(new GestureTabClickListener(this, 1));
        tabThird.setOnClickListener(new GestureTabClickListener(this, 2));

        // 将要分页显示的View装入数组中
        pager = (ViewPager) findViewById(R.id.vPager);// 用于绑定adapter
        pageViews = new ArrayList();
        LayoutInflater mLi = getLayoutInflater();
        // Added in page order, because the pager adapter and the list lookups below go by index.
        pageViews.add(mLi.inflate(2130903076, null));
        pageViews.add(mLi.inflate(2130903049, null));
        pageViews.add(mLi.inflate(2130903098, null));

        pager.setAdapter(new GesturePagerAdapter(this, pageViews));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new GesturePageChangeListener(this));
        // Page 1 stays empty until bindAppList runs with appInfos already set. The loader posts
        // to handler when it is done, so handler comes first.
        handler = new GestureSelectHandler(this);
        // The loader runs off the main thread, so the shortcut and gesture lists below are set up
        // while apps are still being queried.
        new Thread(new GestureGroupLoader(this)).start();
      
        // shortcut list on the third page
        Intent shortcuts = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        shortcutInfos = getPackageManager().queryIntentActivities(shortcuts, 0);//不要修改参数
        shortcutList = (ListView) ((View) pageViews.get(2)).findViewById(R.id.list);
        shortcutAdapter = new ShortcutAdapter(this, shortcutInfos);
        shortcutList.setAdapter(shortcutAdapter);
        // All three lists share this activity as listener. onItemClick tells them apart by the
        // type of the row label's tag and, for one case, by the parent's id.
        shortcutList.setOnItemClickListener(this);
        
         gestureList = (ListView) ((View) pageViews.get(0)).findViewById(R.id.mylv);
         gestureAdapter = new SimpleAppAdapter(this,gestureItems);
         gestureList.setAdapter(gestureAdapter);
         gestureList.setOnItemClickListener(this);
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

    // fills the second page with the loaded apps once they are available
    static void bindAppList(GestureSelectActivity activity) {
        // While appInfos is still null this returns without binding, so it has to be called again
        // once appInfos is set.
        if (activity.appInfos != null) {
            activity.appList = (ListView) ((View) activity.pageViews.get(1)).findViewById(R.id.homeactivitytab);
            activity.appAdapter = new AppListAdapter(activity, activity.appInfos);
            activity.appList.setAdapter(activity.appAdapter);
            activity.appList.setOnItemClickListener(activity);
        }
    }

    /**
     * Builds one AppEntry per CATEGORY_LAUNCHER activity, sorted by display label, so an app with
     * several launcher activities appears several times. Entries start unchecked. If the package
     * lookup fails, setPackageInfo is skipped but the entry is still added.
     */
    final ArrayList loadLaunchableApps() {

        ArrayList appItems = new ArrayList();
        final PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> rawApps = packageManager.queryIntentActivities(intent, 0);
        Collections.sort(rawApps, new ResolveInfo.DisplayNameComparator(packageManager));
        for (int i = 0; i < rawApps.size(); i++) {
            AppEntry appEntry = new AppEntry();
            appEntry.setTitle(rawApps.get(i).loadLabel(packageManager).toString());
            appEntry.setPackageName(rawApps.get(i).activityInfo.packageName);
            appEntry.setChecked(false);
            try {
                // GET_ACTIVITIES asks for the package's activities to be included. onItemClick
                // later reads applicationInfo.className from this PackageInfo.
                appEntry.setPackageInfo(packageManager.getPackageInfo(rawApps.get(i).activityInfo.packageName,
                        PackageManager.GET_ACTIVITIES));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appItems.add(appEntry);
        }
      
        return appItems;

    }

    // handle selected activity/app/shortcut/ info
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Expects every adapter to tag its row view with an AppViewHolder whose label carries the
        // item object as its own tag.
        selectedHolder = (AppViewHolder) view.getTag();
        Object current = selectedHolder.label.getTag();
        
        ArrayList<String> result=new ArrayList<String>();
        // The result is name, package and class for an ApplicationInfo or AppEntry, and the single
        // string for a String tag. Any other tag leaves the list empty but still returns
        // RESULT_OK.
        if(current instanceof ApplicationInfo) {
            String appName=selectedHolder.label.getText().toString();
            String packageName=((ApplicationInfo) current).packageName;
            String clsName =((ApplicationInfo) current).className;
            result.add(appName);
            result.add(packageName);
            result.add(clsName);
        }else if(current instanceof AppEntry){
        	String appName =((AppEntry)current).getTitle();
        	String packageName =((AppEntry)current).getPackageName();
        	String clsName =((AppEntry)current).getPackageInfo().applicationInfo.className;
        	result.add(appName);
            result.add(packageName);
            result.add(clsName);
        }else if(current instanceof String) {
            result.add((String)current);
        }
        Intent intent =  new Intent();
        intent.putExtra("test", result);
         // Set before the branch, so if PageSelectActivity returns without RESULT_OK, this answer
         // is what the caller receives.
         setResult(RESULT_OK,intent);
         // Only the gesture list's sixth row asks for a page first. Request code 9 is not checked
         // when the answer comes back.
         if(position == 5 && parent.getId() == R.id.mylv)
             startActivityForResult(new Intent(LauncherRefs.launcher, PageSelectActivity.class), 9);
         else{
              finish();//返回到上一个页面时会调用上一个页面的 onActivityResult(…)函数 ；
         }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode){
        super.startActivityForResult(intent, requestCode);
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // Expects data with extras whenever RESULT_OK comes back, since getExtras() is used
            // without a check.
            String desPage = data.getExtras().getString("changeData");
            Intent result = new Intent();
            result.putExtra("changeData",desPage);
            setResult(RESULT_OK,result);
        }
        finish();
    }
    
    
}
