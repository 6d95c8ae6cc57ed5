/*
 * Maps each drawable resource name to the int id that Android resource calls such as
 * Resources.getDrawable(int) or ImageView.setImageResource(int) take. All 340 fields are public
 * static final ints with literal values, so the Java compiler treats them as constants and copies
 * the number into every class that reads them; a changed value reaches those callers only when
 * they are recompiled. The values are all distinct and fill one block without gaps, from
 * 2130837504 (0x7F020000) to 2130837843 (0x7F020153), following Android's id layout where the top
 * byte 0x7F is the app package and the next byte 0x02 is the resource type shared by every entry
 * here.
 */
package com.ez08.farmapp;

/**
 * Declared final, so it cannot be subclassed, and it holds only constants; because each field is a
 * constant variable, code compiled against it reads the inlined number and does not even cause
 * this class to be initialized.
 */
public final class R$drawable
{
    /**
     * First name in sort order and the lowest id, 0x7F020000. The low 16 bits are the entry index,
     * so about is entry 0 and each later name in character-code order takes the next index; for
     * example arrow_black at 2130837506 is entry 2.
     */
    public static final int about=2130837504;
    public static final int address_checked=2130837505;
    public static final int arrow_black=2130837506;
    public static final int auth_title_back=2130837507;
    public static final int avatar_default=2130837508;
    public static final int back=2130837509;
    public static final int blue_point=2130837510;
    public static final int boot_page=2130837511;
    /**
     * Sorts before btn_back_nor because names are ordered by character code and '_' (0x5F) comes
     * before 'n' (0x6E), giving 2130837512 here and 2130837513 on the next line.
     */
    public static final int bt_check_selector=2130837512;
    public static final int btn_back_nor=2130837513;
    public static final int btn_green_selector=2130837514;
    public static final int change_text=2130837515;
    public static final int change_text_unable=2130837516;
    public static final int chazi=2130837517;
    public static final int circle_black=2130837518;
    public static final int circle_green=2130837519;
    public static final int circle_red=2130837520;
    public static final int circle_red_message=2130837521;
    public static final int circle_white=2130837522;
    public static final int classic_platform_corners_bg=2130837523;
    public static final int commdity_no=2130837524;
    public static final int consumption=2130837525;
    public static final int cursor_color=2130837526;
    public static final int debit=2130837527;
    public static final int delete_adress=2130837528;
    public static final int desktop_icon=2130837529;
    public static final int detail_back=2130837530;
    public static final int dialog_background=2130837531;
    public static final int dingwei=2130837532;
    public static final int dot_focused=2130837533;
    public static final int dot_normal=2130837534;
    public static final int drawable_cursor=2130837535;
    public static final int drawable_horizontal_progress_bar=2130837536;
    public static final int drawable_indeterminate_horizontal_progress_bar=2130837537;
    public static final int farming_record_no=2130837538;
    public static final int fenxiang=2130837539;
    public static final int gouwuche_new=2130837540;
    public static final int grey_plus=2130837541;
    public static final int guide_page=2130837542;
    public static final int guide_page_1=2130837543;
    public static final int guide_page_2=2130837544;
    public static final int guide_page_3=2130837545;
    public static final int haonongchang=2130837546;
    public static final int home_nor=2130837547;
    public static final int home_selected=2130837548;
    public static final int ic_launcher=2130837549;
    public static final int ic_pulltorefresh_arrow=2130837550;
    /**
     * '2' has a lower character code than '_', so icon2 (2130837551) comes before every icon_
     * name, and the iconfont_ names start only after icon_trash (2130837568) because 'f' is above
     * '_'.
     */
    public static final int icon2=2130837551;
    public static final int icon_address_blue=2130837552;
    public static final int icon_address_green=2130837553;
    public static final int icon_adreess=2130837554;
    public static final int icon_font_shangpin=2130837555;
    public static final int icon_head=2130837556;
    public static final int icon_label=2130837557;
    public static final int icon_phone=2130837558;
    public static final int icon_profile_more=2130837559;
    public static final int icon_profile_more_normal=2130837560;
    public static final int icon_profile_more_pressed=2130837561;
    public static final int icon_promise=2130837562;
    public static final int icon_reminder_nor=2130837563;
    public static final int icon_search=2130837564;
    public static final int icon_tb_checked=2130837565;
    public static final int icon_tb_normal=2130837566;
    public static final int icon_time=2130837567;
    public static final int icon_trash=2130837568;
    public static final int iconfont_album=2130837569;
    public static final int iconfont_gouwuche=2130837570;
    public static final int img_cancel=2130837571;
    public static final int jianshao=2130837572;
    public static final int landing_page=2130837573;
    public static final int light_blue_point=2130837574;
    public static final int lijitiyan=2130837575;
    public static final int loading=2130837576;
    public static final int loading_img=2130837577;
    public static final int location=2130837578;
    public static final int login=2130837579;
    public static final int login_lock=2130837580;
    public static final int login_phone=2130837581;
    public static final int login_touxiang=2130837582;
    public static final int login_unlock=2130837583;
    public static final int logistics_line=2130837584;
    /**
     * The logo_ names form one run of 41 consecutive ids, 2130837585 through 2130837625. A name
     * that extends another, such as logo_facebookmessenger after logo_facebook, follows it
     * directly, because a string that is a prefix of another sorts first.
     */
    public static final int logo_alipay=2130837585;
    public static final int logo_bluetooth=2130837586;
    public static final int logo_douban=2130837587;
    public static final int logo_dropbox=2130837588;
    public static final int logo_email=2130837589;
    public static final int logo_evernote=2130837590;
    public static final int logo_facebook=2130837591;
    public static final int logo_facebookmessenger=2130837592;
    public static final int logo_flickr=2130837593;
    public static final int logo_foursquare=2130837594;
    public static final int logo_googleplus=2130837595;
    public static final int logo_instagram=2130837596;
    public static final int logo_instapaper=2130837597;
    public static final int logo_kaixin=2130837598;
    public static final int logo_kakaostory=2130837599;
    public static final int logo_kakaotalk=2130837600;
    public static final int logo_laiwang=2130837601;
    public static final int logo_laiwangmoments=2130837602;
    public static final int logo_line=2130837603;
    public static final int logo_linkedin=2130837604;
    public static final int logo_mingdao=2130837605;
    public static final int logo_pinterest=2130837606;
    public static final int logo_pocket=2130837607;
    public static final int logo_qq=2130837608;
    public static final int logo_qzone=2130837609;
    public static final int logo_renren=2130837610;
    public static final int logo_shortmessage=2130837611;
    public static final int logo_sinaweibo=2130837612;
    public static final int logo_sohusuishenkan=2130837613;
    public static final int logo_tencentweibo=2130837614;
    public static final int logo_tumblr=2130837615;
    public static final int logo_twitter=2130837616;
    /**
     * Placed by name alone inside the logo_ run: the 'e' in vegetables is below the 'k' in
     * vkontakte, so this entry takes 2130837617 and logo_vkontakte takes 2130837618.
     */
    public static final int logo_vegetables=2130837617;
    public static final int logo_vkontakte=2130837618;
    public static final int logo_wechat=2130837619;
    public static final int logo_wechatfavorite=2130837620;
    public static final int logo_wechatmoments=2130837621;
    public static final int logo_whatsapp=2130837622;
    public static final int logo_yixin=2130837623;
    public static final int logo_yixinmoments=2130837624;
    public static final int logo_youdao=2130837625;
    public static final int map_bottom=2130837626;
    public static final int map_bt_bg1=2130837627;
    public static final int map_bt_bg2=2130837628;
    public static final int map_location=2130837629;
    public static final int map_window_close=2130837630;
    public static final int message=2130837631;
    public static final int message_money=2130837632;
    public static final int message_no_data=2130837633;
    public static final int message_redpoint=2130837634;
    /**
     * mm_ sorts before my_ because 'm' is below 'y', giving 2130837635 here and 2130837636 for
     * my_nor.
     */
    public static final int mm_submenu_normal=2130837635;
    public static final int my_nor=2130837636;
    public static final int my_sel=2130837637;
    public static final int net_no_data=2130837638;
    public static final int nongchangjieshao=2130837639;
    public static final int nongshijilu=2130837640;
    public static final int orange_button=2130837641;
    public static final int order_default=2130837642;
    public static final int order_distribution=2130837643;
    public static final int order_finish=2130837644;
    public static final int order_no_data=2130837645;
    public static final int order_nor=2130837646;
    public static final int order_ordering=2130837647;
    public static final int order_pending_delivery=2130837648;
    public static final int order_refund=2130837649;
    public static final int order_sel=2130837650;
    public static final int pathin=2130837651;
    public static final int phone=2130837652;
    public static final int phone_white=2130837653;
    public static final int pin=2130837654;
    public static final int plus=2130837655;
    /**
     * Breaks the name order. It holds 2130837843, the highest id in the table, while its
     * neighbours plus and publicloading hold the consecutive 2130837655 and 2130837656. Code that
     * assumes ids rise with the name, or that walks a range of ids, has to treat this entry and
     * transparent_background as exceptions.
     */
    public static final int popup_background=2130837843;
    /**
     * Continues the sorted run straight after plus: 2130837655 + 1 = 2130837656, so the
     * out-of-order entry above takes no slot in this sequence.
     */
    public static final int publicloading=2130837656;
    public static final int recharge=2130837657;
    public static final int recharge_faild=2130837658;
    public static final int recharge_success=2130837659;
    public static final int rectangle_orange=2130837660;
    public static final int reduce=2130837661;
    public static final int refund=2130837662;
    public static final int retail_plus=2130837663;
    public static final int retail_plus_unclick=2130837664;
    public static final int retail_reduction=2130837665;
    public static final int round_corner_black=2130837666;
    public static final int round_corner_blue=2130837667;
    public static final int round_corner_darkgray=2130837668;
    public static final int round_corner_green=2130837669;
    public static final int round_corner_lightgray=2130837670;
    public static final int round_corner_orange=2130837671;
    public static final int round_corner_shadow=2130837672;
    public static final int round_corner_white=2130837673;
    public static final int round_green=2130837674;
    public static final int round_hui=2130837675;
    public static final int round_red=2130837676;
    public static final int round_stop=2130837677;
    public static final int round_today=2130837678;
    public static final int round_white=2130837679;
    public static final int search=2130837680;
    public static final int search_no_data=2130837681;
    public static final int send_service=2130837682;
    public static final int setting=2130837683;
    public static final int shanglajian=2130837684;
    /**
     * shape (2130837685) comes before shape_button (686), shape_button_100 (687) and
     * shape_button_unclick (688), because a prefix sorts first and '1' is below 'u'.
     */
    public static final int shape=2130837685;
    public static final int shape_button=2130837686;
    public static final int shape_button_100=2130837687;
    public static final int shape_button_unclick=2130837688;
    public static final int shape_frame_white=2130837689;
    public static final int shape_img=2130837690;
    public static final int shape_textview_green=2130837691;
    public static final int shape_textview_orange=2130837692;
    public static final int shape_textview_orange_5=2130837693;
    public static final int shape_textview_white=2130837694;
    public static final int shopper1=2130837695;
    public static final int shopper2=2130837696;
    public static final int sign=2130837697;
    /**
     * The skyblue_ names take one unbroken run of ids, from 2130837698 here to 2130837793 for
     * skyblue_platform_list_selector.
     */
    public static final int skyblue_actionbar_back_btn=2130837698;
    public static final int skyblue_actionbar_ok_btn=2130837699;
    public static final int skyblue_editpage_bg=2130837700;
    public static final int skyblue_editpage_close=2130837701;
    public static final int skyblue_editpage_divider=2130837702;
    public static final int skyblue_editpage_image_bg=2130837703;
    public static final int skyblue_editpage_image_remove=2130837704;
    /**
     * From here to skyblue_logo_youdao_checked, the names come in pairs where the second adds
     * _checked to the first. Because the first name is a prefix of the second, each pair sits on
     * adjacent ids with the _checked one one higher, as in 2130837705 and 2130837706. That spacing
     * comes only from the sort and would change if a name sorting between the two were added.
     */
    public static final int skyblue_logo_alipayshare=2130837705;
    public static final int skyblue_logo_alipayshare_checked=2130837706;
    public static final int skyblue_logo_baidutieba=2130837707;
    public static final int skyblue_logo_baidutieba_checked=2130837708;
    public static final int skyblue_logo_bluetooth=2130837709;
    public static final int skyblue_logo_bluetooth_checked=2130837710;
    public static final int skyblue_logo_douban=2130837711;
    public static final int skyblue_logo_douban_checked=2130837712;
    public static final int skyblue_logo_dropbox=2130837713;
    public static final int skyblue_logo_dropbox_checked=2130837714;
    public static final int skyblue_logo_email=2130837715;
    public static final int skyblue_logo_email_checked=2130837716;
    public static final int skyblue_logo_evernote=2130837717;
    public static final int skyblue_logo_evernote_checked=2130837718;
    public static final int skyblue_logo_facebook=2130837719;
    public static final int skyblue_logo_facebook_checked=2130837720;
    public static final int skyblue_logo_facebookmessenger=2130837721;
    public static final int skyblue_logo_facebookmessenger_checked=2130837722;
    public static final int skyblue_logo_flickr=2130837723;
    public static final int skyblue_logo_flickr_checked=2130837724;
    public static final int skyblue_logo_foursquare=2130837725;
    public static final int skyblue_logo_foursquare_checked=2130837726;
    public static final int skyblue_logo_googleplus=2130837727;
    public static final int skyblue_logo_googleplus_checked=2130837728;
    public static final int skyblue_logo_instagram=2130837729;
    public static final int skyblue_logo_instagram_checked=2130837730;
    public static final int skyblue_logo_instapaper=2130837731;
    public static final int skyblue_logo_instapaper_checked=2130837732;
    public static final int skyblue_logo_kaixin=2130837733;
    public static final int skyblue_logo_kaixin_checked=2130837734;
    public static final int skyblue_logo_kakaostory=2130837735;
    public static final int skyblue_logo_kakaostory_checked=2130837736;
    public static final int skyblue_logo_kakaotalk=2130837737;
    public static final int skyblue_logo_kakaotalk_checked=2130837738;
    public static final int skyblue_logo_laiwangmoments=2130837739;
    public static final int skyblue_logo_laiwangmoments_checked=2130837740;
    public static final int skyblue_logo_line=2130837741;
    public static final int skyblue_logo_line_checked=2130837742;
    public static final int skyblue_logo_linkedin=2130837743;
    public static final int skyblue_logo_linkedin_checked=2130837744;
    public static final int skyblue_logo_mingdao=2130837745;
    public static final int skyblue_logo_mingdao_checked=2130837746;
    public static final int skyblue_logo_neteasemicroblog=2130837747;
    public static final int skyblue_logo_neteasemicroblog_checked=2130837748;
    public static final int skyblue_logo_pinterest=2130837749;
    public static final int skyblue_logo_pinterest_checked=2130837750;
    public static final int skyblue_logo_pocket=2130837751;
    public static final int skyblue_logo_pocket_checked=2130837752;
    public static final int skyblue_logo_qq=2130837753;
    public static final int skyblue_logo_qq_checked=2130837754;
    public static final int skyblue_logo_qzone=2130837755;
    public static final int skyblue_logo_qzone_checked=2130837756;
    public static final int skyblue_logo_renren=2130837757;
    public static final int skyblue_logo_renren_checked=2130837758;
    public static final int skyblue_logo_shortmessage=2130837759;
    public static final int skyblue_logo_shortmessage_checked=2130837760;
    public static final int skyblue_logo_sinaweibo=2130837761;
    public static final int skyblue_logo_sinaweibo_checked=2130837762;
    public static final int skyblue_logo_sohumicroblog=2130837763;
    public static final int skyblue_logo_sohumicroblog_checked=2130837764;
    public static final int skyblue_logo_sohusuishenkan=2130837765;
    public static final int skyblue_logo_sohusuishenkan_checked=2130837766;
    public static final int skyblue_logo_tencentweibo=2130837767;
    public static final int skyblue_logo_tencentweibo_checked=2130837768;
    public static final int skyblue_logo_tumblr=2130837769;
    public static final int skyblue_logo_tumblr_checked=2130837770;
    public static final int skyblue_logo_twitter=2130837771;
    public static final int skyblue_logo_twitter_checked=2130837772;
    public static final int skyblue_logo_vkontakte=2130837773;
    public static final int skyblue_logo_vkontakte_checked=2130837774;
    public static final int skyblue_logo_wechat=2130837775;
    public static final int skyblue_logo_wechat_checked=2130837776;
    public static final int skyblue_logo_wechatfavorite=2130837777;
    public static final int skyblue_logo_wechatfavorite_checked=2130837778;
    public static final int skyblue_logo_wechatmoments=2130837779;
    public static final int skyblue_logo_wechatmoments_checked=2130837780;
    public static final int skyblue_logo_whatsapp=2130837781;
    public static final int skyblue_logo_whatsapp_checked=2130837782;
    public static final int skyblue_logo_yixin=2130837783;
    public static final int skyblue_logo_yixin_checked=2130837784;
    public static final int skyblue_logo_yixinmoments=2130837785;
    public static final int skyblue_logo_yixinmoments_checked=2130837786;
    public static final int skyblue_logo_youdao=2130837787;
    public static final int skyblue_logo_youdao_checked=2130837788;
    /**
     * Follows skyblue_logo_youdao_checked because 'p' in platform is above 'l' in logo, which puts
     * the platform entries at 2130837789 through 2130837793.
     */
    public static final int skyblue_platform_checked=2130837789;
    public static final int skyblue_platform_checked_disabled=2130837790;
    public static final int skyblue_platform_list_item=2130837791;
    public static final int skyblue_platform_list_item_selected=2130837792;
    public static final int skyblue_platform_list_selector=2130837793;
    public static final int smile=2130837794;
    /**
     * The ssdk_ names run without a gap from 2130837795 to 2130837822 and sort after smile because
     * their second letter 's' is above the 'm' in smile.
     */
    public static final int ssdk_auth_title_back=2130837795;
    public static final int ssdk_back_arr=2130837796;
    public static final int ssdk_logo=2130837797;
    public static final int ssdk_oks_ptr_ptr=2130837798;
    public static final int ssdk_oks_shake_to_share_back=2130837799;
    public static final int ssdk_oks_yaoyiyao=2130837800;
    public static final int ssdk_recomm_back=2130837801;
    public static final int ssdk_recomm_btn_bg=2130837802;
    public static final int ssdk_recomm_def_ad_image=2130837803;
    public static final int ssdk_recomm_def_app_image=2130837804;
    public static final int ssdk_recomm_def_app_logo=2130837805;
    public static final int ssdk_recomm_def_avatar=2130837806;
    public static final int ssdk_recomm_def_plat_logo=2130837807;
    public static final int ssdk_recomm_download_app=2130837808;
    public static final int ssdk_recomm_friends_share_msg=2130837809;
    public static final int ssdk_recomm_list_item_back=2130837810;
    public static final int ssdk_recomm_list_item_back_bottom=2130837811;
    public static final int ssdk_recomm_list_item_back_top=2130837812;
    public static final int ssdk_recomm_list_item_mask=2130837813;
    public static final int ssdk_recomm_plats_less=2130837814;
    public static final int ssdk_recomm_plats_more=2130837815;
    public static final int ssdk_recomm_result_back=2130837816;
    public static final int ssdk_recomm_share_fail_cn=2130837817;
    public static final int ssdk_recomm_share_fail_en=2130837818;
    public static final int ssdk_recomm_share_success_cn=2130837819;
    public static final int ssdk_recomm_share_success_en=2130837820;
    public static final int ssdk_recomm_title_back=2130837821;
    public static final int ssdk_title_div=2130837822;
    public static final int suggestion=2130837823;
    public static final int tingpeishezhi=2130837824;
    public static final int tip_pointer_button_normal=2130837825;
    public static final int tips=2130837826;
    public static final int title_back=2130837827;
    public static final int title_shadow=2130837828;
    public static final int today=2130837829;
    /**
     * The second exception to the name order: 2130837842, one below popup_background, while today
     * and u11 on either side hold the consecutive 2130837829 and 2130837830.
     */
    public static final int transparent_background=2130837842;
    /**
     * u11, u14, u9 and u99 are ordered as strings, not as numbers. '1' is below '9', so u9
     * (2130837832) comes after u14 (2130837831), and u99 comes last at 2130837833.
     */
    public static final int u11=2130837830;
    public static final int u14=2130837831;
    public static final int u9=2130837832;
    public static final int u99=2130837833;
    public static final int wheel_bg=2130837834;
    public static final int wheel_val=2130837835;
    public static final int window_box=2130837836;
    public static final int wodetaocan=2130837837;
    public static final int xialajian=2130837838;
    public static final int zengjia=2130837839;
    public static final int zhaipei=2130837840;
    /**
     * Last name in the sorted run, at 2130837841 (0x7F020151, entry 337). The two exceptions take
     * entries 338 and 339 above it, so the table uses 340 entries with no gap.
     */
    public static final int zhifu=2130837841;
    /**
     * Public no-argument constructor with an empty body. An instance has no fields of its own, so
     * creating one gives access to nothing beyond what the static fields already provide.
     */
    public R$drawable()
    {
    }
}
