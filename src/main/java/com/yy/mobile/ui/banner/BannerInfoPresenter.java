package com.yy.mobile.ui.banner;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Queue of the strip's banners: hands the next one to the controller whenever it shows none. */
public class BannerInfoPresenter extends MvpPresenter<BannerInfoComponent> {

    /**
     * A concurrent queue, because offer may come from any thread; showNext always runs on the main
     * thread.
     */
    private final Queue<BannerInfo> queue = new ConcurrentLinkedQueue<>();

    public void addBannerInfo(BannerInfo info) {
        queue.offer(info);
        YYTaskExecutor.postToMainThread(this::showNext);
    }

    /** The controller finished (or skipped) its banner. */
    public void showComplete() {
        YYTaskExecutor.postToMainThread(this::showNext);
    }

    private void showNext() {
        BannerController controller = getView() == null ? null : getView().getController();
        // Hands banners over until the controller is showing one, the queue is empty or there is
        // no view. Banners left waiting are shown on the next add or showComplete.
        while (controller != null && !controller.isShowing()) {
            BannerInfo next = queue.poll();
            if (next == null) {
                return;
            }
            controller.showBannerInfo(next);
        }
    }
}
