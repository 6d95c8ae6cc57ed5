/*
 * Opens the set meal detail screen for one tapped meal, passing the meal entity together with the
 * fragment's service phone and farm id. Those two values are read from the fragment at click time,
 * not when the listener is built.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.SetMealDetailActivity;
import com.ez08.farmapp.entity.SetMealEntity;

class SetMealItemClickListener implements View.OnClickListener {
    final SetMealFragment fragment;
    private final SetMealEntity setMeal;

    SetMealItemClickListener(SetMealFragment fragment, SetMealEntity setMeal) {
        this.fragment = fragment;
        this.setMeal = setMeal;
    }

    @Override
    public void onClick(View v) {
        Intent setmealDetailIntent = new Intent(fragment.getActivity(), SetMealDetailActivity.class);
        setmealDetailIntent.putExtra("setmeal", setMeal);
        setmealDetailIntent.putExtra("phone", fragment.serviceTel);
        setmealDetailIntent.putExtra("farmid", fragment.farmId);
        fragment.startActivity(setmealDetailIntent);
    }
}
