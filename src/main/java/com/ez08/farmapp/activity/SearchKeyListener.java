/*
 * Runs a farm search when Enter is released in FarmSearchActivity's input. It hides the soft
 * keyboard, then either warns that the query is empty or passes the trimmed text to the activity's
 * search method.
 */
package com.ez08.farmapp.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class SearchKeyListener implements View.OnKeyListener {
    SearchKeyListener(FarmSearchActivity activity){
        this.activity = activity;
    }

    final FarmSearchActivity activity;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter triggers a search, so one press does not search twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

            InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            if(activity.searchInput.getText().toString().trim().equals("")){

                Toast.makeText(activity.getApplicationContext(), "请输入搜索内容", Toast.LENGTH_LONG).show();
                activity.loadingDialog.dismiss();
            }



            if (!activity.searchInput.getText().toString().trim().equals("")) {
                String content =  activity.searchInput.getText().toString().trim();
                activity.search(content);
            }
        }
        // Returning false leaves the key event unconsumed, so other handlers still receive it.
        return false;
    }


}
