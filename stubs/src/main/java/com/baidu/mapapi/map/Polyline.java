/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Polyline: a line overlay (a type only; the
 * app adds none).
 */
package com.baidu.mapapi.map;

public class Polyline extends Overlay {

    Polyline() {
    }
}
