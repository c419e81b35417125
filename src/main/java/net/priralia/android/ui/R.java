package net.priralia.android.ui;

public final class R {
	public static final class layout {
		public static final int main = 0x7f09001b;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f060057;
	}
	public static final class string {
		public static final int app_name = 0x7f0c001f;
		public static final int hello = 0x7f0c0021;
	}
}
