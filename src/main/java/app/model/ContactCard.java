package app.model;

public class ContactCard implements Bean {
    private int level;
    private String note;
    private int rank;
    private boolean active;
    private String email;
    private String name;
    private String alias;
    private String company;
    private String phone;
    private String mobile;
    private String extension;
    private String zip;
    private String address;
    private String department;
    private String website;
    private String token;
    private String password;
    private int gender;
    private String birthday;
    private String username;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public int getLevel() {
        return level;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getRank() {
        return rank;
    }

    public String getNote() {
        return note;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isVerified() {
        return active;
    }

    public String getUid() {
        return name;
    }

    /** The uid is kept as the name, as the login parser does. */
    public void setUid(String uid) {
        this.name = uid;
    }

    /** The nickname is kept as the company. */
    public void setNickname(String nickname) {
        this.company = nickname;
    }

    /** The avatar is kept as the phone. */
    public void setAvatar(String avatar) {
        this.phone = avatar;
    }

    /** The status is kept as the level. */
    public void setStatus(int status) {
        this.level = status;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDepartment() {
        return department;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
