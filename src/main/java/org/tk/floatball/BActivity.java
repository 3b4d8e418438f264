/*
 * Activity that shows source 0's app list and keeps itself in a static field while it is resumed.
 */
package org.tk.floatball;

import android.app.Activity;
import android.os.Bundle;

/** Screen A1: the app list of source 0, opened by the ball. */
public class BActivity extends Activity {
    /**
     * Static, so it outlives the instance; onPause clears it.
     */
    private static Activity top;

    /** This screen while it is resumed on top, else null. */
    public static Activity getTop() {
        return top;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts at creation, and the layout shows a loading text until results arrive.
        this.setContentView(new AppLoader(this, 0).load());
    }

    @Override
    protected void onResume() {
        super.onResume();
        top = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Compares with this, so a newer screen resumed before this one pauses is not cleared.
        if (top == this) {
            top = null;
        }
    }
}
