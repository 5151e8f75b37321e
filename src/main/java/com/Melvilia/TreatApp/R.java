package com.Melvilia.TreatApp;

public final class R {
	private R() {
	}

	public static final class font {
		private font() {
		}

		public static int ariston_comic_font = 2131296256;
		public static int rubik_bold = 2131296257;
		public static int rubik_regular = 2131296258;
		public static int rubik_semi_bold = 2131296259;
	}

	public static final class drawable {
		private drawable() {
		}

		public static int asset_truck_small = 2131230888;
		public static int back_button = 2131230898;
		public static int baritem_giftred = 2131230899;
		public static int bg_tiled = 2131230905;
		public static int bonus_frame = 2131230913;
		public static int box_1 = 2131230915;
		public static int box_2 = 2131230916;
		public static int button_bg = 2131230928;
		public static int checkout_bg = 2131230938;
		public static int desclaimer = 2131230995;
		public static int header = 2131231050;
		public static int header_frame = 2131231051;
		public static int icon_ahield = 2131231083;
		public static int icon_ball = 2131231084;
		public static int icon_dice = 2131231085;
		public static int main_frame_body = 2131231126;
		public static int main_frame_footer = 2131231127;
		public static int main_frame_up = 2131231128;
		public static int payment_details_header = 2131231190;
		public static int payment_frame_bg = 2131231191;
		public static int payment_frame_bg_error = 2131231192;
		public static int paypal = 2131231193;
		public static int shape_update_card_frame = 2131231218;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static int app_icon = 2131689472;
		public static int app_icon_round = 2131689473;
	}

	public static final class id {
		private id() {
		}

		public static int backButton = 2131361918;
		public static int blocker = 2131361936;
		public static int bonus_gift_frame = 2131361941;
		public static int bonus_text = 2131361942;
		public static int cardFormContainer = 2131361966;
		public static int cardNumberInput = 2131361968;
		public static int cvvInput = 2131362028;
		public static int delivery_bonus_icon = 2131362036;
		public static int emailInput = 2131362072;
		public static int expDateInput = 2131362090;
		public static int first_bonus_placeholder = 2131362107;
		public static int first_gift_icon = 2131362108;
		public static int footer = 2131362112;
		public static int gp_button_holder = 2131362125;
		public static int imageView = 2131362155;
		public static int imageView7 = 2131362156;
		public static int mainFrame = 2131362198;
		public static int payProgressBar = 2131362294;
		public static int paymentButtons = 2131362297;
		public static int paypal_button = 2131362298;
		public static int plan_title = 2131362303;
		public static int plan_title_description = 2131362304;
		public static int purchase_details = 2131362317;
		public static int rolls_bonus_icon = 2131362335;
		public static int rootLayout = 2131362336;
		public static int second_bonus_placeholder = 2131362362;
		public static int second_gift_icon = 2131362363;
		public static int subscribeButton = 2131362429;
		public static int subscribeButtonFrame = 2131362430;
		public static int textView = 2131362460;
		public static int textView2 = 2131362461;
		public static int total_price_text = 2131362479;
		public static int unlimited_deliveries_frame = 2131362494;
		public static int unlimited_deliveries_text = 2131362495;
		public static int updateButton = 2131362497;
		public static int updateButtonFrame = 2131362498;
		public static int update_card_main_frame = 2131362499;
		public static int view = 2131362502;
		public static int view3 = 2131362503;
		public static int week_price_text = 2131362515;
	}

	public static final class layout {
		private layout() {
		}

		public static int custom_credit_card_activity = 2131558463;
		public static int update_card_activity = 2131558583;
	}

	public static final class string {
		private string() {
		}

		public static int app_name = 2131886177;
	}
}
