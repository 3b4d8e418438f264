/*
 * Delivers a loader result as a Runnable. A null array is reported through applyError with the
 * stored code; otherwise the apps go to applyApps and the code is not used.
 */
package org.tk.floatball;

class ApplyResultTask implements Runnable {
    final AppLoader owner;
    final AppInfo[] apps;
    final int code;

    ApplyResultTask(AppLoader owner, AppInfo[] apps, int code) {
        this.owner = owner;
        this.apps = apps;
        this.code = code;
    }

    @Override
    public void run() {
        if(this.apps == null) {
            this.owner.applyError(this.code);
        } else {
            this.owner.applyApps(this.apps);
        }
    }
}
