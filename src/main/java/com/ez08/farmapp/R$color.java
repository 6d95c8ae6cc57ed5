/*
 * Declares int constants for named color entries: many named after common web colors, plus
 * app-specific ones for backgrounds, title bars, bottom-bar text, buttons, divider lines and text
 * shades. As static final compile-time constants, each value is copied into every class that reads
 * it, so a renumbered entry takes effect only once those readers are recompiled. Values lie
 * between 2131034112 and 2131034290 and do not follow the alphabetical order of the declarations,
 * so sorting the ids says nothing about the names.
 */
package com.ez08.farmapp;

public final class R$color {
    /**
     * 蔚蓝色
     */
    public static final int aliceblue = 2131034177;
    /**
     * 古董白
     */
    public static final int antiquewhite = 2131034167;
    /**
     * aqua (2131034261) and cyan (2131034262) are separate entries, so a change made for one name
     * leaves the other untouched.
     */
    public static final int aqua = 2131034261;
    /**
     * 碧绿
     */
    public static final int aquamarine = 2131034230;
    /**
     * 天蓝
     */
    public static final int azure = 2131034175;
    /**
     * At 2131034286, this sits in the app-specific block near the top of the range, together with
     * line_thin, gray and gray_button.
     */
    public static final int background_color_nor = 2131034286;
    /**
     * 米色
     */
    public static final int beige = 2131034172;
    public static final int bg01 = 2131034119;
    /**
     * bg03 is 2131034121, two above bg01 (2131034119); shenlv sits between them at 2131034120.
     */
    public static final int bg03 = 2131034121;
    /**
     * bg color
     * 背景颜色
     */
    public static final int bgcolor = 2131034123;
    public static final int bisque = 2131034146;
    public static final int black = 2131034277;
    public static final int blanchedalmond = 2131034144;
    /**
     * blue, mediumblue, darkblue and navy hold four consecutive ids, 2131034273 to 2131034276.
     */
    public static final int blue = 2131034273;
    /**
     * 蓝紫
     */
    public static final int blueviolet = 2131034223;
    /**
     * The normal bottom-bar text color is 2131034279, while the selected one declared next is
     * 2131034278, one lower; id order and declaration order disagree here.
     */
    public static final int bottom_bar_txt_color_normal = 2131034279;
    public static final int bottom_bar_txt_color_selected = 2131034278;
    /**
     * 褐色
     */
    public static final int brown = 2131034116;
    public static final int burlywood = 2131034185;
    /**
     * 购买车中，购买按钮
     */
    public static final int buy_car_ok = 2131034290;
    /**
     * 军蓝
     */
    public static final int cadetblue = 2131034244;
    /**
     * 黄绿
     */
    public static final int chartreuse = 2131034231;
    /**
     * 巧克力
     */
    public static final int chocolate = 2131034196;
    /**
     * 蓝色
     */
    public static final int color_blue = 2131034129;
    /**
     * The five gray shades are declared alphabetically, but their ids climb one step at a time
     * from lightest (2131034124) through light, dark and darker to darkest (2131034128).
     */
    public static final int color_gray_dark = 2131034126;
    public static final int color_gray_darker = 2131034127;
    public static final int color_gray_darkest = 2131034128;
    public static final int color_gray_light = 2131034125;
    public static final int color_gray_lightest = 2131034124;
    /**
     * color_main_title (2131034114) is among the lowest ids in the class, next to huise
     * (2131034113) and province_line_border (2131034112), the lowest.
     */
    public static final int color_main_title = 2131034114;
    /**
     * 珊瑚
     */
    public static final int coral = 2131034156;
    /**
     * 矢车菊
     */
    public static final int cornflowerblue = 2131034243;
    /**
     * 玉米丝
     */
    public static final int cornsilk = 2131034140;
    /**
     * 腥红
     */
    public static final int crimson = 2131034188;
    /**
     * 青色
     */
    public static final int cyan = 2131034262;
    /**
     * 暗蓝
     */
    public static final int darkblue = 2131034275;
    /**
     * 暗青
     */
    public static final int darkcyan = 2131034268;
    /**
     * 暗金黄
     */
    public static final int darkgoldenrod = 2131034204;
    /**
     * darkgray (2131034211) and darkgrey (2131034212) are two entries for the two spellings; code
     * that uses one does not pick up changes made to the other.
     */
    public static final int darkgray = 2131034211;
    public static final int darkgreen = 2131034272;
    public static final int darkgrey = 2131034212;
    public static final int darkkhaki = 2131034201;
    /**
     * 暗品红
     */
    public static final int darkmagenta = 2131034221;
    public static final int darkolivegreen = 2131034245;
    public static final int darkorange = 2131034155;
    public static final int darkorchid = 2131034214;
    /**
     * 深红
     */
    public static final int darkred = 2131034222;
    /**
     * 深鲑红
     */
    public static final int darksalmon = 2131034182;
    public static final int darkseagreen = 2131034219;
    public static final int darkslateblue = 2131034248;
    /**
     * darkslategray and darkslategrey, at 2131034254 and 2131034255, likewise stay independent.
     */
    public static final int darkslategray = 2131034254;
    public static final int darkslategrey = 2131034255;
    public static final int darkturquoise = 2131034266;
    public static final int darkviolet = 2131034216;
    public static final int deeppink = 2131034160;
    public static final int deepskyblue = 2131034267;
    /**
     * dimgray (2131034240) and dimgrey (2131034241) are also separate entries.
     */
    public static final int dimgray = 2131034240;
    public static final int dimgrey = 2131034241;
    public static final int dise = 2131034118;
    /**
     * 闪蓝
     */
    public static final int dodgerblue = 2131034259;
    /**
     * 农场绿
     */
    public static final int farm_green = 2131034271;
    public static final int firebrick = 2131034205;
    /**
     * 花白色
     */
    public static final int floralwhite = 2131034138;
    /**
     * 森林绿
     */
    public static final int forestgreen = 2131034257;
    /**
     * 品红
     */
    public static final int fuchsia = 2131034161;
    public static final int gainsboro = 2131034187;
    public static final int ghostwhite = 2131034169;
    public static final int gold = 2131034150;
    public static final int goldenrod = 2131034190;
    /**
     * gray is 2131034288 while grey is 2131034226, unlike the other gray and grey pairs here,
     * whose ids sit one apart.
     */
    public static final int gray = 2131034288;
    public static final int gray_button = 2131034289;
    public static final int green = 2131034270;
    public static final int greenyellow = 2131034209;
    public static final int grey = 2131034226;
    /**
     * half_transparent (2131034132) and transparent (2131034130) are distinct entries, two ids
     * apart.
     */
    public static final int half_transparent = 2131034132;
    public static final int honeydew = 2131034176;
    /**
     * 艳粉红
     */
    public static final int hotpink = 2131034157;
    public static final int huise = 2131034113;
    public static final int indianred = 2131034198;
    public static final int indigo = 2131034246;
    public static final int ivory = 2131034134;
    public static final int khaki = 2131034178;
    public static final int lavender = 2131034183;
    /**
     * 薰衣草红
     */
    public static final int lavenderblush = 2131034142;
    /**
     * 草绿
     */
    public static final int lawngreen = 2131034232;
    public static final int lemonchiffon = 2131034139;
    public static final int lightblue = 2131034210;
    public static final int lightcoral = 2131034179;
    public static final int lightcyan = 2131034184;
    public static final int lightgoldenrodyellow = 2131034165;
    public static final int lightgray = 2131034193;
    public static final int lightgreen = 2131034218;
    /**
     * lightgrey (2131034194) sits one above lightgray (2131034193).
     */
    public static final int lightgrey = 2131034194;
    /**
     * 浅粉红
     */
    public static final int lightpink = 2131034152;
    public static final int lightsalmon = 2131034154;
    public static final int lightseagreen = 2131034258;
    public static final int lightskyblue = 2131034224;
    /**
     * 浅石板灰
     */
    public static final int lightslategray = 2131034234;
    /**
     * lightslategrey (2131034235) sits one above lightslategray.
     */
    public static final int lightslategrey = 2131034235;
    public static final int lightsteelblue = 2131034207;
    public static final int lightyellow = 2131034135;
    public static final int lime = 2131034264;
    /**
     * 橙绿
     */
    public static final int limegreen = 2131034253;
    public static final int line_thin = 2131034287;
    /**
     * 亚麻色
     */
    public static final int linen = 2131034166;
    /**
     * magenta (2131034162) sits one above fuchsia (2131034161); the two names are kept as separate
     * entries.
     */
    public static final int magenta = 2131034162;
    public static final int maroon = 2131034229;
    /**
     * 中绿
     */
    public static final int mediumaquamarine = 2131034242;
    public static final int mediumblue = 2131034274;
    public static final int mediumorchid = 2131034203;
    public static final int mediumpurple = 2131034217;
    public static final int mediumseagreen = 2131034252;
    public static final int mediumslateblue = 2131034233;
    public static final int mediumspringgreen = 2131034265;
    /**
     * 适中的绿宝石
     */
    public static final int mediumturquoise = 2131034247;
    public static final int mediumvioletred = 2131034199;
    /**
     * 午夜蓝
     */
    public static final int midnightblue = 2131034260;
    /**
     * 薄荷奶油
     */
    public static final int mintcream = 2131034170;
    /**
     * 粉玫瑰
     */
    public static final int mistyrose = 2131034145;
    /**
     * 鹿皮色
     */
    public static final int moccasin = 2131034147;
    /**
     * mygold (2131034115) is an app-specific entry distinct from gold (2131034150).
     */
    public static final int mygold = 2131034115;
    /**
     * 纳瓦霍白
     */
    public static final int navajowhite = 2131034148;
    public static final int navy = 2131034276;
    /**
     * 旧蕾丝
     */
    public static final int oldlace = 2131034164;
    public static final int olive = 2131034227;
    public static final int olivedrab = 2131034238;
    public static final int orange = 2131034153;
    public static final int orangered = 2131034159;
    public static final int orchid = 2131034191;
    /**
     * 苍金色
     */
    public static final int palegoldenrod = 2131034180;
    /**
     * 苍绿色
     */
    public static final int palegreen = 2131034215;
    /**
     * 苍绿宝石
     */
    public static final int paleturquoise = 2131034208;
    /**
     * 苍紫罗兰
     */
    public static final int palevioletred = 2131034189;
    /**
     * 番木瓜
     */
    public static final int papayawhip = 2131034143;
    /**
     * 桃色
     */
    public static final int peachpuff = 2131034149;
    public static final int peru = 2131034197;
    /**
     * 粉红
     */
    public static final int pink = 2131034151;
    public static final int plum = 2131034186;
    public static final int powderblue = 2131034206;
    /**
     * 分割线
     */
    public static final int province_line_border = 2131034112;
    public static final int purple = 2131034228;
    public static final int red = 2131034163;
    /**
     * retail_group_background_color (2131034285) is next to text_color_3 (2131034284) and
     * background_color_nor (2131034286) in the app-specific block.
     */
    public static final int retail_group_background_color = 2131034285;
    public static final int rosybrown = 2131034202;
    public static final int royalblue = 2131034250;
    /**
     * 鞍棕色
     */
    public static final int saddlebrown = 2131034220;
    /**
     * 鲑红
     */
    public static final int salmon = 2131034168;
    /**
     * 沙棕色
     */
    public static final int sandybrown = 2131034174;
    /**
     * 海绿
     */
    public static final int seagreen = 2131034256;
    /**
     * 海贝壳
     */
    public static final int seashell = 2131034141;
    /**
     * shadow (2131034280) falls between bottom_bar_txt_color_normal (2131034279) and
     * tec_color_main (2131034281).
     */
    public static final int shadow = 2131034280;
    public static final int shenlv = 2131034120;
    /**
     * 赭色
     */
    public static final int sienna = 2131034213;
    public static final int silver = 2131034200;
    public static final int skyblue = 2131034225;
    /**
     * 石蓝色
     */
    public static final int slateblue = 2131034239;
    /**
     * 石板灰
     */
    public static final int slategray = 2131034236;
    /**
     * slategrey (2131034237) sits one above slategray.
     */
    public static final int slategrey = 2131034237;
    public static final int snow = 2131034137;
    public static final int springgreen = 2131034263;
    public static final int steelblue = 2131034249;
    public static final int tan = 2131034195;
    public static final int teal = 2131034269;
    /**
     * tec_color_main (2131034281) and tec_profile_pop_bg_color (2131034117) share a prefix but sit
     * at opposite ends of the range.
     */
    public static final int tec_color_main = 2131034281;
    public static final int tec_profile_pop_bg_color = 2131034117;
    /**
     * textRed (2131034122) comes right after bg03 in the id sequence.
     */
    public static final int textRed = 2131034122;
    /**
     * The three text colors run one apart, text_color_1 at 2131034282 up to text_color_3 at
     * 2131034284, matching the number in each name.
     */
    public static final int text_color_1 = 2131034282;
    public static final int text_color_2 = 2131034283;
    public static final int text_color_3 = 2131034284;
    public static final int thistle = 2131034192;
    /**
     * 标题栏背景色
     */
    public static final int title_bank = 2131034131;
    public static final int tomato = 2131034158;
    /**
     * transparent is 2131034130, just below the title_bank entry declared above it (2131034131).
     */
    public static final int transparent = 2131034130;
    /**
     * 青绿
     */
    public static final int turquoise = 2131034251;
    public static final int violet = 2131034181;
    public static final int wheat = 2131034173;
    /**
     * white is 2131034133, while whitesmoke, declared next, is 2131034171.
     */
    public static final int white = 2131034133;
    public static final int whitesmoke = 2131034171;
    /**
     * yellow (2131034136) closes the alphabetical list; the highest ids, 2131034278 to 2131034290,
     * go to bottom-bar, text, background, line and button entries plus gray.
     */
    public static final int yellow = 2131034136;
}
