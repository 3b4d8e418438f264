package org.kt.pk;

import android.os.Bundle;

import org.tk.floatball.BActivity;

public class A1 extends BActivity {
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	 }

}
