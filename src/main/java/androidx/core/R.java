package androidx.core;

public final class R {
	public static final class attr {
		public static int a = 2130968621;
		public static int b = 2130969065;
		public static int c = 2130969239;
	}

	public static final class color {
		public static int a = 2131099721;
		public static int b = 2131099722;
	}

	public static final class dimen {
		public static int a = 2131165301;
		public static int b = 2131165302;
	}

	public static final class drawable {
		public static int a = 2131231058;
		public static int b = 2131231060;
		public static int c = 2131231062;
	}

	public static final class id {
		public static int A = 2131361833;
		public static int B = 2131361834;
		public static int C = 2131361835;
		public static int D = 2131361836;
		public static int E = 2131361837;
		public static int F = 2131361838;
		public static int G = 2131361839;
		public static int H = 2131362433;
		public static int I = 2131362434;
		public static int J = 2131362435;
		public static int K = 2131362436;
		public static int L = 2131362437;
		public static int M = 2131362440;
		public static int N = 2131362441;
		public static int O = 2131362443;
		public static int P = 2131362444;
		public static int Q = 2131362445;
		public static int a = 2131361807;
		public static int b = 2131361808;
		public static int c = 2131361809;
		public static int d = 2131361810;
		public static int e = 2131361811;
		public static int f = 2131361812;
		public static int g = 2131361813;
		public static int h = 2131361814;
		public static int i = 2131361815;
		public static int j = 2131361816;
		public static int k = 2131361817;
		public static int l = 2131361818;
		public static int m = 2131361819;
		public static int n = 2131361820;
		public static int o = 2131361821;
		public static int p = 2131361822;
		public static int q = 2131361823;
		public static int r = 2131361824;
		public static int s = 2131361825;
		public static int t = 2131361826;
		public static int u = 2131361827;
		public static int v = 2131361828;
		public static int w = 2131361829;
		public static int x = 2131361830;
		public static int y = 2131361831;
		public static int z = 2131361832;
	}

	public static final class integer {
	}

	public static final class layout {
	}

	public static final class string {
		public static int a = 2131886194;
		public static int b = 2131886195;
		public static int c = 2131886196;
		public static int d = 2131886197;
		public static int e = 2131886198;
		public static int f = 2131886199;
		public static int g = 2131886200;
	}

	public static final class style {
	}

	public static final class styleable {
		public static int A = 9;
		public static int C;
		public static int D = 1;
		public static int E = 2;
		public static int F = 3;
		public static int G = 4;
		public static int H = 5;
		public static int I = 6;
		public static int J = 7;
		public static int K = 8;
		public static int L = 9;
		public static int M = 10;
		public static int N = 11;
		public static int P;
		public static int Q = 1;
		public static int c;
		public static int d = 1;
		public static int e = 2;
		public static int f = 3;
		public static int g = 4;
		public static int i;
		public static int j = 1;
		public static int k = 2;
		public static int l = 3;
		public static int m = 4;
		public static int n = 5;
		public static int o = 6;
		public static int p = 7;
		public static int r;
		public static int s = 1;
		public static int t = 2;
		public static int u = 3;
		public static int v = 4;
		public static int w = 5;
		public static int x = 6;
		public static int y = 7;
		public static int z = 8;
		public static int[] a = new int[]{2130969290, 2130969328};
		public static int[] b = new int[]{16843173, 16843551, 16844359, 2130968621, 2130969065};
		public static int[] h = new int[]{2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988};
		public static int[] q = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968979, 2130968989, 2130968990, 2130968991, 2130969498};
		public static int[] B = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
		public static int[] O = new int[]{16843173, 16844052};
	}
}
