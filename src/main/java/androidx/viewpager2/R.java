package androidx.viewpager2;

public final class R {
	public static final class attr {
	}

	public static final class color {
	}

	public static final class dimen {
	}

	public static final class drawable {
	}

	public static final class id {
	}

	public static final class integer {
	}

	public static final class layout {
	}

	public static final class string {
	}

	public static final class style {
	}

	public static final class styleable {
		public static int[] a = new int[]{16843173, 16843551, 16844359, 2130968621, 2130969065};
		public static int[] b = new int[]{2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988};
		public static int[] c = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968979, 2130968989, 2130968990, 2130968991, 2130969498};
		public static int[] d = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
		public static int[] e = new int[]{16843173, 16844052};
		public static int[] f = new int[]{16842948, 16842987, 16842993, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130969075, 2130969305, 2130969342, 2130969353};
		public static int[] g = new int[]{16842948};
	}
}
