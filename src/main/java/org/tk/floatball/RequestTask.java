/*
 * Starts a RequestWorker for the loader, using data type 2 when the loader's source is 0 and 3
 * otherwise. The request type is passed through, and the loader is attached to receive the result.
 */
package org.tk.floatball;

class RequestTask implements Runnable {
    final AppLoader owner;
    final int type;

    RequestTask(AppLoader owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        int dataType = 3;
        if(this.owner.source == 0) {
            dataType = 2;
        }

        RequestWorker req = new RequestWorker(this.owner.context, dataType, this.type);
        req.setLoader(this.owner);
        req.execute();
    }
}
