package com.evvalio.nvshen;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int bgc = 2130968576;
        public static final int bgl = 2130968577;
        public static final int bgtop = 2130968578;
    }

    public static final class drawable {
        public static final int bg = 2130837504;
        public static final int ic_launcher = 2130837505;
        public static final int newback = 2130837506;
        public static final int newtop = 2130837507;
        public static final int save = 2130837508;
        public static final int saved = 2130837509;
        public static final int selector_btn = 2130837510;
        public static final int share = 2130837511;
    }

    public static final class id {
        public static final int adbt = 2131165214;
        public static final int adonContainerView = 2131165212;
        public static final int appx = 2131165215;
        public static final int banner_rl = 2131165213;
        public static final int count = 2131165217;
        public static final int firstpic = 2131165184;
        public static final int item_lv_tv = 2131165216;
        public static final int list_title = 2131165186;
        public static final int mainbg = 2131165198;
        public static final int meifa = 2131165201;
        public static final int meifu = 2131165202;
        public static final int meizhuang = 2131165200;
        public static final int nvlist_back = 2131165187;
        public static final int nvshen = 2131165203;
        public static final int rl1 = 2131165185;
        public static final int save = 2131165199;
        public static final int save_back = 2131165204;
        public static final int save_lv = 2131165205;
        public static final int t1 = 2131165188;
        public static final int t11 = 2131165189;
        public static final int t2 = 2131165190;
        public static final int t22 = 2131165191;
        public static final int t3 = 2131165192;
        public static final int t33 = 2131165193;
        public static final int t4 = 2131165194;
        public static final int t44 = 2131165195;
        public static final int t5 = 2131165196;
        public static final int t55 = 2131165197;
        public static final int web_backbtn = 2131165207;
        public static final int web_savebtn = 2131165210;
        public static final int web_sharebtn = 2131165209;
        public static final int web_tv = 2131165208;
        public static final int web_web = 2131165211;
        public static final int wr1 = 2131165206;
    }

    public static final class layout {
        public static final int activity_first = 2130903040;
        public static final int activity_list1 = 2130903041;
        public static final int activity_list2 = 2130903042;
        public static final int activity_list3 = 2130903043;
        public static final int activity_list4 = 2130903044;
        public static final int activity_list5 = 2130903045;
        public static final int activity_main = 2130903046;
        public static final int activity_save = 2130903047;
        public static final int activity_web = 2130903048;
        public static final int ad = 2130903049;
        public static final int appx = 2130903050;
        public static final int item_hot = 2130903051;
    }

    public static final class string {
        public static final int app_meifa = 2131034113;
        public static final int app_meifu = 2131034114;
        public static final int app_meizhuang = 2131034115;
        public static final int app_name = 2131034112;
        public static final int app_nvshen = 2131034116;
    }

    public static final class style {
        public static final int listTV1 = 2131099649;
        public static final int listTV2 = 2131099650;
        public static final int maintv = 2131099648;
    }
}
