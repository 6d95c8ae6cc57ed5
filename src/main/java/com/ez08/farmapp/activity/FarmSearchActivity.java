package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for searching farms by keyword.
 * Provides a search input field with search history support
 * and a list of matching farms.
 */
public class FarmSearchActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView clearHistoryButton;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	Dialog loadingDialog;
	EditText searchInput;
	private TextView history1Text;
	private TextView history2Text;
	private TextView history3Text;
	LinearLayout historyLayout;
	RelativeLayout emptyLayout;
	ListView resultList;
	BaseAdapter historyAdapter;
	LocalFarmEntity farm;
	/**
	 * Request code passed with every farm search made by this activity.
	 */
	private final int requestCode = 1000;
	List searchResults = new ArrayList();
	NetResponseHandler2 searchHandler = new FarmSearchResponseHandler(
			this);

	private BroadcastReceiver finishReceiver = new FarmSearchFinishReceiver(
			this);
	ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.farm)
			.showImageOnFail(R.drawable.farm)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	/**
	 * Initiates a server search for farms matching the keyword
	 * and saves the keyword to the search history.
	 * @param keyword The search keyword entered by the user.
	 */
	final void search(String keyword) {

		// History clicks can pass null once entries are cleared. They end here with the same toast
		// as empty input.
		if (keyword == null || keyword.equals("")) {

			Toast.makeText(getApplicationContext(), "请输入搜索内容",
					Toast.LENGTH_LONG).show();
			return;

		} else {

			showLoading();
			NetInterface.searchFarm(searchHandler, requestCode,
					FarmApp.longitude, FarmApp.latitude, keyword);
			saveHistory(keyword);

		}

	}

	/**
	 * Refreshes the search history display.
	 * Shows up to 3 recent search terms and hides the history layout
	 * if there are no entries.
	 */
	final void refreshHistory() {

		// Entries show in order: history2 only when history1 is present, and history3 only when
		// history2 is present. An empty slot hides the slots after it.
		String history1 = preferences.getString("history1", null);
		String history2 = preferences.getString("history2", null);
		String history3 = preferences.getString("history3", null);

		if (history1 == null || history1.equals("")) {

			history1Text.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			return;

		} else {

			historyLayout.setVisibility(View.VISIBLE);
			history1Text.setVisibility(View.VISIBLE);
			history1Text.setText(history1);
			history2Text.setVisibility(View.GONE);
			history3Text.setVisibility(View.GONE);

			if (history2 == null || history2.equals("")) {

				return;

			} else {

				history2Text.setVisibility(View.VISIBLE);
				history2Text.setText(history2);
				history3Text.setVisibility(View.GONE);

				if (history3 == null || history3.equals("")) {

					return;

				} else {

					history3Text.setVisibility(View.VISIBLE);
					history3Text.setText(history3);

				}

			}

		}

	}

	/**
	 * Saves a search keyword to the preference storage.
	 * Maintains a history of up to 3 recent searches by rotating entries.
	 * @param keyword The search keyword to save.
	 */
	private void saveHistory(String keyword) {

		String history1 = preferences.getString("history1", null);
		String history2 = preferences.getString("history2", null);
		String history3 = preferences.getString("history3", null);

		// A keyword already in any slot is not saved again, and it is not moved to the front.
		if (keyword.equals(history1) || keyword.equals(history2)
				|| keyword.equals(history3)) {

			// Don't save duplicate entries

		} else {

			// Shift entries down: history2 -> history3, history1 -> history2, keyword -> history1
			if (history2 != null && !history2.equals("")) {

				preferencesEditor.putString("history3", history2);

			}
			if (history1 != null && !history1.equals("")) {

				preferencesEditor.putString("history2", history1);

			}
			if (keyword != null && !keyword.equals("")) {

				preferencesEditor.putString("history1", keyword);

			}
			// commit writes synchronously on the calling thread.
			preferencesEditor.commit();

		}

	}

	/**
	 * Shows the loading progress dialog.
	 */
	private void showLoading() {

		// Reuses the single dialog created in onCreate.
		loadingDialog.show();

	}

	/**
	 * Sets the key listener on the search input.
	 */
	private void bindKeyListener() {

		searchInput.setOnKeyListener(new SearchKeyListener(this));

	}

	/**
	 * Flag 0 requests the keyboard with no extra show options.
	 */
	public static void showSoftInput(View view) {

		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.farm_search_top_goback:

			finish();
			break;

		case R.id.farm_search_top_button:

			// Input is trimmed here, so whitespace-only text is rejected before search is called.
			if (!searchInput.getText().toString().trim()
					.equals("")) {

				if (isNetworkAvailable()) {

					// Close the keyboard before searching
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden only when the network check passes.
					imm.hideSoftInputFromWindow(
							getCurrentFocus()
									.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					search(searchInput.getText().toString()
							.trim());

				}

			} else {

				Toast.makeText(getApplicationContext(), "请输入搜索内容",
						Toast.LENGTH_LONG).show();

			}

			break;

		case R.id.farm_search_history1:

			// Stored history is searched as saved, without trimming.
			String key1 = preferences.getString("history1",
					null);
			search(key1);
			break;

		case R.id.farm_search_history2:

			String key2 = preferences.getString("history2", null);
			search(key2);
			break;

		case R.id.farm_search_history3:

			String key3 = preferences.getString("history3", null);
			search(key3);
			break;

		case R.id.farm_search_clearhistory:

			// Putting a null value removes the key. refreshHistory then hides the whole history
			// layout.
			preferencesEditor.putString("history1", null);
			preferencesEditor.putString("history2", null);
			preferencesEditor.putString("history3", null);
			preferencesEditor.commit();
			refreshHistory();
			break;

		default:

			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.farm_search);

		// Initialize loading dialog
		loadingDialog = LoadingDialogs.create(this, "");

		// Bind UI components
		historyLayout = (LinearLayout) findViewById(R.id.farm_search_history_layout);
		history1Text = (TextView) findViewById(R.id.farm_search_history1);
		history2Text = (TextView) findViewById(R.id.farm_search_history2);
		history3Text = (TextView) findViewById(R.id.farm_search_history3);
		emptyLayout = (RelativeLayout) findViewById(R.id.base_top_hasdata_emptyLayout);
		resultList = (ListView) findViewById(R.id.farm_search_resultlist);
		clearHistoryButton = (TextView) findViewById(R.id.farm_search_clearhistory);

		// Initialize SharedPreferences for search history storage
		preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		refreshHistory();

		// Set up search results list adapter
		historyAdapter = new FarmSearchAdapter(this);
		resultList.setAdapter(historyAdapter);

		// Set click listeners for history items and clear button
		history1Text.setOnClickListener(this);
		history2Text.setOnClickListener(this);
		history3Text.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);

		// Top bar buttons
		ImageView backButton = (ImageView) findViewById(R.id.farm_search_top_goback);
		backButton.setOnClickListener(this);
		TextView doSearchButton = (TextView) findViewById(R.id.farm_search_top_button);
		doSearchButton.setOnClickListener(this);

		// Search input field
		searchInput = (EditText) findViewById(R.id.farm_search_top_input);
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.performClick();

		// Register broadcast receiver for order finish notifications
		IntentFilter filter = new IntentFilter();
		// Registered on every create. onDestroy unregisters it unconditionally to match.
		filter.addAction("recharge_order_finish");
		registerReceiver(finishReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (finishReceiver != null) {

			unregisterReceiver(finishReceiver);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Delay showing the keyboard to ensure the layout is ready
		searchInput.postDelayed(new FarmSearchShowKeyboardRunnable(this),
				100L);
		bindKeyListener();
	}

}
