/*
 * Declares int constants for named dimension entries: page and widget margins, paddings, font
 * sizes, button, layout, view and image sizes, and spacing for chat, note lists and message
 * thumbnails. Being static final compile-time constants, readers hold copies and see a new value
 * only after recompiling. Values lie between 2131099648 and 2131099721, and the declaration order
 * does not follow them.
 */
package com.ez08.farmapp;

public final class R$dimen {
    /**
     * 页面边界
     */
    public static final int activity_horizontal_margin = 2131099721;
    /**
     * 按钮，小
     */
    public static final int btn_size_small = 2131099682;
    /**
     * 按钮，正常
     */
    public static final int btn_size_normal = 2131099683;
    /**
     * 按钮，高
     */
    public static final int button_height = 2131099684;
    /**
     * 布局，小
     */
    public static final int layout_size_small = 2131099685;
    /**
     * 布局，正常
     */
    public static final int layout_size_normal = 2131099686;
    /**
     * view
     */
    public static final int view_size_small = 2131099687;
    /**
     * view_size_normal (2131099688) sits between the small (2131099687) and large (2131099689)
     * view sizes.
     */
    public static final int view_size_normal = 2131099688;
    /**
     * 标签，大
     */
    public static final int view_size_large = 2131099689;
    /**
     * 图标尺寸，小
     */
    public static final int image_size_small = 2131099690;
    /**
     * 说明图标
     */
    public static final int image_size = 2131099696;
    /**
     * widget_margin and number_margin hold 2131099691 and 2131099692, right after
     * image_size_small.
     */
    public static final int widget_margin = 2131099691;
    public static final int number_margin = 2131099692;
    /**
     * top大
     */
    public static final int top_margin_large = 2131099693;
    /**
     * The three top margins climb as the name gets smaller: large 2131099693, normal 2131099694,
     * small 2131099695.
     */
    public static final int top_margin_normal = 2131099694;
    public static final int top_margin_small = 2131099695;
    /**
     * 标题栏高度
     */
    public static final int title_height = 2131099659;
    /**
     * 用户风采
     * 主页，动态图
     */
    public static final int dynamic_pic_height = 2131099658;
    /**
     * 微型字体
     */
    public static final int font_size_micro = 2131099664;
    /**
     * font_size_main_text (2131099703) sits outside the block of the other font_size entries,
     * which runs from 2131099649 to 2131099665.
     */
    public static final int font_size_main_text = 2131099703;
    /**
     * line holds 2131099648, the lowest id in this class.
     */
    public static final int line = 2131099648;
    /**
     * 特大字体
     */
    public static final int font_size_19 = 2131099649;
    /**
     * The number in each font_size name falls from 19 to 9 while the id climbs by one, from
     * 2131099649 for 19 to 2131099656 for 9.
     */
    public static final int font_size_17 = 2131099650;
    public static final int font_size_15 = 2131099651;
    public static final int font_size_14 = 2131099652;
    public static final int font_size_13 = 2131099653;
    public static final int font_size_11 = 2131099654;
    public static final int font_size_10 = 2131099655;
    public static final int font_size_9 = 2131099656;
    public static final int img_size = 2131099657;
    /**
     * font_size_largest (2131099660) is one below font_size_large (2131099661); after them the ids
     * climb through normal and small to micro at 2131099664.
     */
    public static final int font_size_large = 2131099661;
    public static final int font_size_largest = 2131099660;
    public static final int font_size_normal = 2131099662;
    public static final int font_size_small = 2131099663;
    /**
     * 备注,标签
     */
    public static final int font_size_new_note_tag = 2131099665;
    public static final int font_comment_in_note_list = 2131099666;
    /**
     * 输入板高度【扩展板】
     */
    public static final int im_input_panel_extend_height = 2131099667;
    /**
     * The right talk margin (2131099668) takes the id just before the left one (2131099669).
     */
    public static final int talk_text_margin_right = 2131099668;
    /**
     * 内距
     */
    public static final int talk_text_margin_left = 2131099669;
    /**
     * 对话消息正文字体
     */
    public static final int im_talk_msg_text_size = 2131099670;
    /**
     * 语音
     */
    public static final int talk_audio_margin = 2131099671;
    /**
     * The eight padding levels run one apart, so level n is 2131099672 plus n; level5, for
     * example, is 2131099677.
     */
    public static final int padding_level0 = 2131099672;
    public static final int padding_level1 = 2131099673;
    /**
     * 间距
     */
    public static final int padding_level2 = 2131099674;
    public static final int padding_level3 = 2131099675;
    /**
     * 外间距
     */
    public static final int padding_level4 = 2131099676;
    public static final int padding_level5 = 2131099677;
    public static final int padding_level6 = 2131099678;
    public static final int padding_level7 = 2131099679;
    /**
     * The two text view sizes follow padding_level7 (2131099679), at 2131099680 and 2131099681.
     */
    public static final int textview_size_small = 2131099680;
    public static final int textview_size_normal = 2131099681;
    public static final int slidingmenu_offset = 2131099697;
    /**
     * 外边距
     */
    public static final int margin_5 = 2131099713;
    /**
     * 外边距
     */
    public static final int margin_10 = 2131099714;
    /**
     * 内边距
     */
    public static final int padding_8 = 2131099719;
    /**
     * 外边距
     */
    public static final int margin_15 = 2131099716;
    /**
     * margin_8 (2131099715) sits between margin_10 (2131099714) and margin_15 (2131099716), so the
     * ids do not follow the number in the margin names.
     */
    public static final int margin_8 = 2131099715;
    /**
     * 外边距
     */
    public static final int margin_20 = 2131099717;
    /**
     * 页边距
     */
    public static final int tec_person_page_margin_top = 2131099718;
    /**
     * 创建备注图标大小
     */
    public static final int create_note_bar_img_size = 2131099720;
    /**
     * 文字阴影
     */
    public static final int shadow_width = 2131099698;
    /**
     * The four node_item spacing entries run from 2131099699 to 2131099702, with node_item_span_5
     * last.
     */
    public static final int node_item_span = 2131099699;
    public static final int node_item_content_span = 2131099700;
    /**
     * 间距，正文图右边
     */
    public static final int node_item_content_img_right_span = 2131099701;
    public static final int node_item_span_5 = 2131099702;
    /**
     * margin_top (2131099704) is an entry apart from the top_margin_large, normal and small group.
     */
    public static final int margin_top = 2131099704;
    public static final int multi_pic_margin = 2131099705;
    /**
     * Width and height come in pairs one apart, height above width: tiny 2131099706 and
     * 2131099707, normal 2131099708 and 2131099709, message list 2131099710 and 2131099711.
     */
    public static final int tiny_img_width = 2131099706;
    public static final int tiny_img_height = 2131099707;
    public static final int normal_img_width = 2131099708;
    public static final int normal_img_height = 2131099709;
    public static final int message_list_img_width = 2131099710;
    public static final int message_list_img_height = 2131099711;
    /**
     * 用户验证，按钮间距
     */
    public static final int user_auth_btn_margin = 2131099712;
}
