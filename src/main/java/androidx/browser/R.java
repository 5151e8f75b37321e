package androidx.browser;

public final class R {
	public static final class color {
	}

	public static final class dimen {
		public static int a = 2131165275;
		public static int b = 2131165276;
	}

	public static final class id {
		public static int a = 2131361951;
		public static int b = 2131361952;
	}

	public static final class layout {
		public static int a = 2131558442;
	}

	public static final class string {
		public static int a = 2131886261;
	}

	public static final class xml {
	}
}
