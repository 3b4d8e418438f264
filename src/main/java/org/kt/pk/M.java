package org.kt.pk;

import android.content.Context;
import android.content.Intent;

import org.tk.floatball.KR;

public class M extends KR {
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
}
