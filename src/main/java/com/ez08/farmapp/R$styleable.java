/*
 * Each int[] lists one styleable's attribute IDs and each companion int indexes it;
 * CropImageView_showThirds = 1, for example, picks 0x7f010004 from CropImageView.
 */
package com.ez08.farmapp;

public final class R$styleable {
    public static final int[] CircleImageView={0x7f010000, 0x7f010001};
    public static final int CircleImageView_border_color=1;
    public static final int CircleImageView_border_width=0;
    public static final int[] CropImageView={0x7f010003, 0x7f010004, 0x7f010005};
    public static final int CropImageView_highlightColor=0;
    public static final int CropImageView_showHandles=2;
    public static final int CropImageView_showThirds=1;
}
