/*
 * Holds the role fields for creatRole and upRole as write-only strings. juhexykjsdk.post reads
 * them by reflection, so each field name is the form key the server gets. A field left unset is
 * sent as an empty value, not left out.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * A game role, for creating or updating it; the SDK sends each field to the server under its own name.
 */
public class JuheCreatRoleModel {
    /**
     * The test server keys stored roles by this value, so an upRole with the same roleid replaces
     * the entry that creatRole made.
     */
    private String roleid;
    private String rolename;
    private String level;
    private String professional;
    private String conversion;
    private String fighting;
    private String experience;
    private String sid;
    private String sname;
    private String sex;
    private String coins;
    /**
     * Every field here must stay a String, since post casts each value to String.
     */
    private String roleData;
    private String createTime;

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public void setFighting(String fighting) {
        this.fighting = fighting;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setRoleData(String roleData) {
        this.roleData = roleData;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
