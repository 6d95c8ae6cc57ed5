/*
 * Shows a farm's set meals. onCreateView reads the farm id and service phone from the hosting
 * activity's intent, requests the meal list with code 1001 through SetMealResponseHandler, and
 * shows a loading dialog. renderMeals rebuilds mealContainer with one inflated row per entry in
 * meals, each wired to a SetMealItemClickListener. The recently button opens SetRecentlyActivity
 * for the same farm only when hasNetwork finds a connection.
 */
package com.ez08.farmapp.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.SetRecentlyActivity;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.SetMealEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

public class SetMealFragment extends Fragment implements View.OnClickListener {
    private LinearLayout recentlyButton;
    private LinearLayout mealContainer;
    String farmId;
    LinearLayout contentLayout;
    ScrollView scrollView;
    private final int requestCode = 1001;
    private NetResponseHandler2 responseHandler = new SetMealResponseHandler(this);
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions imageOptions;
    Dialog loadingDialog;
    String serviceTel;
    /**
     * A raw list, and renderMeals casts each element to SetMealEntity, so only such entities may
     * be added.
     */
    List meals = new ArrayList();

    public SetMealFragment() {
        // Built once per fragment: the bundled drawable shows while loading and on failure, and
        // images are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.temp_org).showImageOnFail(R.drawable.temp_org).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

    }

    private void showLoadingDialog() {
        loadingDialog = LoadingDialogs.create(getActivity(), "");
        loadingDialog.show();
    }

    /**
     * Needs mealContainer from onCreateView first; it removes the old rows before adding new ones,
     * so a second call leaves one row per meal, not duplicates.
     */
    final void renderMeals() {
        mealContainer.removeAllViews();
        for (int i = 0; i < meals.size(); i++) {
            View mealView = View.inflate(getActivity(), R.layout.activity_set_menu_item1, null);
            mealContainer.addView(mealView);
            SetMealEntity entity = (SetMealEntity) meals.get(i);
            ImageView menuImageView = (ImageView) mealView.findViewById(R.id.farm_icon);
            // With an empty image id the row keeps the layout's own image; otherwise the large
            // variant is loaded.
            if (!entity.getImageid().equals("")) {
                imageLoader.displayImage(ImageCacheConfig.cachePath + entity.getImageid() + "_large", menuImageView, imageOptions);
            }
            TextView nameText = (TextView) mealView.findViewById(R.id.title_product2);
            nameText.setText(entity.getName());
            TextView descriptionText = (TextView) mealView.findViewById(R.id.product_fpstt2);
            // An empty description is replaced by a fixed no-description text.
            if (entity.getDescription().equals("")) {
                descriptionText.setText("暂无简介");

            } else {
                descriptionText.setText(entity.getDescription());
            }
            TextView priceText = (TextView) mealView.findViewById(R.id.product_price2);
            // The money value is shown as getMoney returns it, after the yen sign, with no number
            // formatting.
            priceText.setText("\u00a5" + entity.getMoney());
            mealView.setOnClickListener(new SetMealItemClickListener(this, entity));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Intent intent = getActivity().getIntent();
        serviceTel = intent.getStringExtra("servicetel");
        farmId = intent.getStringExtra("farmid");
        View rootView = View.inflate(getActivity(), R.layout.fragment_set, null);
        mealContainer = (LinearLayout) rootView.findViewById(R.id.ll_container_set);
        recentlyButton = (LinearLayout) rootView.findViewById(R.id.recently);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
        scrollView = (ScrollView) rootView.findViewById(R.id.sv_container);
        recentlyButton.setOnClickListener(this);

        // The request goes out before the dialog is shown; nothing in this class dismisses the
        // dialog.
        NetInterface.getSetmeal(responseHandler,
                requestCode, farmId, null, 0);
        showLoadingDialog();


        return rootView;
    }

    /**
     * When there is no active network, or it is unavailable, shows a short toast and returns
     * false, so callers need not warn the user themselves.
     */
    public boolean hasNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info == null || !info.isAvailable()) {
            Toast.makeText(getActivity(),
                    "没有可用网络", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    @Override
    public void onClick(View v) {
        // Every click is gated on the network check, so an offline tap only shows the toast.
        if (hasNetwork()) {
            switch (v.getId()) {

                case R.id.recently: {
                    Intent local = new Intent(getActivity(), SetRecentlyActivity.class);
                    // Forwards the same farm id that onCreateView read from the activity's intent.
                    local.putExtra("farmid", farmId);
                    startActivity(local);
                    break;
                }

                default:
                    break;
            }
        }
    }
}
