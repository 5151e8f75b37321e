package androidx.fragment;

public final class R {
	public static final class anim {
	}

	public static final class animator {
		public static int a = 2130837507;
		public static int b = 2130837508;
		public static int c = 2130837509;
		public static int d = 2130837510;
		public static int e = 2130837511;
		public static int f = 2130837512;
	}

	public static final class id {
		public static int a = 2131362115;
		public static int b = 2131362400;
		public static int c = 2131362511;
	}

	public static final class styleable {
		public static int b;
		public static int c = 1;
		public static int d = 2;
		public static int f;
		public static int g = 1;
		public static int[] a = new int[]{16842755, 16842960, 16842961};
		public static int[] e = new int[]{16842755, 16842961};
	}
}
