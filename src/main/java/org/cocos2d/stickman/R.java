package org.cocos2d.stickman;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f020000;
		public static final int splash=0x7f020001;
	}
	public static final class id {
		public static final int thinking_analytics_tag_view_fragment_name=0x7f040000;
		public static final int thinking_analytics_tag_view_ignored=0x7f040002;
		// 设置view的唯一 ID
		public static final int thinking_analytics_tag_view_id=0x7f040001;

		// 控制点击事件时间戳的tag
		public static final int thinking_analytics_tag_view_onclick_timestamp=0x7f040003;

		public static final int thinking_analytics_tag_view_properties=0x7f040004;
		public static final int thinking_analytics_tag_view_value=0x7f040005;
	}

	public static final class string {
		public static final int app_name=0x7f030005;
		public static final int done=0x7f030000;
		public static final int exitDialog1=0x7f030006;
		public static final int exitDialog2=0x7f030007;
		public static final int exitDialog3=0x7f030008;
		public static final int exitDialog4=0x7f030009;
		public static final int go=0x7f030001;
		public static final int next=0x7f030002;
		public static final int search=0x7f030003;
		public static final int send=0x7f030004;
	}
	public static final class style {
		public static final int SplashStyle=0x7f050000;
	}
}
