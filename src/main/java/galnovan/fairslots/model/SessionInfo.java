package galnovan.fairslots.model;

/**
 * Plain holder for a session entry; name has no setter or constructor argument, so it stays null
 * unless set by reflection.
 */
public class SessionInfo {

    private String name;
    private String title;
    private int level;
    private boolean active;

    public SessionInfo() {
    }

    public SessionInfo(int level, boolean active, String title) {
        this.level = level;
        this.active = active;
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isActive() {
        return active;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
