package com.ez08.farmapp.activity;

/**
 * The farm page under the name FarmIntroduceHeader starts ("farmid" and "farm" extras); it is
 * MyFarmDetailActivity.
 */
public class FarmDetailActivity extends MyFarmDetailActivity {
}
