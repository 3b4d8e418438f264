package org.pv.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenuPanel(this, (MenuConfig) getIntent().getSerializableExtra("config"), true);
    }

    public void showMenuView(MenuView menu) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, menu.gravity);
        params.setMargins(menu.offsetX, menu.offsetY, menu.offsetX, menu.offsetY);
        addContentView(menu, params);
    }
}
