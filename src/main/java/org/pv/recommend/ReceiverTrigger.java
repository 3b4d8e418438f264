package org.pv.recommend;

import android.content.Intent;

class ReceiverTrigger implements Runnable {
    final RecommendHost host;

    ReceiverTrigger(RecommendHost recommendHost) {
        this.host = recommendHost;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("requestMode", 2);
        MainReceiver.handleRequest(this.host.controller.context, intent);
    }
}
