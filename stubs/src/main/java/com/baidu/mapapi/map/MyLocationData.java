/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationData: the user's position as the
 * map shows it.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    MyLocationData() {
    }

    public static final class Builder {

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
