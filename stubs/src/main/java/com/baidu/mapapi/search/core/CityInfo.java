/*
 * Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.CityInfo: a suggested city.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
}
