/*
 * Plain holder for a user's nickname, avatar link, email, phone, bank and verified flag, filled
 * through setters. bank stays zero, verified false and the strings null until they are set.
 */
package galnovan.fairslots.model;

public class UserProfile {

    private String nickname;
    private String avatarUrl;
    private String email;
    private String phone;
    /**
     * An int, the same type as GameData's bank.
     */
    private int bank;
    private boolean verified;

    public int getBank() {
        return bank;
    }

    public void setBank(int bank) {
        this.bank = bank;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
