/*
 * Handles the network reply for code 1000 and rebuilds the CustomerListFragment pager from it. The
 * reply's type decides which page fragments the shared items list holds and whether contentLayout
 * is shown. A new CustomerListPagerAdapter is then bound to viewPager and the first page is
 * selected.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ez08.support.net.NetResponseHandler2;

class CustomerListFragmentResponseHandler extends NetResponseHandler2 {

	final CustomerListFragment fragment;

	CustomerListFragmentResponseHandler(CustomerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void receive(int what, boolean ok, Intent data) {
		// Only code 1000 is handled; any other code returns with no effect.
		switch (what) {
		case 1000:
			if (data != null) {
				int errcode = data.getIntExtra("errcode", 0);
				Log.i("CustomerListFragment", "WHAT_RETAIL_LIST , errorcode = " + errcode
						+ " , msg = " + data.getStringExtra("prompt"));
				// A negative errcode stops here, and the current pager is left as it was.
				if(errcode<0)
					break;
				// A missing type defaults to -1, so it goes to the toast branch below.
				int type = data.getIntExtra("type", -1);
				Log.i("CustomerListFragment", "type = " + type);
				if (type == 0) {

					fragment.items.clear();
					fragment.items.add(new RetailOrderFragment(fragment.getActivity()));
					fragment.contentLayout.setVisibility(View.GONE);

				} else if (type == 1) {

					fragment.items.clear();
					fragment.items.add(new CustomerOrderFragment());
					fragment.items.add(new RetailOrderFragment(fragment.getActivity()));
					fragment.contentLayout.setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(fragment.getActivity(), "系统出错，请重新登陆",
							Toast.LENGTH_SHORT).show();
				}

				fragment.pagerAdapter = new CustomerListPagerAdapter(fragment, fragment
						.getChildFragmentManager(), fragment.items);
				fragment.viewPager.setAdapter(fragment.pagerAdapter);
				fragment.viewPager.setCurrentItem(0);
			}
			break;
		}
	}

}
