/*
 * Single network callback for the home screen, dispatching on the request id given to
 * NetInterface. 1000 fills the area popup and chains a 1002 farm request for the reported city,
 * 1001 feeds the gallery header, 1002 replaces the nearby-farm list and 1003 appends another page
 * to it. 1005 rebuilds the user's farm list. Every branch writes straight into HomeFragment fields
 * and views, so replies must be delivered where Android views may be touched.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.CityBean;
import com.ez08.farmapp.entity.FarmGallery;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.mapper.FarmInfoMapper;
import com.ez08.farmapp.mapper.LocalFarmMapper;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class HomeResponseHandler extends NetResponseHandler2 {
        final HomeFragment fragment;
        /**
         * Header row views of the popup, looked up again on every 1000 reply and used only within
         * that branch.
         */
        private TextView areaText;
        private RelativeLayout areaContainer;

        HomeResponseHandler(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void receive(int id, boolean ok, Intent data) {
            switch (id) {
                case 1000:
                    if (data != null) {
                        String[] array = data.getStringArrayExtra("list");
                        // The reported area becomes currentCity, which later feeds the popup
                        // header, the location label and the chained request.
                        fragment.currentCity = data.getStringExtra("area");
                        // A fresh CityBean replaces the old one on every 1000 reply, before the
                        // array is checked, so a reply without a list still discards the previous
                        // name.
                        fragment.city = new CityBean();
                        if (array != null) {
                            int length = array.length;
                            fragment.hotFarms.clear();
                            for (int i = 0; i < array.length; i++) {
                                CityBean cityBean = new CityBean();
                                cityBean.setArea(array[i]);
                                // After the loop fragment.city holds only the last area. For
                                // ["A","B","C"] its area ends as "C", while hotFarms gets three
                                // beans.
                                fragment.city.setArea(array[i]);
                                // For an empty array this line is never reached, so the label
                                // keeps its old text.
                                fragment.locationText.setText(fragment.currentCity);
                                fragment.hotFarms.add(cityBean);
                            }
                            areaText = (TextView) fragment.popupView.findViewById(R.id.popup_area_name);
                            areaContainer = (RelativeLayout) fragment.popupView.findViewById(R.id.popup_area);
                            // The header listener reads parent.fragment at click time, so a click
                            // reloads farms for whatever currentCity is then.
                            areaContainer.setOnClickListener(new AreaConfirmClickListener(this));
                            LinearLayout listContainer = (LinearLayout) fragment.popupView.findViewById(R.id.area_list);
                            // Clearing first stops rows from earlier replies piling up, since this
                            // branch runs on every 1000 reply.
                            listContainer.removeAllViews();
                            areaText.setText(fragment.currentCity);
                            /**
                             *   动态的扩展区域页面的内容
                             ***/
                            List<RelativeLayout> containerList = new ArrayList<RelativeLayout>();
                            List<TextView> areaList = new ArrayList<TextView>();
                            // One row is inflated per array entry; length was captured before
                            // hotFarms was refilled, and here both equal the array size.
                            for (int j = 0; j < length; j++) {
                                View v = View.inflate(fragment.getActivity(), R.layout.item_area, null);
                                containerList.add((RelativeLayout) v.findViewById(R.id.container));
                                areaList.add((TextView) v.findViewById(R.id.area_name));
                                listContainer.addView(v);
                            }
                            for (int m = 0; m < containerList.size(); m++) {
                                /*当请求数据返回的数据比数组框小时，显示空白框！*/
                                if(m < fragment.hotFarms.size()) {
                                    areaList.get(m).setText(fragment.hotFarms.get(m).getArea());
                                    String name = fragment.hotFarms.get(m).getArea();
                                    // Each row gets its own listener bound to its area name, so a
                                    // click reloads and saves exactly that area.
                                    containerList.get(m).setOnClickListener(new AreaItemClickListener(this, name));
                                }else{
                                    containerList.get(m).setVisibility(View.INVISIBLE);
                                }
                            }
                            // Only a load started with isLoading set opens the popup. The flag is
                            // cleared so later replies do not reopen it.
                            if (fragment.isLoading){
                                fragment.isLoading = false;
                            fragment.showPopup();
                            }
                            // When offline the list's loading indicator is stopped and paging is
                            // turned off.
                            if (!fragment.isNetworkAvailable()){
                                fragment.farmList.stopLoading();
                                fragment.farmList.setLoadMoreEnabled(false);
                            }
                            // Chains the nearby-farm request for the reported city, tagged 1002,
                            // the id the branch below handles.
                            NetInterface.getFarmCity(fragment.responseHandler, 1002, fragment.currentCity, FarmApp.longitude, FarmApp.latitude, null, 10);
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1001:
                    // Gallery entries come from "dynamiclist". Each message is copied field by
                    // field into a FarmGallery, and missing text keys become empty strings through
                    // getStringWithDefault.
                    List<EzMessage> galleries = new ArrayList<EzMessage>();
                    if (data != null) {
                        EzValue gValue = IntentTools.safeGetEzValueFromIntent(data, "dynamiclist");
                        if (gValue != null) {
                            EzMessage[] messages = gValue.getMessages();
                            if(messages != null) {
                                galleries.addAll(Arrays.asList(messages));
                                List<FarmGallery> images = new ArrayList<FarmGallery>();

                                for (int i = 0; i < galleries.size(); i++) {
                                    FarmGallery farmGallery = new FarmGallery();
                                    EzMessage msg = galleries.get(i);
                                    String url = msg.getKVData("url").getStringWithDefault("");
                                    String link = msg.getKVData("id").getStringWithDefault("");
                                    String imageid = msg.getKVData("imageid").getStringWithDefault("");
                                    String title = msg.getKVData("title").getStringWithDefault("");
                                    // ctime is read as a 64-bit value with no default, unlike the
                                    // text fields.
                                    farmGallery.setCtime(msg.getKVData("ctime").getInt64());
                                    farmGallery.setId(link);
                                    farmGallery.setImageid(imageid);
                                    farmGallery.setTitle(title);
                                    farmGallery.setUrl(url);
                                    images.add(farmGallery);
                               }
                                // If the value or its messages are missing, the header keeps its
                                // previous images; an empty array sets an empty list.
                                fragment.galleryHeader.setGalleries(images);
                            }
                        }
                    }
                    break;
                case 1002:
                    // 1002 is a fresh first page: the list is cleared and loading is stopped
                    // before any parsing, so even a null reply empties the list.
                    fragment.nearbyFarms.clear();
                    fragment.farmList.stopLoading();
                    List<EzMessage> NearbyFarmsList = new ArrayList<EzMessage>();
                    if (data != null) {
                        EzValue vList = IntentTools.safeGetEzValueFromIntent(data, "list");
                        FarmInfoMapper mapper = new FarmInfoMapper();
                        if (vList != null) {
                            EzMessage[] messages = vList.getMessages();
                            if(messages != null)
                                NearbyFarmsList.addAll(Arrays.asList(messages));
                            // One mapper instance is shared by all rows of this reply.
                            for (int i = 0; i < NearbyFarmsList.size(); i++) {
                                EzMessage msg = NearbyFarmsList.get(i);
                                LocalFarmEntity infoItem = mapper.fromMessage(msg);
                                fragment.nearbyFarms.add(infoItem);
                            }
                        }
                    }
                    // Reached on every path through this branch, so the adapter always reflects
                    // the cleared or refilled list.
                    fragment.adapter.notifyDataSetChanged();
                    break;
                case 1003:
                    // Reuses the local declared in the 1002 case, which is in scope here because
                    // all cases share one switch block.
                    NearbyFarmsList = new ArrayList<EzMessage>();
                    if (data != null) {
                        EzValue vList = IntentTools.safeGetEzValueFromIntent(data, "list");
                        if (vList != null) {
                            // A non-null list re-enables paging, and rows are appended without
                            // clearing, so pages accumulate in nearbyFarms.
                            fragment.farmList.setLoadMoreEnabled(true);
                            FarmInfoMapper mapper = new FarmInfoMapper();
                            EzMessage[] messages = vList.getMessages();
                            if(messages != null)
                                NearbyFarmsList.addAll(Arrays.asList(messages));
                            for (int i = 0; i < NearbyFarmsList.size(); i++) {
                                EzMessage msg = NearbyFarmsList.get(i);
                                LocalFarmEntity infoItem = mapper.fromMessage(msg);
                                fragment.nearbyFarms.add(infoItem);
                            }
                        }else {
                            // A reply without a list is treated as the end of the data: the footer
                            // says there is no more data, and paging is left as it was.
                            fragment.farmList.setFooterText("没有更多数据...");
                        }
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // Runs for every 1003 reply, null data included, so the list's loading state
                    // always ends.
                    fragment.farmList.stopLoading();
                    break;
                case 1005:
                    List<EzMessage> farmBoyList = new ArrayList<EzMessage>();
                    if (data != null) {
                        EzValue vList = IntentTools.safeGetEzValueFromIntent(data, "list");
                        // Clearing happens before the null check, so a reply without a list leaves
                        // farmEntities empty and showFarms receives an empty list.
                        fragment.farmEntities.clear();
                        if (vList != null) {
                            // A non-null list marks the user as logged in app-wide before the rows
                            // are mapped.
                            FarmApp.isLogin = true;
                            EzMessage[] messages = vList.getMessages();
                            if (messages != null)
                                farmBoyList.addAll(Arrays.asList(messages));
                            for (int i = 0; i < farmBoyList.size(); i++) {
                                EzMessage msg = farmBoyList.get(i);
                                LocalFarmEntity farmItem = new LocalFarmMapper().fromMessage(msg);
                                fragment.farmEntities.add(farmItem);
                            }
                        }
                        if (fragment.farmEntities.size() == 0) {

                        }
                        fragment.showFarms(fragment.farmEntities);
                    }
                    break;
            }
        }
    }
