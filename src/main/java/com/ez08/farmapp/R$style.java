/*
 * Lists style resource IDs as compile-time int constants; the fourteen values cover 0x7f080000 to
 * 0x7f08000d once each, in no relation to name order.
 */
package com.ez08.farmapp;

public final class R$style {
    /**
     * Listed first since uppercase names sort before lowercase, yet it holds the highest value,
     * 0x0d.
     */
    public static final int Anim_fade=0x7f08000d;
    public static final int AppBaseTheme=0x7f080000;
    public static final int AppTheme=0x7f080004;
    public static final int InversProgressBarStyle=0x7f080005;
    public static final int MyDialogStyle=0x7f080009;
    public static final int commodity_guige=0x7f080002;
    public static final int commodity_name=0x7f080001;
    public static final int dialog=0x7f080006;
    public static final int font_large_size_white=0x7f080003;
    public static final int loading_dialog=0x7f08000b;
    public static final int my_edittext_style=0x7f08000c;
    public static final int mypopwindow_anim_style=0x7f08000a;
    public static final int mystyle=0x7f080008;
    public static final int shareDialogTheme=0x7f080007;
}
