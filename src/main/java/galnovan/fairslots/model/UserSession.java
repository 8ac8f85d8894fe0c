/*
 * Single process-wide instance that wraps one server DocumentInfo, from which the getters read the
 * user's id, name, bank, bet limit and recovery flag. With no document set, each getter returns
 * its fallback: an empty string, zero, 30 or false.
 */
package galnovan.fairslots.model;

import com.b.a.e_2;

import galnovan.fairslots.utils.ServerResponseParser;

import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

public class UserSession {
    private static UserSession instance;

    private DocumentInfo document;

    /**
     * Synchronized, so two threads calling first at the same time cannot each create an instance.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) instance = new UserSession();

        return instance;
    }

    public void setDocument(DocumentInfo document) {
        this.document = document;
    }

    public String getUserId() {
        return document != null ? (String) document.get("_id") : "";
    }

    public String getUsername() {
        return document != null ? (String) document.get("username") : "";
    }

    public int getBank() {
        return document != null ? ServerResponseParser.getIntOrDefault(document, "bank", 0) : 0;
    }

    public int getBetLimit() {
        return document != null ? ServerResponseParser.getIntOrDefault(document, "betLimit", 30) : 30;
    }

    public boolean isRecoveryAvailable() {
        if (document != null) {
            try {
                // A missing or null value throws NullPointerException when unboxed; it is caught,
                // so the method returns false.
                return (Boolean) document.get("isRecoveryAvailable");
            } catch (NullPointerException ex) {
                e_2.a(ex.getMessage());
            }
        }

        return false;
    }
}
