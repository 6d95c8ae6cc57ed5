package com.ez08.stubserver;

import com.ez08.support.wire.Wire;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stand-in server's rules that the app's jobs rest on, spoken over the wire directly. */
public class StubServerRulesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0, "stubs/data/seed.txt");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Wire.Rec call(String session, String action, Object... kv) throws Exception {
        Wire.Rec q = new Wire.Rec(action);
        for (int i = 0; i < kv.length; i += 2) {
            q.put((String) kv[i], kv[i + 1]);
        }
        if (session != null) {
            q.put("_session", session);
        }
        Socket s = new Socket("127.0.0.1", server.getTcpPort());
        try {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            Wire.write(out, q);
            out.flush();
            return Wire.read(new DataInputStream(s.getInputStream()));
        } finally {
            s.close();
        }
    }

    /** Registers mobile with password "pw1234" through the SMS-code flow and returns its session. */
    private static String register(String mobile) throws Exception {
        call(null, "ez08.auth.ver2.checkmobile.q", "mobile", mobile, "operate", "+");
        String session = (String) call(null, "ez08.auth.ver2.checkvcode", "vcode", StubServer.lastSmsCode(mobile))
                .get("_session");
        call(session, "ez08.auth.ver2.setinfo", "realname", "测试", "pwd", "pw1234", "email", "pw1234");
        return session;
    }

    @Test
    public void loginIsRefusedOnAWrongPassword() throws Exception {
        register("13900000001");
        Wire.Rec wrong = call(null, "ez08.auth.login", "mobile", "13900000001", "pwd", "nope");
        assertEquals("ez08.com.response", wrong.name);
        assertEquals(Boolean.FALSE, wrong.get("_ok"));
        assertNotNull(wrong.get("msg"));
        Wire.Rec right = call(null, "ez08.auth.login", "mobile", "13900000001", "pwd", "pw1234");
        assertEquals("ez08.auth.login.response", right.name);
        assertNotNull(right.get("_session"));
    }

    @Test
    public void aCustomerKeepsAtMostTenAddresses() throws Exception {
        String s = register("13900000002");
        for (int i = 0; i < 10; i++) {
            Wire.Rec r = call(s, "ez08.platform.farm.customer.address.setaddress.q", "address", "北京" + i,
                    "addressee", "测试", "phone", "13900000002");
            assertEquals(Boolean.TRUE, r.get("_ok"));
        }
        Wire.Rec eleventh = call(s, "ez08.platform.farm.customer.address.setaddress.q", "address", "北京10",
                "addressee", "测试", "phone", "13900000002");
        assertEquals("ez08.com.response", eleventh.name);
        assertTrue((Integer) eleventh.get("errcode") < 0);
        assertEquals(10, ((List<?>) call(s, "ez08.platform.farm.customer.address.list.q").get("list")).size());
    }

    @Test
    public void theCartTotalsFollowItsLines() throws Exception {
        String s = register("13900000003");
        String add = "ez08.platform.farm.retailcommodity.shoppingcart.addcommodity.q";
        call(s, add, "farmid", "f1", "retailcommodityid", "g101", "num", 1);
        call(s, add, "farmid", "f1", "retailcommodityid", "g101", "num", 1);
        call(s, add, "farmid", "f1", "retailcommodityid", "g103", "num", 1);
        Wire.Rec cart = call(s, "ez08.platform.farm.retailcommodity.shoppingcart.list.q", "farmid", "f1");
        assertEquals(3, cart.get("sum"));
        assertEquals(204f, (Float) cart.get("price"), 0.001f);
        Wire.Rec less = call(s, "ez08.platform.farm.retailcommodity.shoppingcart.delcommodity.q", "farmid", "f1",
                "retailcommodityid", "g101", "num", 1);
        assertEquals(2, less.get("sum"));
        assertEquals(146f, (Float) less.get("price"), 0.001f);
    }

    @Test
    public void aDeliveryKeepsTheSetMealLimits() throws Exception {
        String s = register("13900000004");
        Wire.Rec recharge = call(s, "ez08.platform.setmeal.recharge.q", "farmid", "f1", "setmealid", "s1",
                "money", Double.valueOf(600));
        assertTrue(server.markPaid((String) ((Wire.Rec) recharge.get("record")).get("id")));
        call(s, "ez08.platform.setmeal.setaddress", "farmid", "f1", "address", "北京市顺义区1号", "addressee", "测试",
                "phone", "13900000004", "area", "顺义区");
        call(s, "ez08.platform.setmeal.setday", "farmid", "f1", "day", "星期二,星期五");
        call(s, "ez08.platform.setmeal.setstarttime", "farmid", "f1", "starttime", System.currentTimeMillis());
        assertEquals(Boolean.TRUE, call(s, "ez08.platform.setmeal.setok", "farmid", "f1").get("_ok"));
        Wire.Rec info = (Wire.Rec) ((List<?>) call(s, "ez08.platform.farm.customer.delivery.list.q", "farmid", "f1")
                .get("list")).get(0);
        String orderId = (String) ((Wire.Rec) info.get("order")).get("id");
        Wire.Rec r = null;
        for (int i = 0; i < 3; i++) {
            r = call(s, "ez08.platform.farm.delivery.commodity.add.q", "orderid", orderId, "commodityid", "c104",
                    "num", 1, "type", 0);
        }
        assertEquals(1, r.get("type"));
        assertEquals("超出限购数量", r.get("prompt"));
        Wire.Rec commit = call(s, "ez08.platform.farm.delivery.commodity.commit.q", "orderid", orderId);
        assertEquals(Boolean.FALSE, commit.get("_ok"));
    }

    @Test
    public void anOrderIsRefusedWhenTheStockRanOut() throws Exception {
        String add = "ez08.platform.farm.retailcommodity.shoppingcart.addcommodity.q";
        String create = "ez08.platform.farm.retailcommodity.retailorder.q";
        String first = register("13900000005");
        String second = register("13900000006");
        for (String s : new String[]{first, second}) {
            call(s, add, "farmid", "f1", "retailcommodityid", "g104", "num", 1);
            call(s, add, "farmid", "f1", "retailcommodityid", "g104", "num", 1);
        }
        Object[] order = {"farmid", "f1", "address", "北京市顺义区1号", "memo", "", "deliveryfee", 0.0,
                "phone", "13900000005", "receiver", "测试", "totalprice", 256.0, "paymentFlag", "0"};
        assertEquals(Boolean.TRUE, call(first, create, order).get("createOrderTrue"));
        Wire.Rec refused = call(second, create, order);
        assertEquals(Boolean.FALSE, refused.get("createOrderTrue"));
        assertEquals(Boolean.FALSE, refused.get("inventoryTrue"));
        assertEquals("g104", ((Wire.Rec) ((List<?>) refused.get("list2")).get(0)).get("commodityid"));
    }

    @Test
    public void farmsArePagedByMarkAndNum() throws Exception {
        Object[] where = {"longitude", 116.4, "latitude", 39.9, "area", ""};
        List<?> first = (List<?>) page(where, null).get("list");
        assertEquals(2, first.size());
        List<?> second = (List<?>) page(where, (String) ((Wire.Rec) first.get(1)).get("id")).get("list");
        assertEquals(2, second.size());
        assertFalse(((Wire.Rec) first.get(0)).get("id").equals(((Wire.Rec) second.get(0)).get("id")));
        assertNull(page(where, (String) ((Wire.Rec) second.get(1)).get("id")).get("list"));
    }

    private static Wire.Rec page(Object[] where, String mark) throws Exception {
        return call(null, "ez08.platform.farm.city.q", where[0], where[1], where[2], where[3], where[4], where[5],
                "mark", mark, "num", 2);
    }
}
