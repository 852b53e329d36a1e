// Computes the activation key that belongs to a uid
public class KeyVerifier {
	private String secret;
	private String uid;

	// Keeps the application's secret and the uid that the key is made for
	public KeyVerifier(String secret, String uid) {
		this.secret = secret;
		this.uid = uid;
	}

	// Returns the key: a 64-bit FNV-1a hash of the secret, a separator and
	// the uid, written in decimal digits
	public String computeKey() {
		String text = secret + "\0" + uid;
		long hash = 0xcbf29ce484222325L;
		for (int i = 0; i < text.length(); i++) {
			hash ^= text.charAt(i);
			hash *= 0x100000001b3L;
		}
		return Long.toString(hash & Long.MAX_VALUE);
	}
}
