/*
 * Tests UserSession's defaults and its reading of a user document, and FileStorage's saving,
 * loading, clearing and its handling of an unreadable file.
 */
package galnovan.fairslots.model;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import galnovan.fairslots.AppTest;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SessionStorageTest extends AppTest {

    @Test
    public void sessionFallsBackToDefaultsAndRoundsTheUsersNumbers() {
        final UserSession session = UserSession.getInstance();
        // Without a document the session gives an empty id, a bank of 0, a bet limit of 30 and no
        // recovery.
        assertEquals("", session.getUserId());
        assertEquals(0, session.getBank());
        assertEquals(30, session.getBetLimit());
        assertFalse(session.isRecoveryAvailable());

        final Map<String, Object> user = new HashMap<>();
        user.put("_id", "user-1");
        user.put("bank", 299.6);
        session.setDocument(new DocumentInfo(user));
        assertEquals("user-1", session.getUserId());
        // A bank of 299.6 reads as 300, so the value is rounded rather than cut off.
        assertEquals(300, session.getBank());
        assertEquals(30, session.getBetLimit());
        assertFalse(session.isRecoveryAvailable());
        // The same map is changed and wrapped again in a new DocumentInfo.
        user.put("isRecoveryAvailable", true);
        session.setDocument(new DocumentInfo(user));
        assertTrue(session.isRecoveryAvailable());
    }

    @Test
    public void storageKeepsAnObjectUntilItIsClearedAndDropsAnUnreadableFile() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        assertNull(FileStorage.load(context, "user"));

        FileStorage.save(context, "saved", "user");
        assertEquals("saved", FileStorage.load(context, "user"));
        // Saving null clears what was stored under the name.
        FileStorage.save(context, null, "user");
        assertNull(FileStorage.load(context, "user"));

        // Mode 0 is Context.MODE_PRIVATE; three raw bytes are not a stored object, so loading
        // gives null and deletes the file.
        try (FileOutputStream out = context.openFileOutput("broken", 0)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertNull(FileStorage.load(context, "broken"));
        assertFalse(context.getFileStreamPath("broken").exists());
    }
}
