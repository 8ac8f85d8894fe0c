/*
 * Checks that the factory turns a result code into a SessionInfo: code 700 gives a valid result
 * with an empty title, and each listed refusal code gives an invalid result that keeps its code
 * and is titled with its own string resource.
 */
package galnovan.fairslots.utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import galnovan.fairslots.AppTest;
import galnovan.fairslots.R;
import galnovan.fairslots.model.SessionInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ErrorResultFactoryTest extends AppTest {

    @Test
    public void onlyAValidPlayPassesAndEachRefusalHasItsMessage() {
        final ErrorResultFactory factory = new ErrorResultFactory(RuntimeEnvironment.getApplication());
        final SessionInfo valid = factory.createErrorResult(700);
        assertTrue(valid.isValid());
        assertEquals("", valid.getTitle());

        // The two arrays run in parallel, so index i pairs a code with the resource its title must
        // equal; they must keep the same length and order.
        final int[] codes = {601, 701, 702, 703, 999};
        final int[] messages = {R.string.error_internet_connection, R.string.error_server_bank, R.string.error_server_bet,
                R.string.error_server_free_play, R.string.error_server_unknown};
        for (int i = 0; i < codes.length; i++) {
            final SessionInfo refusal = factory.createErrorResult(codes[i]);
            assertFalse(refusal.isValid());
            assertEquals(codes[i], refusal.getResultCode());
            assertEquals(RuntimeEnvironment.getApplication().getString(messages[i]), refusal.getTitle());
        }
    }
}
