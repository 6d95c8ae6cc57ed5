package com.ez08.farmapp.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.fragment.FarmContextFragment;
import com.ez08.farmapp.fragment.RetailFragment;
import com.ez08.farmapp.fragment.SetMealFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A farm's page: introduction, set meals and retail shop in three tabs. The fragments read the
 * farm from this screen's extras ("farm", "farmid", "servicetel"); "name" is the title and
 * "fragmentId" the first tab. Closes when a set meal has been bought ("recharge_order_finish").
 */
public class MyFarmDetailActivity extends FragmentActivity implements View.OnClickListener {
    ViewPager viewPager;
    TextView tab1Text, tab2Text, tab3Text;
    View indicator1, indicator2, indicator3;
    View footerView;
    int selectedTextColor;
    int normalTextColor;
    int currentPage;
    private BroadcastReceiver closeReceiver = new CloseFarmDetailReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_farm_detail);
        ((TextView) findViewById(R.id.farm_detail_title)).setText(getIntent().getStringExtra("name"));
        // The shop's call reads the phone of the farm shown, whichever way the page was opened.
        FarmApp.farmPhone = ((LocalFarmEntity) getIntent().getSerializableExtra("farm")).getPhone();
        findViewById(R.id.farm_detail_back).setOnClickListener(this);
        tab1Text = (TextView) findViewById(R.id.farm_detail_tab1);
        tab2Text = (TextView) findViewById(R.id.farm_detail_tab2);
        tab3Text = (TextView) findViewById(R.id.farm_detail_tab3);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        indicator1 = findViewById(R.id.farm_detail_indicator1);
        indicator2 = findViewById(R.id.farm_detail_indicator2);
        indicator3 = findViewById(R.id.farm_detail_indicator3);
        footerView = findViewById(R.id.farm_detail_footer);
        footerView.setOnClickListener(this);
        selectedTextColor = getResources().getColor(R.color.green);
        normalTextColor = getResources().getColor(R.color.black);

        List fragments = new ArrayList();
        fragments.add(new FarmContextFragment());
        fragments.add(new SetMealFragment());
        fragments.add(new RetailFragment());
        viewPager = (ViewPager) findViewById(R.id.farm_detail_pager);
        viewPager.setAdapter(new FarmPagerAdapter(this, getSupportFragmentManager(), fragments));
        FarmTabPageListener pageListener = new FarmTabPageListener(this);
        viewPager.setOnPageChangeListener(pageListener);
        // Also colours the tabs for the first page, which the pager does not report.
        pageListener.onPageSelected(getIntent().getIntExtra("fragmentId", 0));

        registerReceiver(closeReceiver, new IntentFilter("recharge_order_finish"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.farm_detail_back:
            finish();
            break;
        case R.id.farm_detail_tab1:
            viewPager.setCurrentItem(0);
            break;
        case R.id.farm_detail_tab2:
        case R.id.farm_detail_footer:
            viewPager.setCurrentItem(1);
            break;
        case R.id.farm_detail_tab3:
            viewPager.setCurrentItem(2);
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the shop tab, back first closes an open cart.
        if (currentPage == 2 && RetailFragment.onKeyBack(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
