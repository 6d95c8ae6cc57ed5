/*
 * Checks how PayResult splits a result string of key={value} pairs separated by semicolons.
 */
package com.ez08.farmapp.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void splitsTheAlipayResultString() {
        // resultStatus and result are taken from inside their braces, and memo is not checked.
        // Empty braces give an empty string, while a string without the key gives null.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"42\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"42\"&success=\"true\"", paid.getResult());

        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());
        assertNull(new PayResult("").getResultStatus());
    }
}
