package crypto;

/**
 * Stand-in for the decryptor of the token server's responses. The project keeps that cipher and
 * its key out of the sources, so this build carries no decoder: every call fails, and the caller
 * treats the response as unusable.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(String data, String key) {
        throw new UnsupportedOperationException("response decryption is not part of this build");
    }
}
