package org.kt.pk;

import android.os.Bundle;

import org.tk.floatball.KActivity;

public class A2 extends KActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
