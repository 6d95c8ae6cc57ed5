/*
 * Declares int constants for six attributes, two for a round image's border and four for image
 * cropping; their values run one apart from 2130771968 to 2130771973.
 */
package com.ez08.farmapp;

public final class R$attr {

    /**
     * 圆形图片
     * 边框宽度
     */
    public static final int border_width = 2130771968;
    /**
     * 圆形图片
     * 边框颜色
     */
    public static final int border_color = 2130771969;
    /**
     * CropImage
     * 裁剪图片
     */
    public static final int cropImageStyle = 2130771970;
    /**
     * CropImage
     * 蒙
     */
    public static final int highlightColor = 2130771971;
    public static final int showThirds = 2130771972;
    public static final int showHandles = 2130771973;
}
