/*
 * Floating ball shown in a TYPE_PHONE window as a horizontal row of left label, icon and right
 * label. There is one instance per mode. Mode 1 shows a fixed icon near the top right; mode 0
 * shows time-of-day animation frames, follows clock broadcasts and starts at the left, three
 * quarters down. onTouchEvent drives the rest: a press swaps the icon and shows the controllers,
 * moves drag the window and test the drop targets, and a release snaps or resets the icon, fires a
 * click for short drags and handles a drop. getInstance must create the ball, since the
 * constructor reads the static fields it sets.
 */
package org.tk.floatball;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import org.tk.floatball.download.DownloadManager;
import org.tk.floatball.util.ImageResources;
import org.tk.floatball.util.Logger;

public class FloatBall extends LinearLayout {
    int pendingStep;
    /**
     * Time-of-day slot 1..10 from mapHourToSlot, filled by startTimeTracking. showHourIcon turns
     * it into frame 31..40.
     */
    int hourSlot;
    private ClickCallback clickCallback;
    /**
     * Mode values compared with the mode field: 1 is the main ball and 0 the secondary one.
     * getInstance puts any mode other than 1 into the secondary singleton, but the constructor
     * only runs mode-specific set-up for 0 and 1.
     */
    private static int modeMain = 1;
    static WindowManager windowManager = null;
    int screenWidth = 0;
    int screenHeight = 0;
    WindowManager.LayoutParams layoutParams = null;
    TextView labelRight;
    TextView labelLeft;
    ImageView iconView;
    private long lastTouchTime;
    private boolean clickPending;
    /**
     * Vertical gap between raw screen Y and the window's own coordinates, used so rawY can be
     * compared with window positions. A value of -1 means it must be measured again on the next
     * touch event.
     */
    private int touchOffset;
    /**
     * Last touch point with touchOffset removed from Y. dockToEdge and snapToEdge overwrite rawX
     * with an edge position.
     */
    float rawX;
    private float rawY;
    boolean animating;
    int animationState;
    int dayOfWeek;
    boolean snapped;
    /**
     * Time of the last accepted click; clicks within 300 ms of it are dropped. Zero means no click
     * has happened yet.
     */
    private long lastClickTime;
    static Context appContext;
    Runnable positionCheckRunnable;
    /**
     * Set on the first event inside a drop target so the vibration fires once per entry. It is
     * cleared when the finger leaves the target or lifts.
     */
    private boolean vibrated;
    private static int modeSecondary = 0;
    /**
     * Static, so both balls share it. The 50 px default is replaced with dp(30) by every
     * constructor.
     */
    private static int edgeThreshold = 50;
    /**
     * Touch position inside the view at press time, kept so the window moves with the finger at
     * the same relative spot.
     */
    private float offsetX;
    private float offsetY;
    Animation fadeAnimation;
    Handler handler;
    private BroadcastReceiver timeChangeReceiver;
    /**
     * Press point, used on move and release to tell a tap from a drag.
     */
    private float downRawX;
    private float downRawY;
    private static FloatBall primaryInstance;
    private static FloatBall secondaryInstance;
    private int mode;
    /**
     * These defaults hold until setIconFrames measures an animation. onTouchRelease and
     * PositionCheckTask use them to centre the icon.
     */
    int iconWidth;
    int iconHeight;

