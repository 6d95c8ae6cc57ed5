/*
 * Advances the home gallery one page and wraps after the last, so with 3 pages index 2 goes to 0.
 * The work is posted to the header's handler, and the empty check avoids a modulo by zero.
 */
package com.ez08.farmapp.view;

class GalleryAutoScroller implements Runnable {

	final HomeGalleryHeader header;

	GalleryAutoScroller(HomeGalleryHeader header) {
		this.header = header;
	}

	@Override
	public void run() {
		this.header.handler.post(new Runnable() {
			@Override
			public void run() {
				if (header.pageViews.isEmpty()) {
					return;
				}
				header.currentIndex = (header.currentIndex + 1)   % header.pageViews.size();
				header.handler.obtainMessage().sendToTarget();
			}
		});
	}

}
