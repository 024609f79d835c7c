package com.DrameRo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	private R() {}

	public static final class string {
		private string() {}

		public static final int app_name = 0x7f0e0020;

		public static final int hello_world = 0x7f0e0084;

		public static final int menu_settings = 0x7f0e009e;
	}

	public static final class style {
		private style() {}

		public static final int AppBaseTheme = 0x7f0f0008;

		public static final int AppTheme = 0x7f0f000a;
	}
}
