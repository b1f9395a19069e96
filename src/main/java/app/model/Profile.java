package app.model;

public class Profile implements Bean {
    private String title;
    private String subtitle;
    private int mode;
    private int count;
    private int page;
    private String street;
    private String city;
    private String region;
    private String country;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String website;
    private String notes;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCity() {
        return city;
    }

    public int getCount() {
        return count;
    }

    public String getStreet() {
        return street;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getMode() {
        return mode;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getNotes() {
        return notes;
    }

    /** The area: province and city. */
    public String getDisplayName() {
        return (firstName == null ? "" : firstName) + (lastName == null ? "" : lastName);
    }

    public String getUsername() {
        return subtitle;
    }

    public String getUid() {
        return title;
    }

    public String getNickname() {
        return city;
    }

    public int getGender() {
        return count;
    }

    public String getBirthday() {
        return street;
    }

    public String getAvatar() {
        return phone;
    }

    public int getStatus() {
        return mode;
    }

    public String getMobile() {
        return country;
    }

    public String getAddress() {
        return getDisplayName();
    }
}
