/*
 * Built only by juhexykjsdk.answered from a login answer and handed to the listener. The SDK keeps
 * this same object as its current account and sends its uid and token with later requests.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * The account that the server issued at login.
 */
public class JuheLoginback {
    private String uname;
    private String uid;
    private String token;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
