package org.cocos2dx.lib;

public final class R {
	private R() {}

	@SuppressWarnings("all")
	public static final class string {
		private string() {}

		public static final int done = 2131689578;
		public static final int go = 2131689598;
		public static final int next = 2131689773;
		public static final int search = 2131689779;
		public static final int send = 2131689781;
	}
}
