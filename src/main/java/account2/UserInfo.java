/*
 * Holds one account's profile strings. AccountHelper.getUserInfo fills it, and
 * UserInfoManager.clearUserInfo nulls it field by field; only the token has a getter.
 */
package account2;

/**
 * 用户信息
 *
 */
public class UserInfo {
    private String email;

    private String contactEmail;

    private String gender;

    private String mobile;

    private String name;

    private String nickname;

    /**
     * Filled from the JSON key picture.
     */
    private String avatar;

    private String qq;

    /**
     * UserInfoManager.getToken treats a null or empty value here as the signal to fetch a fresh
     * auth token.
     */
    private String token;

    private String uid;

    private String username;

    public String getToken(){
        return token;
    }

    public void setEmail(String email){
        this.email = email;
    }
    public void setContactEmail(String contactEmail){
        this.contactEmail = contactEmail;
    }
    public void setGender(String gender){
        this.gender = gender;
    }
    public void setMobile(String mobile){
        this.mobile = mobile;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setNickname(String nickname){
        this.nickname = nickname;
    }
    public void setAvatar(String avatar){
        this.avatar = avatar;
    }
    public void setQq(String qq){
        this.qq = qq;
    }
    public void setToken(String token){
        this.token = token;
    }
    public void setUid(String uid){
        this.uid = uid;
    }
    public void setUsername(String username){
        this.username = username;
    }
}
