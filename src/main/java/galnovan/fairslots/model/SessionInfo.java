package galnovan.fairslots.model;

/**
 * The result code and text of a server answer; name has no setter or constructor argument, so it
 * stays null unless set by reflection.
 */
public class SessionInfo {

    private String name;
    private String title;
    private int resultCode;
    private boolean valid;

    public SessionInfo() {
    }

    public SessionInfo(int resultCode, boolean valid, String title) {
        this.resultCode = resultCode;
        this.valid = valid;
        this.title = title;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isValid() {
        return valid;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
