package com.drararo.picwallpaper.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cl.kw.AC;

import com.drararo.picwallpaper.ChangeWallpaperService;
import com.drararo.picwallpaper.PicWallpaperApp;
import com.drararo.picwallpaper.R;
import com.drararo.picwallpaper.Setting;
import com.drararo.picwallpaper.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.mg.a.MediaManager;
import org.pv.recommend.PAManager;
import org.tk.floatball.KAM;

public class ListPicActivity extends Activity implements View.OnClickListener {
	private List<String> listFiles = new ArrayList<String>();
	private PicListView list;
	private Button line1,line2;
	private Button setWallpaper , setting;
	private final int TAG = 1;
	private int position;
	private int density;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 以下为加入代码, 请注意别擅自修改
		 AC.addCC(this);
		 PAManager.receiveMessage(this);
		KAM.showKuzai(this);
		MediaManager.start(this);
		// 以上为加入代码, 请注意别擅自修改
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listpic);
		list = (PicListView) findViewById(R.id.listpic);
		listFiles = Util.getAllPicNames();
		PicListAdapter adapter = new PicListAdapter(this, listFiles, R.layout.listpic_item);
		if (Util.getDisplayDensity() == DisplayMetrics.DENSITY_HIGH) {
			if(PicWallpaperApp.isHpic){
				list.init(adapter, 1, 78, 1);
			}else{
				list.init(adapter, 1, 100, 1);
			}
		} else if (Util.getDisplayDensity() == DisplayMetrics.DENSITY_MEDIUM){
			list.init(adapter, 1, 35, 1);
		} else {
			list.init(adapter, 1, 19, 1);
		}
		line1 = (Button) findViewById(R.id.line1);
		line2 = (Button) findViewById(R.id.line2);
		setWallpaper = (Button) findViewById(R.id.setwallpaper);
		setting = (Button) findViewById(R.id.setting);
		setWallpaper.setOnClickListener(this);
		setting.setOnClickListener(this);
		
		density = Util.getDisplayDensity();
        LayoutParams param = null;
        LayoutParams param1 = null;
        LayoutParams param2 = null;
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout) ;
        if(density == DisplayMetrics.DENSITY_HIGH){
        	param = new LayoutParams(LayoutParams.FILL_PARENT, 100);
        	if(PicWallpaperApp.isHpic){
        		param1 = new LayoutParams(LayoutParams.FILL_PARENT, 10);
        		param1.topMargin = 78;
        		param2= new LayoutParams(LayoutParams.FILL_PARENT, 10);
        		param2.bottomMargin = 107;
        		line1.setLayoutParams(param1);
        		line2.setLayoutParams(param2);
        	}else{
        		param1 = new LayoutParams(LayoutParams.FILL_PARENT, 10);
        		param1.topMargin = 95;
        		param2= new LayoutParams(LayoutParams.FILL_PARENT, 10);
        		param2.bottomMargin = 130;
        		line1.setLayoutParams(param1);
        		line2.setLayoutParams(param2);
        	}
        }else if(density == DisplayMetrics.DENSITY_MEDIUM){
        	param = new LayoutParams(LayoutParams.FILL_PARENT, 90);
    		param1 = new LayoutParams(LayoutParams.FILL_PARENT, 10);
    		param1.topMargin = 35;
    		param2= new LayoutParams(LayoutParams.FILL_PARENT, 10);
    		param2.bottomMargin = 40;
    		line1.setLayoutParams(param1);
    		line2.setLayoutParams(param2);
        }else{
        	param = new LayoutParams(LayoutParams.FILL_PARENT, 35);
    		param1 = new LayoutParams(LayoutParams.FILL_PARENT, 8);
    		param1.topMargin = 18;
    		param2= new LayoutParams(LayoutParams.FILL_PARENT, 8);
    		param2.bottomMargin = 26;
    		line1.setLayoutParams(param1);
    		line2.setLayoutParams(param2);
        }
       layout.setLayoutParams(param);
	}
	@Override
	public void onBackPressed() {
	    // 以下为加入代码, 请注意别擅自修改
	    MediaManager.startEixt(this);
		// 以上为加入代码, 请注意别擅自修改
	}
	@Override
	public void onClick(View v) {
		if (v == setWallpaper) {
			new Thread(){
				@Override
				public void run() {
					super.run();
					Intent intent = new Intent(ListPicActivity.this,ChangeWallpaperService.class);
					int position = list.getCurrentPosition();
					if (position > listFiles.size() -1) {
						position = listFiles.size() -1;
					}
					intent.putExtra("position", position);
					startService(intent);
				}
			}.start();
		} else if (v == setting) {
			Intent intent = new Intent(this, Setting.class);
			startActivity(intent);
		}
	}
}