    /**
     * Must be reached through getInstance. The child views are built with the static appContext,
     * and the display size comes from the static windowManager; getInstance sets both. The window
     * is added to the WindowManager near the end, so the ball is attached once this returns.
     */
    public FloatBall(Context context, int mode) {
        super(context);
        this.screenWidth = 0;
        this.animationState = 0;
        this.dayOfWeek = 1;
        this.touchOffset = -1;
        this.lastTouchTime = System.currentTimeMillis();
        this.clickPending = true;
        this.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.positionCheckRunnable = new PositionCheckTask(this);
        this.timeChangeReceiver = new TimeChangeReceiver(this);
        this.snapped = true;
        this.lastClickTime = 0L;
        this.vibrated = false;
        this.handler = new Handler();
        this.iconWidth = 73;
        this.iconHeight = 100;
        this.setOrientation(HORIZONTAL);
        this.labelLeft = new TextView(this.appContext);
        this.labelLeft.setText("");
        this.labelLeft.setTextColor(-12025076);
        this.addView(this.labelLeft);
        this.iconView = new ImageView(this.appContext);
        this.addView(this.iconView);
        this.labelRight = new TextView(this.appContext);
        this.labelRight.setText("");
        this.labelRight.setTextColor(-12025076);
        this.addView(this.labelRight);
        edgeThreshold = UiUtils.dp(this.appContext, 30);
        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
        this.mode = mode;
        this.layoutParams = new WindowManager.LayoutParams();
        // Mode 1 starts with drawable 22, the same index showIdleIcon uses. Mode 0 starts time
        // tracking, which also replaces handler with a BallHandler.
        if(mode == modeMain) {
            this.iconView.setImageDrawable(ImageResources.getDrawable(this.appContext, 22));
        } else if(mode == modeSecondary) {
            this.startTimeTracking();
        }
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE keeps key input with the app below. FLAG_NOT_TOUCH_MODAL passes
        // touches outside the ball to the windows behind it.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // The main ball starts with x equal to the display width and y at a ninth of the height;
        // on a 1080x1920 display that is (1080, 213). The secondary ball starts at x 0 and y =
        // 1920 / 4 * 3 = 1440, with the division done first.
        if(mode == modeMain) {
            this.layoutParams.x = width;
            this.layoutParams.y = height / 9;
        } else if(mode == modeSecondary) {
            this.layoutParams.x = 0;
            this.layoutParams.y = height / 4 * 3;
            DownloadManager.init(this.appContext);
            String networkType = NetworkUtil.getNetworkType(this.appContext);
            // DelayedCheckTask is posted only on these three network types, ten seconds later. It
            // goes to the BallHandler that startTimeTracking set above.
            if("wifi".equalsIgnoreCase(networkType) || "3gnet".equalsIgnoreCase(networkType) || "ctnet".equalsIgnoreCase(networkType)) {
                this.handler.postDelayed(new DelayedCheckTask(this), 10000L);
            }
        }

        // The window follows the size of the icon and labels.
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        FloatController.getInstance(this.appContext, 1);
        FloatController.getInstance(this.appContext, 2);
        windowManager.addView(this, this.layoutParams);
        // DAY_OF_WEEK gives 1..7. showIcon later turns it into frame 11..17.
        this.dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Every call overwrites the static appContext and windowManager, even when it returns an
     * existing ball. Mode 1 gives the primary singleton, and any other mode gives the secondary
     * one.
     */
    public static FloatBall getInstance(Context context, int mode) {
        appContext = context;
        windowManager = (WindowManager)appContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if(mode == modeMain) {
            if(primaryInstance == null) {
                primaryInstance = new FloatBall(context, mode);
            }

            return primaryInstance;
        } else {
            if(secondaryInstance == null) {
                secondaryInstance = new FloatBall(context, mode);
            }

            return secondaryInstance;
        }
    }

    /**
     * On press, shows the trash controller (type 2) when trash is enabled. Otherwise, for the
     * secondary ball with RAM clearing not switched off, it shows the type 1 controller. While
     * FloatController.hintShown is set, it also shows a hint toast at most once per 1500 ms, timed
     * with lastTouchTime.
     */
    private void onTouchDown(FloatController controller) {
        if(UiUtils.isTrashEnabled(this.appContext)) {
            FloatController.getInstance(this.appContext, 2).show();
        } else if(!KAM.getInstance().getCloseClearRAM() && this.mode != modeMain && controller != null) {
            controller.show();
            if(FloatController.hintShown && System.currentTimeMillis() - this.lastTouchTime > 1500L) {
                this.lastTouchTime = System.currentTimeMillis();

                try {
                    Toast.makeText(this.appContext, "拖动酷仔到叶子上可优化手机内存", 1000).show();
                } catch (InflateException e) {
                    ;
                }
            }
        }

    }

    /**
     * Called on each move, with the same branch choice as onTouchDown. rawX and rawY are tested
     * against the target's bounds. For the trash, the first event inside vibrates for 100 ms and
     * shows a toast that depends on the mode. For the type 1 controller, the first event inside
     * highlights it and vibrates, and leaving unhighlights it.
     */
    private void checkDropZone(FloatController controller) {
        if(UiUtils.isTrashEnabled(this.appContext)) {
            FloatController trash = FloatController.getInstance(this.appContext, 2);
            if(trash.getBounds().contains((int) this.rawX, (int) this.rawY)) {
                if(!this.vibrated) {
                    this.vibrated = true;
                    Vibrator vibrator = (Vibrator) this.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100L);
                    if(this.mode == modeSecondary) {
                        Toast.makeText(this.appContext, "放开手将移除酷仔.", 1500).show();
                    } else {
                        Toast.makeText(this.appContext, "放开手将移除酷悬.", 1500).show();
                    }
                }
            } else {
                this.vibrated = false;
            }
        } else if(!KAM.getInstance().getCloseClearRAM() && this.mode != modeMain && controller != null) {
            if(controller.getBounds().contains((int) this.rawX, (int) this.rawY)) {
                if(!this.vibrated) {
                    this.vibrated = true;
                    controller.highlight();
                    Vibrator vibrator = (Vibrator) this.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100L);
                }
            } else {
                this.vibrated = false;
                controller.unhighlight();
            }
        }

    }

    /**
     * updateViewLayout throws when the view is not attached to the window manager. The exception
     * is swallowed, so only layoutParams changes.
     */
    final void updateWindowPosition(int x, int y) {
        this.layoutParams.x = x;
        this.layoutParams.y = y;
        try {
            windowManager.updateViewLayout(this, this.layoutParams);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Ends a drag with the same branch choice as onTouchDown. A drop on the trash dismisses it,
     * fades the icon over 900 ms and runs FinishDragTask after the same 900 ms, so the ball is
     * hidden once the fade ends. A drop of the secondary ball on the type 1 controller expands it,
     * shows frame 101, centres the ball horizontally and makes it untouchable. It then starts the
     * PositionCheckTask loop 42 ms later and runs HideMenuTask after 900 ms. A miss just hides the
     * controller.
     */
    private void onTouchRelease(FloatController controller) {
        this.fadeAnimation.setDuration(900L);
        if(UiUtils.isTrashEnabled(this.appContext)) {
            if(FloatController.getInstance(this.appContext, 2).getBounds().contains((int) this.rawX, (int) this.rawY)) {
                FloatController.getInstance(this.appContext, 2).dismiss();
                if(this.iconView != null) {
                    this.iconView.startAnimation(this.fadeAnimation);
                }

                this.handler.postDelayed(new FinishDragTask(this), 900L);
            } else {
                FloatController.getInstance(this.appContext, 2).hide();
            }
        } else if(!KAM.getInstance().getCloseClearRAM() && this.mode != modeMain && controller != null) {
            if(controller.getBounds().contains((int) this.rawX, (int) this.rawY)) {
                this.handler.postDelayed(this.positionCheckRunnable, 42L);
                controller.expand();
                this.setIconFrames(101);
                this.updateWindowPosition(this.screenWidth / 2 - this.iconWidth / 2, this.layoutParams.y);
                // FLAG_NOT_TOUCHABLE replaces the earlier flags so touches pass through while the
                // ball moves by itself.
                this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

                try {
                    windowManager.updateViewLayout(this, this.layoutParams);
                } catch (Exception e) {
                    ;
                }

                this.handler.postDelayed(new HideMenuTask(this), 900L);
            } else {
                controller.hide();
            }

            FloatController.getInstance(this.appContext, 2).hide();
        }

    }

    final void prepareFrame(int frameIndex) {
        switch(frameIndex) {
            default:
                return;
        }
    }

    /**
     * Clicks less than 300 ms after the previous accepted one are ignored. The first click also
     * sets lastTouchTime, which holds back the hint toast in onTouchDown for 1500 ms. Without a
     * callback the click toggles: it launches the main activity when neither BActivity nor
     * KActivity has a top activity, and otherwise finishes the ones that do.
     */
    private void onBallClicked() {
        if(this.lastClickTime == 0L) {
            this.lastTouchTime = System.currentTimeMillis();
        }

        if(System.currentTimeMillis() - this.lastClickTime >= 300L) {
            this.lastClickTime = System.currentTimeMillis();
            // Forces onTouchEvent to measure touchOffset again.
            this.touchOffset = -1;
            if(this.clickCallback != null) {
                this.clickCallback.onClick();
            } else {
                Activity topCleanActivity = BActivity.getTop();
                Activity topBoostActivity = KActivity.getTop();
                if(topCleanActivity == null && topBoostActivity == null) {
                    this.launchMainActivity();
                } else {
                    if(topCleanActivity != null) {
                        topCleanActivity.finish();
                    }

                    if(topBoostActivity != null) {
                        topBoostActivity.finish();
                    }
                }

            }
        }
    }

    /**
     * Starts KAM.mBActivity and logs an event whose code depends on the mode. The secondary ball
     * then shows its day-of-week frame for 2 seconds, after which HideLabelsTask restores the hour
     * frame.
     */
    private void launchMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this.appContext, KAM.mBActivity);
        // Required because appContext is not necessarily an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.appContext.startActivity(intent);
        if(UiUtils.getTopContext(this.appContext) != null) {
            if(this.mode == modeMain) {
                UiUtils.logEvent(UiUtils.getTopContext(this.appContext), -11, 1, false);
            } else if(this.mode == modeSecondary) {
                UiUtils.logEvent(UiUtils.getTopContext(this.appContext), -12, 1, false);
            }
        }

        if(this.mode != modeMain) {
            this.showIcon(this.dayOfWeek);
            this.handler.postDelayed(new HideLabelsTask(this), 2000L);
        }

    }

    /**
     * Places the window's top-left so the finger keeps the spot it pressed inside the view. For
     * example, a touch at (500, 800) that was pressed 20 px right and 30 px down from the corner
     * puts the window at (480, 770).
     */
    private void followFinger() {
        this.layoutParams.x = (int) (this.rawX - this.offsetX);
        this.layoutParams.y = (int) (this.rawY - this.offsetY);
        try {
            windowManager.updateViewLayout(this, this.layoutParams);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Shows the frame for the slot already stored in hourSlot; the slot is not recomputed here.
     */
    private void showCurrentHour() {
        this.showHourIcon(this.hourSlot);
        this.pendingStep = 0;
    }

    /**
     * Shows bitmap 21 and sizes the window itself to two thirds of the bitmap's pixel size, passed
     * through dp: a 150x120 bitmap gives dp(100) by dp(80). Unlike setIconFrames, this sets a
     * fixed window size instead of WRAP_CONTENT.
     */
    private void showActiveIcon() {
        Bitmap bitmap = ImageResources.getBitmap(this.appContext, 21);
        this.iconView.setImageBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        this.layoutParams.width = UiUtils.dp(this.appContext, (int) (width / 1.5F));
        this.layoutParams.height = UiUtils.dp(this.appContext, (int) (height / 1.5F));

        try {
            this.windowManager.updateViewLayout(this, this.layoutParams);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Same sizing as showActiveIcon but with bitmap 22; the main ball uses it on release.
     */
    private void showIdleIcon() {
        Bitmap bitmap = ImageResources.getBitmap(this.appContext, 22);
        this.iconView.setImageBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        this.layoutParams.width = UiUtils.dp(this.appContext, (int) (width / 1.5F));
        this.layoutParams.height = UiUtils.dp(this.appContext, (int) (height / 1.5F));

        try {
            this.windowManager.updateViewLayout(this, this.layoutParams);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * HOUR is 0..11. Adding 12 for PM gives 0..23.
     */
    public int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR);
        int am_pm = calendar.get(Calendar.AM_PM);
        if(am_pm == Calendar.PM) {
            hour += 12;
        }

        return hour;
    }

    /**
     * Slot 1..10 becomes frame 31..40; for example, slot 6 shows frame 36.
     */
    public void showHourIcon(int hourSlot) {
        int frameIndex = hourSlot + 30;
        this.setIconFrames(frameIndex);
        this.prepareFrame(frameIndex);
    }

    /**
     * Same as updateWindowPosition, but public.
     */
    public void setWindowPosition(int x, int y) {
        this.layoutParams.x = x;
        this.layoutParams.y = y;

        try {
            this.windowManager.updateViewLayout(this, this.layoutParams);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * rawX is moved with the window so later drop and snap checks see the docked position.
     */
    public void dockToEdge(boolean left, int yPos) {
        if(left) {
            this.layoutParams.x = 0;
            this.rawX = 0.0F;
        } else {
            this.layoutParams.x = this.screenWidth;
            this.rawX = this.screenWidth;
        }

        this.layoutParams.y = yPos;
        try {
            windowManager.updateViewLayout(this, this.layoutParams);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Within edgeThreshold of either side, snaps to that side. Only rawX is set here, to 0 or
     * screenWidth; the followFinger call after it in onTouchEvent moves the window. With width
     * 1080 and a threshold of 90, x 50 snaps left, 1000 snaps right, and 500 returns false with
     * the icon unchanged. A snap loads icon 19 or 20 and that side's animation, shows the label
     * facing the screen centre, and posts ResetIconTask for 2 seconds later. A missing bitmap
     * returns false even though snapped is true.
     */
    public boolean snapToEdge(float xPos) {
        int iconRes;
        AnimationDrawable animDrawable;
        if(xPos < edgeThreshold) {
            this.rawX = 0.0F;
            this.snapped = true;
            animDrawable = AnimationProvider.getInstance(this.appContext).getLeftDrawable();
            iconRes = 19;
        } else {
            if(!(xPos > this.screenWidth - edgeThreshold)) {
                this.snapped = false;
                return this.snapped;
            }

            this.rawX = this.screenWidth;
            this.snapped = true;
            animDrawable = AnimationProvider.getInstance(this.appContext).getRightDrawable();
            iconRes = 20;
        }

        Bitmap bitmap = ImageResources.getBitmap(this.appContext, iconRes);
        if(animDrawable == null) {
            this.iconView.setImageBitmap(bitmap);
        } else {
            this.iconView.setImageDrawable(animDrawable);
        }

        if(bitmap == null) {
            return false;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(UiUtils.dp(this.appContext, (int) (width / 1.5F)), UiUtils.dp(this.appContext, (int) (height / 1.5F)));
            this.iconView.setLayoutParams(iconParams);
            this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if(this.snapped) {
                // This reads the window x from before the snap, because followFinger has not run
                // yet.
                if(this.layoutParams.x >= this.screenWidth / 2) {
                    this.labelLeft.setVisibility(View.VISIBLE);
                    this.labelRight.setVisibility(View.GONE);
                } else {
                    this.labelLeft.setVisibility(View.GONE);
                    this.labelRight.setVisibility(View.VISIBLE);
                }
            }

            try {
                windowManager.updateViewLayout(this, this.layoutParams);
            } catch (Exception e) {
                ;
            }

            Logger.log("wmp --- ---" + this.layoutParams.x);
            if(animDrawable != null) {
                // Started through a post so the animation begins after the view has taken the
                // drawable. PlayFrameTask casts the current drawable, so it is posted only when an
                // animation was set.
                this.iconView.post(new PlayFrameTask(this));
            }

            this.handler.postDelayed(new ResetIconTask(this), 2000L);
            return this.snapped;
        }
    }

    /**
     * Maps hour 0..23 to slot 1..10: 6-7 to 1, 8 to 2, 9-11 to 3, 12 to 4, 13 to 5, 14-17 to 6, 18
     * to 7, 19-22 to 8, 23 and 0-4 to 9, and 5 to 10. For 15:00 the slot is 6. An hour outside
     * 0..23 gives 1.
     */
    public int mapHourToSlot(int currentHour) {
        int hourSlot = 1;
        if(currentHour >= 6 && currentHour <= 7) {
            hourSlot = 1;
        } else if(currentHour >= 8 && currentHour < 9) {
            hourSlot = 2;
        } else if(currentHour >= 9 && currentHour <= 11) {
            hourSlot = 3;
        } else if(currentHour >= 12 && currentHour < 13) {
            hourSlot = 4;
        } else if(currentHour >= 13 && currentHour < 14) {
            hourSlot = 5;
        } else if(currentHour >= 14 && currentHour <= 17) {
            hourSlot = 6;
        } else if(currentHour >= 18 && currentHour < 19) {
            hourSlot = 7;
        } else if(currentHour >= 19 && currentHour < 23) {
            hourSlot = 8;
        } else if(currentHour >= 23 && currentHour <= 23) {
            hourSlot = 9;
        } else if(currentHour >= 0 && currentHour <= 4) {
            hourSlot = 9;
        } else if(currentHour >= 5 && currentHour < 6) {
            hourSlot = 10;
        }

        return hourSlot;
    }

    /**
     * Registers for the minute tick and for time and time-zone changes, switches handler to a
     * BallHandler and computes the current slot. It then shows frame 1 and queues message 3 two
     * seconds later. The handler must be replaced before showFrameDelayed runs, since a plain
     * Handler does nothing with message 3.
     */
    public void startTimeTracking() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        this.appContext.registerReceiver(this.timeChangeReceiver, filter, null, null);
        this.handler = new BallHandler(this);
        this.hourSlot = this.mapHourToSlot(this.getCurrentHour());
        this.showFrameDelayed(1, 2000);
        Logger.log("----" + this.hourSlot);
    }

    /**
     * A delay of 0 only shows the frame. Any other delay also sends message 3 to handler after
     * that many milliseconds.
     */
    public void showFrameDelayed(int frameIndex, int delayMs) {
        this.animating = false;
        this.setIconFrames(frameIndex);
        this.prepareFrame(frameIndex);
        if(delayMs != 0) {
            this.handler.sendEmptyMessageDelayed(3, delayMs);
        }

    }

    public void show() {
        // Frame 1 is replayed only when the secondary ball comes back from GONE.
        if(getVisibility() == View.GONE && this.mode == modeSecondary) {
            this.showFrameDelayed(1, 2000);
        }

        setVisibility(View.VISIBLE);
    }

    public void showIcon(int index) {
        this.setIconFrames(index + 10);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Shows the animation the provider has for frameIndex and sizes the icon to two thirds of the
     * frame size through dp, storing the result in iconWidth and iconHeight. Without frames, it
     * falls back to the still image 23 and leaves iconWidth and iconHeight as they were. Without
     * that bitmap, it does nothing. The window keeps WRAP_CONTENT so it resizes around the new
     * icon.
     */
    public void setIconFrames(int frameIndex) {
        AnimationDrawable animDrawable = AnimationProvider.getInstance(this.appContext).getFrames(frameIndex);
        int iconWidth;
        int iconHeight;
        if(animDrawable == null) {
            Bitmap bitmap = ImageResources.getBitmap(this.appContext, 23);
            if(bitmap == null) {
                return;
            }

            iconWidth = bitmap.getWidth();
            iconHeight = bitmap.getHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dp(this.appContext, (int) (iconWidth / 1.5F)), UiUtils.dp(this.appContext, (int) (iconHeight / 1.5F)));
            this.iconView.setLayoutParams(params);
            Drawable drawable = ImageResources.getDrawable(this.appContext, 23);
            this.iconView.setImageDrawable(drawable);
            this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            try {
                windowManager.updateViewLayout(this, this.layoutParams);
            } catch (Exception e) {
                ;
            }
        } else {
            iconWidth = AnimationProvider.getInstance(this.appContext).getFrameWidth(frameIndex);
            iconHeight = AnimationProvider.getInstance(this.appContext).getFrameHeight(frameIndex);
            this.iconWidth = UiUtils.dp(this.appContext, (int) (iconWidth / 1.5F));
            this.iconHeight = UiUtils.dp(this.appContext, (int) (iconHeight / 1.5F));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.iconWidth, this.iconHeight);
            this.iconView.setLayoutParams(params);
            this.iconView.setImageDrawable(animDrawable);
            this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            try {
                windowManager.updateViewLayout(this, this.layoutParams);
            } catch (Exception e) {
                ;
            }

            // Started through a post on the icon view, so it runs on a later pass of the UI queue,
            // after the drawable has been set.
            this.iconView.post(new StartDrawableTask(this, animDrawable));
        }

    }

    /**
     * touchOffset is rawY minus the window's y plus the local y. A raw 505 with window y 400 and
     * local y 30 gives 75, so rawY becomes 430 in window coordinates. Both labels are hidden on
     * every event. Returning true consumes ACTION_DOWN, which is what lets MOVE and UP reach this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if(this.touchOffset == -1) {
            this.touchOffset = (int) (motionEvent.getRawY() - (this.layoutParams.y + motionEvent.getY()));
        }

        this.rawX = motionEvent.getRawX();
        this.rawY = motionEvent.getRawY() - this.touchOffset;
        this.labelLeft.setVisibility(View.GONE);
        this.labelRight.setVisibility(View.GONE);
        FloatController controller = FloatController.getInstance(this.appContext, 1);
        switch(motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.clickPending = true;
                // Forced to -1 so the offset is measured afresh for every press, even after the
                // measurement at the top of the method.
                this.touchOffset = -1;
                if(this.touchOffset == -1) {
                    this.touchOffset = (int) (motionEvent.getRawY() - (this.layoutParams.y + motionEvent.getY()));
                }
                this.rawY = motionEvent.getRawY() - this.touchOffset;

                if(this.mode == modeSecondary) {
                    this.showCurrentHour();
                } else if(this.mode == modeMain) {
                    this.showActiveIcon();
                }

                this.offsetX = motionEvent.getX();
                this.offsetY = motionEvent.getY();
                this.downRawX = this.rawX;
                this.downRawY = this.rawY;
                // The width is read again on each press, so a changed display width is used by the
                // snap test on release.
                this.screenWidth = this.windowManager.getDefaultDisplay().getWidth();
                this.onTouchDown(controller);
                break;
            case MotionEvent.ACTION_UP:
                this.vibrated = false;
                // snapToEdge runs before followFinger so that a snapped rawX becomes the final
                // window position.
                if(this.mode == modeSecondary) {
                    this.snapToEdge(this.rawX);
                } else if(this.mode == modeMain) {
                    this.showIdleIcon();
                }

                this.followFinger();
                float dx = Math.abs(this.rawX - this.downRawX);
                float dy = Math.abs(this.rawY - this.downRawY);
                // A release close to the press point counts as a click
                if(this.clickPending && dx < UiUtils.dp(this.appContext, 40) && dy < UiUtils.dp(this.appContext, 13)) {
                    this.onBallClicked();
                }

                this.offsetX = this.offsetY = 0.0F;
                this.onTouchRelease(controller);
                break;
            case MotionEvent.ACTION_MOVE:
                this.followFinger();
                this.checkDropZone(controller);
                dx = Math.abs(this.rawX - this.downRawX);
                dy = Math.abs(this.rawY - this.downRawY);
                // Once the drag passes 40 dp across or 13 dp down, no click fires on release, even
                // if the finger comes back.
                if(dx > UiUtils.dp(this.appContext, 40) || dy > UiUtils.dp(this.appContext, 13)) {
                    this.clickPending = false;
                }
        }

        return true;
    }
}
