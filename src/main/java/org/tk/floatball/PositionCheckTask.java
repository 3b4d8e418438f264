/*
 * Moves the ball up by 10 dp per run, posting itself again every 42 ms, until the window's y is
 * above the y that would centre the icon. It then centres the ball on screen and, 2 seconds later,
 * posts DelayedMoveTask with the y reached. With a 1920 px screen and a 100 px icon, the loop
 * stops once y is below 910.
 */
package org.tk.floatball;

class PositionCheckTask implements Runnable {
    final FloatBall ball;

    PositionCheckTask(FloatBall ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        ball.layoutParams.y = ball.layoutParams.y - UiUtils.dp(FloatBall.appContext, 10);
        ball.screenHeight = FloatBall.windowManager.getDefaultDisplay().getHeight();
        if (ball.layoutParams.y < ball.screenHeight / 2 - ball.iconHeight / 2) {
            new BallHelper(FloatBall.appContext);
            int originalY = ball.layoutParams.y;
            int moveX = ball.screenWidth / 2 - ball.iconWidth / 2;
            int moveY = ball.screenHeight / 2 - ball.iconHeight / 2;
            ball.updateWindowPosition(moveX, moveY);
            ball.handler.postDelayed(new DelayedMoveTask(this, originalY), 2000);
        } else {
            try {
                FloatBall.windowManager.updateViewLayout(ball, ball.layoutParams);
            } catch (Exception e) {
            }
            ball.handler.postDelayed(ball.positionCheckRunnable, 42);
        }
    }

}
