// Stand-in for the ad SDK's load error: a code and a message.
package w2;

public class m_2 {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public final int code;
    public final String message;

    public m_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
