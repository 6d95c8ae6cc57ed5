/*
 * Maps each layout resource name to its int ID as a public static final constant, with no methods
 * or state. All values share the high half 0x7f03, and the low half rises by one per field in
 * ASCII name order, from 0x0000 at about_farm to 0x0087 at user_info. Java copies such
 * compile-time constants into the code that reads them, so a changed value reaches callers only
 * once they are rebuilt, and the IDs must match the resources packaged with the app.
 */
package com.ez08.farmapp;

/**
 * Final and holding only static fields, so it is read as a table and never extended.
 */
public final class R$layout {
    /**
     * Each value must stay unique within the class; two names with one ID would resolve to the
     * same layout.
     */
    public static final int about_farm=0x7f030000;
    public static final int activation_layout=0x7f030001;
    public static final int activity_date=0x7f030002;
    public static final int activity_image_scan=0x7f030003;
    public static final int add_address_layout=0x7f030004;
    /**
     * Names compare character by character, and '_' (0x5F) sorts below every lowercase letter, so
     * address_item (0x05) and address_map (0x06) come before addressmanage (0x07).
     */
    public static final int address_item=0x7f030005;
    public static final int address_map=0x7f030006;
    public static final int addressmanage=0x7f030007;
    public static final int addressmanage_items=0x7f030008;
    public static final int browser_layout=0x7f030009;
    public static final int capital_group=0x7f03000a;
    public static final int capital_group_item=0x7f03000b;
    public static final int capital_item=0x7f03000c;
    public static final int capital_layout=0x7f03000d;
    public static final int checkpass_layout=0x7f03000e;
    public static final int city_item=0x7f03000f;
    public static final int city_layout=0x7f030010;
    public static final int commodity_details=0x7f030011;
    public static final int customer_delivery_layout=0x7f030012;
    public static final int customer_order_layout=0x7f030013;
    public static final int day_dis_item=0x7f030014;
    public static final int delivery_layout_group=0x7f030015;
    public static final int delivery_layout_item=0x7f030016;
    public static final int delivery_mine_item=0x7f030017;
    public static final int delivery_set_group=0x7f030018;
    public static final int delivery_set_item=0x7f030019;
    public static final int dialog_list_item=0x7f03001a;
    public static final int dialog_normal_layout=0x7f03001b;
    public static final int dis_address_layout=0x7f03001c;
    public static final int dis_select_date=0x7f03001d;
    public static final int dis_select_day=0x7f03001e;
    public static final int dispatche_layout=0x7f03001f;
    public static final int dispatching_remark_layout=0x7f030020;
    public static final int dispatching_set_layout=0x7f030021;
    public static final int farm_bendi_title=0x7f030022;
    public static final int farm_detail_item=0x7f030023;
    public static final int farm_detail_lable=0x7f030024;
    public static final int farm_info_item=0x7f030025;
    public static final int farm_introduce_header=0x7f030026;
    public static final int farm_introduce_layout=0x7f030027;
    public static final int farm_layout=0x7f030028;
    public static final int farm_photo_item=0x7f030029;
    public static final int farm_search_layout=0x7f03002a;
    public static final int farm_search_result=0x7f03002b;
    /**
     * farm_select (0x2c), farmdynamic (0x2d) and farming_record_activity (0x2e) follow the same
     * rule: after "farm", '_' comes before 'd', which comes before 'i'.
     */
    public static final int farm_select=0x7f03002c;
    public static final int farmdynamic=0x7f03002d;
    public static final int farming_record_activity=0x7f03002e;
    public static final int feed_back_layout=0x7f03002f;
    public static final int footer_view=0x7f030030;
    public static final int gallery_item=0x7f030031;
    public static final int gallery_view_item=0x7f030032;
    public static final int home_header=0x7f030033;
    public static final int home_item=0x7f030034;
    public static final int home_layout=0x7f030035;
    public static final int home_search_layout=0x7f030036;
    public static final int include_date=0x7f030037;
    public static final int input_txt_view=0x7f030038;
    public static final int intro_tx=0x7f030039;
    public static final int introduce_item=0x7f03003a;
    public static final int item_date_gridview=0x7f03003b;
    public static final int layout_browser_more=0x7f03003c;
    /**
     * loading (0x7f03003d) and loading_dialog (0x7f03003e) are distinct from R$string.loading
     * (0x7f070063) and R$style.loading_dialog (0x7f08000b); every ID is a plain int, so taking the
     * field from the wrong class still compiles and only shows up at run time as a wrong or
     * missing resource.
     */
    public static final int loading=0x7f03003d;
    public static final int loading_dialog=0x7f03003e;
    /**
     * login (0x3f) precedes login_first (0x40) because a name that is a prefix of another sorts
     * first.
     */
    public static final int login=0x7f03003f;
    public static final int login_first=0x7f030040;
    public static final int login_main=0x7f030041;
    public static final int login_normal=0x7f030042;
    public static final int login_regist_main=0x7f030043;
    public static final int login_second=0x7f030044;
    public static final int login_third=0x7f030045;
    public static final int logistics_detail_web=0x7f030046;
    public static final int main_layout=0x7f030047;
    public static final int map_info_window=0x7f030048;
    public static final int message_item=0x7f030049;
    public static final int message_layout=0x7f03004a;
    public static final int message_remind=0x7f03004b;
    public static final int my_farm_detail=0x7f03004c;
    public static final int my_farm_footer_view=0x7f03004d;
    public static final int my_farm_header_view=0x7f03004e;
    public static final int my_farm_item=0x7f03004f;
    public static final int my_farm_layout=0x7f030050;
    public static final int my_meal_layout=0x7f030051;
    public static final int my_setmeal_item=0x7f030052;
    public static final int no_look=0x7f030053;
    public static final int order_detail_item=0x7f030054;
    public static final int order_detail_layout=0x7f030055;
    public static final int order_img_item=0x7f030056;
    public static final int order_list_item=0x7f030057;
    public static final int order_list_layout=0x7f030058;
    public static final int order_mine_layout=0x7f030059;
    /**
     * pay_order_result_layout, pay_result and pay_result_layout hold the adjacent values 0x5a,
     * 0x5b and 0x5c, so a wrong pick among them is hard to spot from the number alone.
     */
    public static final int pay_order_result_layout=0x7f03005a;
    public static final int pay_result=0x7f03005b;
    public static final int pay_result_layout=0x7f03005c;
    public static final int pay_retailorder_layout=0x7f03005d;
    public static final int personal_layout=0x7f03005e;
    public static final int progress=0x7f03005f;
    /**
     * pull_list_head (0x60) and pulllist_head (0x62) are separate entries differing by one
     * underscore; pulllist_foot (0x61) falls between them, after pull_list_head since '_' is below
     * 'l' and before pulllist_head since 'f' is below 'h'.
     */
    public static final int pull_list_head=0x7f030060;
    public static final int pulllist_foot=0x7f030061;
    public static final int pulllist_head=0x7f030062;
    public static final int receiving_address=0x7f030063;
    public static final int recently=0x7f030064;
    public static final int recently_layout=0x7f030065;
    public static final int recharge_layout=0x7f030066;
    public static final int recharge_order_layout=0x7f030067;
    public static final int regist_layout=0x7f030068;
    public static final int reset_name=0x7f030069;
    public static final int resetpass_layout=0x7f03006a;
    /**
     * The ten retail_ entries occupy 0x6b to 0x74 without a break, since no other name sorts among
     * them.
     */
    public static final int retail_buyingcar_list_item=0x7f03006b;
    public static final int retail_commodity_detail=0x7f03006c;
    public static final int retail_customer_delivery_layout=0x7f03006d;
    public static final int retail_delivery_buyingcar_list_item=0x7f03006e;
    public static final int retail_fragment=0x7f03006f;
    public static final int retail_list_child_item=0x7f030070;
    public static final int retail_list_group_item=0x7f030071;
    public static final int retail_list_item=0x7f030072;
    public static final int retail_order_detail_layout=0x7f030073;
    public static final int retail_order_layout=0x7f030074;
    public static final int select_item=0x7f030075;
    public static final int set_meal=0x7f030076;
    public static final int set_meal_detail=0x7f030077;
    public static final int set_meal_layout=0x7f030078;
    public static final int set_tiyan_item=0x7f030079;
    public static final int setmeal_addition_item=0x7f03007a;
    public static final int setmeal_item=0x7f03007b;
    public static final int setpass_layout=0x7f03007c;
    public static final int setphoto=0x7f03007d;
    public static final int setting_dilvery=0x7f03007e;
    public static final int setting_order_layout=0x7f03007f;
    /**
     * The six skyblue_ entries run from 0x80 to 0x85; skyblue_editpage comes first because it is a
     * prefix of the next two names.
     */
    public static final int skyblue_editpage=0x7f030080;
    public static final int skyblue_editpage_at_layout=0x7f030081;
    public static final int skyblue_editpage_inc_image_layout=0x7f030082;
    public static final int skyblue_share_actionbar=0x7f030083;
    public static final int skyblue_share_platform_list=0x7f030084;
    public static final int skyblue_share_platform_list_item=0x7f030085;
    public static final int update=0x7f030086;
    /**
     * Last and highest entry: 0x87 plus one gives 136, the number of fields in the class, so the
     * low half has no gaps.
     */
    public static final int user_info=0x7f030087;
}
