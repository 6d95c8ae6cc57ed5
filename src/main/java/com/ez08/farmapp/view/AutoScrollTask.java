package com.ez08.farmapp.view;

/**
 * Runs on the scheduler thread, and moves to the next page on the UI thread.
 */
class AutoScrollTask implements Runnable {
	final MyFarmHeader header;

	@Override
	public void run() {
		header.handler.post(new Runnable() {
			@Override
			public void run() {
				// Wraps to the first page, e.g. with 3 views, 2 becomes 0.
				header.currentPage = (header.currentPage + 1) % header.adViews.size();
				header.handler.obtainMessage().sendToTarget();
			}
		});
	}

	AutoScrollTask(MyFarmHeader header) {
		this.header = header;
	}
}
