/*
 * Holds an order as write-only strings that juhexykjsdk.Pay sends as form fields named after each
 * field, next to pid, gid, uid and token. Unset fields are sent empty. Every field must stay a
 * String, since post casts each value to String.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * An order; the SDK sends each field to the server under its own name.
 */
public class JuhePayModel {
    private String other;
    private String money;
    private String goodid;
    private String goodname;
    private String roleid;
    private String rolename;
    private String curcode;

    public void setOther(String other) {
        this.other = other;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setCurcode(String curcode) {
        this.curcode = curcode;
    }
}
