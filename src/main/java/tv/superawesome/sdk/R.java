package tv.superawesome.sdk;

public final class R {
	private R() {}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131886170;
		public static final int superawesome__about_sa_ads = 2131886360;
		public static final int superawesome__about_sa_ads_content = 2131886361;
		public static final int superawesome__action_settings = 2131886362;
		public static final int superawesome__app_name = 2131886363;
		public static final int superawesome__bumper_app_name_default = 2131886364;
		public static final int superawesome__bumper_page_leaving = 2131886365;
		public static final int superawesome__bumper_page_time_left = 2131886366;
		public static final int superawesome__hello_world = 2131886367;
		public static final int superawesome__rate_ad = 2131886368;
		public static final int superawesome__rate_ad_content = 2131886369;
		public static final int superawesome__title_activity_sagamewall = 2131886370;
		public static final int superawesome__title_activity_savideo = 2131886371;
		public static final int superawesome__titlevideo_click = 2131886372;
		public static final int superawesome__video_duration0 = 2131886373;
		public static final int superawesome__video_durationErr = 2131886374;
		public static final int superawesome__video_durationN = 2131886375;
	}
}
