/*
 * Adds each fragment to a bare FragmentActivity and checks that it creates a view, giving each the
 * arguments or intent extras it reads. After each fragment the main looper runs for a short while,
 * so replies to requests sent at start are handled while the host is still alive.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ez08.farmapp.entity.LocalFarmEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each fragment creates its view inside a FragmentActivity, with the extras or arguments its host
 * gives it (MainActivity, HomeActivity, MyFarmDetailActivity, CustomerListFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentsInflateTest {

    @Test
    public void everyFragmentInflatesInItsHost() throws InterruptedException {
        // PersonFragment reads a cid argument, and an empty one is enough for it to build its
        // view.
        Bundle person = new Bundle();
        person.putString("cid", "");
        assertInflates(new HomeFragment(), null, null);
        assertInflates(new MyFarmFragment(), null, null);
        assertInflates(new CustomerListFragment(), null, null);
        assertInflates(new PersonFragment(), person, null);
        assertInflates(new CustomerOrderFragment(), null, null);
        assertInflates(new RetailOrderFragment(), null, null);
        assertInflates(new MessageFragment(), null, null);

        // MyFarmDetailActivity is opened with the extras HomeItemClickListener sends.
        LocalFarmEntity farm = new LocalFarmEntity();
        farm.setId("f1");
        farm.setName("farm");
        farm.setAddress("");
        farm.setDescription("");
        farm.setLogo("");
        // Pictures and promise are given as comma-separated values with two entries each.
        farm.setPictures("a,b");
        farm.setPromise("p1,p2");
        farm.setWebsite("");
        Intent detail = new Intent().putExtra("farm", farm).putExtra("servicetel", "010").putExtra("farmid", "f1");
        assertInflates(new FarmContextFragment(), null, detail);
        assertInflates(new SetMealFragment(), null, detail);
        assertInflates(new RetailFragment(), null, detail);
    }

    private static void assertInflates(Fragment fragment, Bundle arguments, Intent intent) throws InterruptedException {
        // A fresh host is built for each fragment with the given intent as its launch intent, so
        // fragments reading the activity's intent see the extras.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        fragment.setArguments(arguments);
        // commitNow runs the transaction at once, so the fragment's view exists by the assert.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getClass().getSimpleName(), fragment.getView());
        // No server is set: each request's failure reply reaches its handler here, inside this host.
        for (int i = 0; i < 5; i++) {
            // Five rounds of a 20 ms sleep followed by a looper idle, about 100 ms in all, give
            // replies posted from other threads time to be handled.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
