package androidx.credentials;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static int ic_other_sign_in = 2131231077;
		public static int ic_passkey = 2131231078;
		public static int ic_password = 2131231079;
	}

	public static final class id {
		private id() {
		}

		public static int androidx_credential_pendingCredentialRequest = 2131361887;
	}

	public static final class string {
		private string() {
		}

		public static int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131886174;
		public static int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131886175;
	}
}
