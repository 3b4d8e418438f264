package org.renvibex.md;

import android.content.Context;
import android.content.Intent;

import org.mg.a.MR;

public class MyMR extends MR {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
	
}
