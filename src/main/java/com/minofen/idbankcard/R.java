package com.minofen.idbankcard;

public final class R {
    public static final class drawable {
        public static final int bg_nothing = 2130837676;
        public static final int btn_n = 2130837732;
        public static final int btn_p = 2130837734;
        public static final int retunimage = 2130838919;
        public static final int sfz_back = 2130838995;
        public static final int sfz_front = 2130838996;
        public static final int loading_background = 2130838447;
        public static final int bg_return_select = 2130837682;
        public static final int za_id_cancel = 2130839280;
        public static final int bg_return_p = 2130837681;
        public static final int ic_launcher = 2130838089;
        public static final int za_logo = 2130839281;
        public static final int btn_backselect = 2130837723;
        public static final int edit_back = 2130837879;
    }

    public static final class mipmap {
        public static final int za_sport_line = 2130837510;
        public static final int za_background_bg = 2130837508;
        public static final int za_front_bg = 2130837509;
    }

    public static final class raw {
        public static final int bankcardmodel = 2131230720;
        public static final int idcardmodel = 2131230723;
        public static final int meg_idcard = 2131361795;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427340;
        public static final int AppTheme = 2131427501;
        public static final int idcard_cn_FullScreenTheme = 2131428075;
    }

    public static final class id {
        public static final int bankcardscan_layout__indicator = 2131756562;
        public static final int bankcardscan_layout_surface = 2131756561;
        public static final int bankcardscan_layout_titleRel = 2131756563;
        public static final int idcardscan_layout_surface = 2131757420;
        public static final int idcardscan_layout_indicator = 2131757421;
        public static final int progressBar_layout = 2131757422;
        public static final int idcardscan_layout_newIndicator = 2131757426;
        public static final int idcardscan_layout_idCardImageRel = 2131757427;
        public static final int idcardscan_layout_idCardImage = 2131757428;
        public static final int idcardscan_layout_idCardText = 2131757429;
        public static final int idcardscan_layout_error_type = 2131757430;
        public static final int idcardscan_layout_horizontalTitle = 2131757431;
        public static final int idcardscan_layout_verticalTitle = 2131757432;
        public static final int title_layout_returnRel = 2131758707;
        public static final int resutl_layout_title = 2131758708;
        public static final int resutl_layout_rootRel=2131756044;
        public static final int resutl_layout_titleRel=2131756045;
        public static final int result_bankcard_titleText=2131756046;
        public static final int result_bankcard_image=2131756047;
        public static final int result_bankcard_editText=2131756048;
        public static final int result_bankcard_text=2131756049;
        public static final int result_bankcard_confidencetext=2131756050;
        public static final int result_layout_sureBtn=2131756051;
        public static final int pbHeaderProgress = 2131757423;
        public static final int finish = 2131757424;
        public static final int idcardscan_layout = 2131757425;
        public static final int action_settings = 2131758874;
        public static final int cancelBtn = 2131303881;
        public static final int ib_animal_one_view = 2131303882;
        public static final int idcardscan_cn_layout_guide = 2131303883;
        public static final int idcardscan_cn_layout_guide_h = 2131303884;
        public static final int idcardscan_cn_layout_surface = 2131303885;
        public static final int iv_auth_toast_tip = 2131303886;
        public static final int iv_icon_tick_all = 2131303887;
        public static final int layout_toast = 2131303888;
        public static final int progressBarText = 2131303889;
        public static final int rl_idcard_cn_root_view = 2131303891;
        public static final int takePhoto = 2131303892;
        public static final int toast_tv = 2131303893;
        public static final int tv_tip_text = 2131303894;
    }

    public static final class menu {
        public static final int main = 2131820544;
    }

    public static final class string {
        public static final int action_settings = 2131361880;
        public static final int remind_idcard_quality_failed_1 = 2131689869;
        public static final int remind_idcard_quality_failed_2 = 2131689870;
        public static final int remind_idcard_quality_failed_3 = 2131689871;
        public static final int remind_idcard_quality_failed_4 = 2131689872;
        public static final int remind_idcard_quality_failed_5 = 2131689873;
        public static final int remind_idcard_quality_failed_6 = 2131689874;
        public static final int remind_idcard_quality_failed_7 = 2131689875;
        public static final int remind_idcard_quality_failed_8 = 2131689876;
        public static final int tip_rect_first_tip = 2131689938;
    }

    public static final class layout {
        public static final int bankcardscan_layout = 2130968880;
        public static final int idcardscan_layout = 2130969178;
        public static final int idcardscan_layout_new = 2130969179;
        public static final int title_layout = 2130969715;
public static final int activity_resutl=2130968797;

        public static final int idcarddetect_layout = 2131493814;
    }

    public static final class dimen {
        public static final int checktrue_bg_tick_bg_height = 2131165626;
        public static final int checktrue_toast_text_padding_height = 2131166052;
        public static final int idcard_checktrue_rect_big_offset = 2131166074;
    }
}
