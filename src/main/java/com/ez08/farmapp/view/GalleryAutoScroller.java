package com.ez08.farmapp.view;

class GalleryAutoScroller implements Runnable {

	final HomeGalleryHeader header;

	GalleryAutoScroller(HomeGalleryHeader header) {
		this.header = header;
	}

	@Override
	public void run() {
		// Wraps after the last page; with 3 pages, 2 becomes 0.
		this.header.currentIndex = (this.header.currentIndex + 1)   % this.header.pageViews.size();
		this.header.handler.obtainMessage().sendToTarget();
	}

}
