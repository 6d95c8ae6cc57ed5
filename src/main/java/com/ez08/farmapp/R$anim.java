/*
 * Declares int constants naming eight animation entries, such as sliding in from the right or the
 * bottom, popup show and hide, and loading; nothing here runs, and callers only read the fields.
 */
package com.ez08.farmapp;

/**
 * The eight ids run one apart, from 2130968576 to 2130968583, in the order they are declared.
 */
public final class R$anim {
    /**
     * 加载进度
     */
    public static final int imofan_round_progress_bar_1 = 2130968576;
    /**
     * 由右边进入
     */
    public static final int in_from_right = 2130968577;
    /**
     * 等待
     */
    public static final int loading_animation = 2130968578;
    /**
     * 由左边退出
     */
    public static final int out_to_left = 2130968579;
    /**
     * 弹出动画隐藏
     */
    public static final int pophidden_anim = 2130968580;
    /**
     * 弹出动画显示
     */
    public static final int popshow_anim = 2130968581;
    /**
     * 由底部进入
     */
    public static final int slide_from_bottom = 2130968582;
    /**
     * 由底部退出
     */
    public static final int slide_out_bottom = 2130968583;
}
