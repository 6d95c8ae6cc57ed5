/*
 * Holds each string resource ID of the package as a public static final int constant, with no
 * methods or state; Java copies these compile-time constants into code that reads them. Fields
 * appear in ASCII name order, but values follow a different order: all share the high half 0x7f07,
 * and the low half runs from 0x0000 at instapager_login_html to 0x00e3 at pay_result_callback_msg.
 * Fields listed side by side are often far apart by value, while many names sharing a prefix or
 * suffix hold neighbouring values.
 */
package com.ez08.farmapp;

public final class R$string {
    /**
     * Listed first because 'P' (0x50) sorts below every lowercase letter; by value, 0xd2, it sits
     * between image_content (0xd1) and login_login (0xd3).
     */
    public static final int PressAgain=0x7f0700d2;
    public static final int action_settings=0x7f07005a;
    public static final int alipay=0x7f070051;
    /**
     * The thirteen fields ending in _client_inavailable are scattered through the alphabet here
     * but hold the contiguous values 0x15 to 0x21; this one takes the top of that run.
     */
    public static final int alipay_client_inavailable=0x7f070021;
    public static final int app_name=0x7f070059;
    public static final int baidutieba=0x7f07004e;
    public static final int baidutieba_client_inavailable=0x7f07001f;
    public static final int bluetooth=0x7f070044;
    /**
     * cancel (0xd6) and txt_cancel (0x68) are different IDs, so each name resolves to its own
     * string resource.
     */
    public static final int cancel=0x7f0700d6;
    public static final int check_sign_failed=0x7f0700e0;
    public static final int config_error=0x7f0700e2;
    public static final int confirm_install=0x7f0700df;
    public static final int confirm_install_hint=0x7f0700c9;
    public static final int douban=0x7f070031;
    /**
     * The seven drop_down_list_ fields fill 0xca to 0xd0: header texts take 0xca to 0xcd and
     * footer texts 0xce to 0xd0, even though name order lists the footers first.
     */
    public static final int drop_down_list_footer_default_text=0x7f0700ce;
    public static final int drop_down_list_footer_loading_text=0x7f0700cf;
    public static final int drop_down_list_footer_no_more_text=0x7f0700d0;
    public static final int drop_down_list_header_default_text=0x7f0700ca;
    public static final int drop_down_list_header_loading_text=0x7f0700cd;
    public static final int drop_down_list_header_pull_text=0x7f0700cb;
    public static final int drop_down_list_header_release_text=0x7f0700cc;
    public static final int dropbox=0x7f07003b;
    /**
     * The twelve dynamic_ fields fill 0xbd to 0xc8, item texts from 0xbd and detail texts from
     * 0xc4, so dynamic_detail_gz_many2one (0xc8) holds a higher value than dynamic_detail_one2one
     * (0xc4) despite sorting before it.
     */
    public static final int dynamic_detail_gz_many2one=0x7f0700c8;
    public static final int dynamic_detail_gz_one2many=0x7f0700c7;
    public static final int dynamic_detail_many2one=0x7f0700c6;
    public static final int dynamic_detail_one2many=0x7f0700c5;
    public static final int dynamic_detail_one2one=0x7f0700c4;
    public static final int dynamic_item_comment=0x7f0700c1;
    public static final int dynamic_item_dynamic=0x7f0700c3;
    public static final int dynamic_item_favor=0x7f0700c0;
    public static final int dynamic_item_gz=0x7f0700bf;
    public static final int dynamic_item_zan=0x7f0700bd;
    public static final int dynamic_item_zan_singleme=0x7f0700be;
    public static final int dynamic_item_zhuantui=0x7f0700c2;
    public static final int email=0x7f07002c;
    public static final int evernote=0x7f070033;
    public static final int facebook=0x7f070028;
    public static final int facebookmessenger=0x7f07004d;
    public static final int finish=0x7f0700ae;
    public static final int flickr=0x7f070039;
    public static final int foursquare=0x7f070036;
    public static final int google_plus_client_inavailable=0x7f070016;
    public static final int googleplus=0x7f070035;
    public static final int hello_world=0x7f07005b;
    /**
     * The three im_ fields take 0xa6 to 0xa8 in an order different from their names, inside the
     * span of txt_ values.
     */
    public static final int im_recode_icon=0x7f0700a7;
    public static final int im_send_message_state_sended=0x7f0700a8;
    public static final int im_talk_iv_add_more=0x7f0700a6;
    public static final int image_content=0x7f0700d1;
    public static final int instagram=0x7f07003d;
    public static final int instagram_client_inavailable=0x7f070019;
    /**
     * instapager_ and instapaper_ differ by one letter and name separate fields whose values sit
     * far apart: instapager_login_html at 0x00, the instapaper_ ones at 0x47 to 0x4b.
     */
    public static final int instapager_email_or_password_incorrect=0x7f07004c;
    public static final int instapager_login_html=0x7f070000;
    public static final int instapaper=0x7f070047;
    public static final int instapaper_email=0x7f070048;
    public static final int instapaper_login=0x7f07004a;
    public static final int instapaper_logining=0x7f07004b;
    public static final int instapaper_pwd=0x7f070049;
    public static final int is_checking_alipay_version=0x7f0700dd;
    public static final int is_paying=0x7f0700d8;
    public static final int kaixin=0x7f07002b;
    public static final int kakaostory=0x7f070042;
    public static final int kakaostory_client_inavailable=0x7f07001d;
    public static final int kakaotalk=0x7f070041;
    public static final int kakaotalk_client_inavailable=0x7f07001c;
    public static final int laiwang=0x7f07004f;
    public static final int laiwang_client_inavailable=0x7f070020;
    public static final int laiwangmoments=0x7f070050;
    public static final int line=0x7f070043;
    public static final int line_client_inavailable=0x7f07001b;
    public static final int linkedin=0x7f070034;
    public static final int list_friends=0x7f0700b5;
    /**
     * loading (0x63) is not next to loading_more (0x5c) and loading_nomore (0x5d) by value;
     * no_network_text, release_to_refresh, pull_to_refresh, refreshing and updating take the five
     * values between.
     */
    public static final int loading=0x7f070063;
    public static final int loading_more=0x7f07005c;
    public static final int loading_nomore=0x7f07005d;
    public static final int login_login=0x7f0700d3;
    public static final int mingdao=0x7f070040;
    public static final int mingdao_share_content=0x7f070055;
    public static final int money_unit=0x7f0700e1;
    public static final int multi_share=0x7f0700b1;
    public static final int neteasemicroblog=0x7f070030;
    public static final int no_data=0x7f070064;
    public static final int no_network_text=0x7f07005e;
    public static final int ok=0x7f0700d5;
    public static final int par_order_result=0x7f070070;
    public static final int pay_fail_reason=0x7f0700da;
    public static final int pay_fail_retry=0x7f0700d9;
    /**
     * The twelve values from is_paying (0xd8) up to this one (0xe3) belong to fields scattered
     * across the alphabet, including tick_literal and money_unit.
     */
    public static final int pay_result_callback_msg=0x7f0700e3;
    public static final int pay_success=0x7f0700db;
    public static final int pinterest=0x7f070038;
    public static final int pinterest_client_inavailable=0x7f070018;
    public static final int pocket=0x7f070046;
    /**
     * A different ID from drop_down_list_header_pull_text (0xcb); the two names resolve to
     * separate string resources.
     */
    public static final int pull_to_refresh=0x7f070060;
    public static final int qq=0x7f070037;
    public static final int qq_client_inavailable=0x7f070017;
    public static final int qzone=0x7f070024;
    public static final int refreshing=0x7f070061;
    public static final int register_login=0x7f0700d4;
    public static final int release_to_refresh=0x7f07005f;
    public static final int remote_call_failed=0x7f0700de;
    public static final int renren=0x7f07002a;
    public static final int select_a_friend=0x7f0700b8;
    public static final int select_one_plat_at_least=0x7f0700b4;
    public static final int shake2share=0x7f0700b7;
    /**
     * share_to, share, multi_share, share_completed, share_canceled, select_one_plat_at_least,
     * list_friends, share_failed, shake2share and select_a_friend hold 0xaf to 0xb8 in that order.
     */
    public static final int share=0x7f0700b0;
    public static final int share_canceled=0x7f0700b3;
    /**
     * share_completed (0xb2) and share_failed (0xb6) are separate from ssdk_recomm_share_completed
     * (0x10) and ssdk_recomm_share_failed (0x11); similar names do not share IDs.
     */
    public static final int share_completed=0x7f0700b2;
    public static final int share_failed=0x7f0700b6;
    public static final int share_to=0x7f0700af;
    /**
     * The share_to_ fields lie between 0x52 and 0x57 with one other field at 0x55 among them, and
     * their values do not rise in name order: share_to_qq holds 0x54 but share_to_qzone 0x53.
     */
    public static final int share_to_baidutieba=0x7f070052;
    public static final int share_to_mingdao=0x7f070056;
    public static final int share_to_qq=0x7f070054;
    public static final int share_to_qzone=0x7f070053;
    public static final int share_to_qzone_default=0x7f070057;
    public static final int shortmessage=0x7f07002d;
    public static final int sinaweibo=0x7f070022;
    public static final int sohumicroblog=0x7f07002e;
    public static final int sohusuishenkan=0x7f07002f;
    /**
     * The seventeen ssdk_recomm_ fields hold the contiguous values 0x01 to 0x11, and
     * ssdk_recomm_share_share_to_another_plats takes 0x01 although it sorts near the end of the
     * group.
     */
    public static final int ssdk_recomm_app_friends_title=0x7f070002;
    public static final int ssdk_recomm_click_for_more=0x7f07000e;
    public static final int ssdk_recomm_close=0x7f07000d;
    public static final int ssdk_recomm_download=0x7f070003;
    public static final int ssdk_recomm_friends_sharing=0x7f070005;
    /**
     * By value these four rise from second (0x06) through minute and hour to date (0x09), the
     * reverse of the name order they appear in here.
     */
    public static final int ssdk_recomm_share_before_date=0x7f070009;
    public static final int ssdk_recomm_share_before_hour=0x7f070008;
    public static final int ssdk_recomm_share_before_minute=0x7f070007;
    public static final int ssdk_recomm_share_before_second=0x7f070006;
    public static final int ssdk_recomm_share_completed=0x7f070010;
    public static final int ssdk_recomm_share_failed=0x7f070011;
    public static final int ssdk_recomm_share_msg_link=0x7f07000b;
    public static final int ssdk_recomm_share_share_to_another_plats=0x7f070001;
    public static final int ssdk_recomm_share_to=0x7f07000a;
    public static final int ssdk_recomm_today_news=0x7f07000c;
    public static final int ssdk_recomm_view_count=0x7f070004;
    public static final int ssdk_recomm_webpage_def_title=0x7f07000f;
    public static final int tencentweibo=0x7f070023;
    public static final int tick_literal=0x7f0700dc;
    /**
     * toolba01 to toolba04 hold 0xb9 to 0xbc, so the digit suffix and the value rise together.
     */
    public static final int toolba01=0x7f0700b9;
    public static final int toolba02=0x7f0700ba;
    public static final int toolba03=0x7f0700bb;
    public static final int toolba04=0x7f0700bc;
    public static final int tumblr=0x7f07003a;
    public static final int twitter=0x7f070029;
    /**
     * The txt_ fields lie between txt_time_out (0x65) and txt_open_in_browser (0xad), with other
     * names such as par_order_result (0x70) and im_recode_icon (0xa7) taking values inside that
     * span.
     */
    public static final int txt_add_attachment=0x7f070079;
    public static final int txt_add_title=0x7f070077;
    public static final int txt_at=0x7f0700a9;
    public static final int txt_back=0x7f070088;
    public static final int txt_cancel=0x7f070068;
    public static final int txt_company=0x7f070093;
    public static final int txt_complete=0x7f070069;
    public static final int txt_connection_lost=0x7f070066;
    public static final int txt_copy_right=0x7f0700a2;
    public static final int txt_del=0x7f07007c;
    public static final int txt_email=0x7f070092;
    public static final int txt_export=0x7f07007d;
    public static final int txt_follow_empty=0x7f07009e;
    public static final int txt_followed_empty=0x7f07009f;
    public static final int txt_from_contact=0x7f0700a4;
    public static final int txt_get_auth_code=0x7f070072;
    public static final int txt_get_auth_code_guide=0x7f070089;
    public static final int txt_go_find_pwd=0x7f07006d;
    public static final int txt_go_register=0x7f07006c;
    public static final int txt_head_icon=0x7f07008a;
    public static final int txt_hint_alert_dialog_black_list_message=0x7f07009c;
    public static final int txt_hint_email=0x7f070081;
    public static final int txt_hint_full_name=0x7f07007f;
    public static final int txt_hint_input_note=0x7f070076;
    public static final int txt_hint_input_phone=0x7f07006a;
    public static final int txt_hint_input_pwd=0x7f07006b;
    public static final int txt_hint_password=0x7f070085;
    public static final int txt_hint_sex=0x7f07008d;
    public static final int txt_hint_user_name=0x7f070083;
    public static final int txt_input_auth_code=0x7f070071;
    public static final int txt_input_full_name=0x7f0700a5;
    public static final int txt_login=0x7f070067;
    public static final int txt_message_alert_dialog_title=0x7f07009d;
    public static final int txt_message_friend_dynamic=0x7f07009b;
    public static final int txt_message_my_notification=0x7f07009a;
    public static final int txt_mobile=0x7f070091;
    public static final int txt_net_not_available=0x7f0700a3;
    public static final int txt_next=0x7f07006e;
    public static final int txt_ok_get_auth_code=0x7f070074;
    public static final int txt_open_in_browser=0x7f0700ad;
    public static final int txt_page_background=0x7f07008b;
    public static final int txt_permission=0x7f0700a0;
    public static final int txt_person_label=0x7f07008f;
    public static final int txt_post=0x7f070094;
    public static final int txt_profile_defriend=0x7f070097;
    public static final int txt_profile_glance_data=0x7f070096;
    public static final int txt_profile_remove_from_black_list=0x7f070098;
    public static final int txt_profile_report=0x7f070099;
    public static final int txt_real_name=0x7f070090;
    public static final int txt_send=0x7f070078;
    public static final int txt_send_to_friend=0x7f0700ac;
    public static final int txt_sex=0x7f07008c;
    public static final int txt_share_url=0x7f0700aa;
    public static final int txt_shoucang=0x7f07007b;
    public static final int txt_slogan=0x7f07006f;
    public static final int txt_sms_body=0x7f070075;
    public static final int txt_statment=0x7f070073;
    public static final int txt_submit=0x7f07007e;
    public static final int txt_tick_email=0x7f070082;
    public static final int txt_tick_full_name=0x7f070080;
    public static final int txt_tick_password=0x7f070086;
    public static final int txt_tick_user_name=0x7f070084;
    public static final int txt_time_out=0x7f070065;
    public static final int txt_upload_head_icon=0x7f070087;
    public static final int txt_user_name=0x7f07008e;
    public static final int txt_user_not_exist=0x7f0700ab;
    public static final int txt_ys=0x7f0700a1;
    public static final int txt_zc=0x7f070095;
    public static final int txt_zhuanfa=0x7f07007a;
    public static final int updating=0x7f070062;
    public static final int use_login_button=0x7f070058;
    public static final int verify_tick=0x7f0700d7;
    public static final int vkontakte=0x7f07003c;
    /**
     * website (0x13) lies by value between weibo_oauth_regiseter (0x12) and weibo_upload_content
     * (0x14), just below the _client_inavailable run that starts at 0x15.
     */
    public static final int website=0x7f070013;
    public static final int wechat=0x7f070025;
    public static final int wechat_client_inavailable=0x7f070015;
    public static final int wechatfavorite=0x7f070027;
    public static final int wechatmoments=0x7f070026;
    public static final int weibo_oauth_regiseter=0x7f070012;
    public static final int weibo_upload_content=0x7f070014;
    public static final int whatsapp=0x7f070045;
    public static final int whatsapp_client_inavailable=0x7f07001e;
    public static final int yixin=0x7f07003e;
    public static final int yixin_client_inavailable=0x7f07001a;
    public static final int yixinmoments=0x7f07003f;
    public static final int youdao=0x7f070032;
}
