package com.ez08.stubserver;

import android.content.Intent;

import com.ez08.farmapp.JobTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in server's own rules, reached through the client library as the app sends its requests. */
public class StubServerRulesTest extends JobTest {

    @Test
    public void theServerKeepsAtMostTenAddresses() {
        registerAndLogIn("13900000002", "secret2");
        Intent reply = null;
        // i runs from 0 to 10 inclusive, so eleven requests are sent; only the last reply is kept
        // for the asserts.
        for (int i = 0; i <= 10; i++) {
            reply = request(new Intent("ez08.platform.farm.customer.address.setaddress.q")
                    .putExtra("address", "北京市通州区" + i + "号").putExtra("addressee", "测试")
                    .putExtra("phone", "13900000002"));
        }
        assertEquals("ez08.com.response", reply.getAction());
        assertTrue(reply.getIntExtra("errcode", 0) < 0);
        Intent list = request(new Intent("ez08.platform.farm.customer.address.list.q"));
        assertEquals(10, list.getIntArrayExtra("type").length);
    }
}
