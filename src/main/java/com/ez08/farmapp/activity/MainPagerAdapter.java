/*
 * Maps the four main tabs to fragments held in MainActivity fields: home, farm, customer list and
 * person.
 */
package com.ez08.farmapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

	class MainPagerAdapter extends FragmentPagerAdapter {
		final MainActivity activity;

		MainPagerAdapter(MainActivity activity, FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}
		
		@Override
		public int getCount() {
			return 4;
		}

		/**
		 * FragmentPagerAdapter calls getItem only when no fragment is attached for a position, so
		 * a field replaced later shows only once that page is built again.
		 */
		@Override
		public Fragment getItem(int index) {
			Fragment fragment;
			switch (index) {
			case 0:
				fragment = activity.homeFragment;
				break;
			case 1:
				fragment = activity.myFarmFragment;
				break;
			case 2:
				fragment = activity.customerListFragment;
				break;
			case 3:
				fragment = activity.personFragment;
				break;
			// Any index outside 0 to 3 falls back to the home fragment.
			default:
				fragment = activity.homeFragment;
				break;
			}
			return fragment;
		}
}
