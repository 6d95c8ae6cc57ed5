package com.ez08.farmapp.location;

/**
 * Takes the city out of a located address: "中国北京市朝阳区..." and "广东省深圳市南山区..." give
 * "北京市" and "深圳市". Without a city the address after the province is returned; null gives "".
 */
public class AddressParser {

    public static String parse(String address) {
        if (address == null) {
            return "";
        }
        int start = Math.max(address.indexOf("省") + 1, address.startsWith("中国") ? 2 : 0);
        int end = address.indexOf("市", start);
        return end < 0 ? address.substring(start) : address.substring(start, end + 1);
    }
}
