package app.legacy;

public abstract class TextDecryptor {
    /**
     * Input shorter than 16 characters throws before the try. A cipher failure prints the trace
     * and returns null.
     */
    public static String decrypt(String s) {
        // The last 16 characters are passed to the cipher separately from the rest
        String enc_iv = s.substring(s.length() - 16);
        String enc_message = s.replace(enc_iv, "");
        try {
            AesCipher cipher = new AesCipher();
            return cipher.decrypt(enc_message, enc_iv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
