/*
 * Holds a decrypt method that always throws UnsupportedOperationException, whatever it is given.
 */
package app.legacy;

/**
 * The cipher TextDecryptor hands its hidden text to. No decoder is kept here: every call fails,
 * which TextDecryptor answers with null.
 */
public class AesCipher {

    public String decrypt(String message, String iv) throws Exception {
        throw new UnsupportedOperationException("no decoder for hidden text");
    }
}
