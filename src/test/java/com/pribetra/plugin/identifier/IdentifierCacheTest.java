/*
 * Checks under Robolectric that a failed lookup is not remembered and that the first identifier
 * found stays fixed after the setting changes.
 */
package com.pribetra.plugin.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.provider.Settings;

import com.pribetra.plugin.exception.IdentifierUnavailableException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentifierCacheTest {
    @Test
    public void retriesUntilFoundThenKeepsFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try {
            // Before any ANDROID_ID is written, a lookup with false is expected to throw.
            IdentifierCache.getIdentifier(context, false);
            throw new AssertionError("expected IdentifierUnavailableException");
        } catch (IdentifierUnavailableException expected) {
        }
        // Passing true must still produce a non-null value while the setting is missing.
        assertNotNull(IdentifierCache.getIdentifier(context, true));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9f3c2a71b0d4e5aa");
        // The earlier failure does not block the lookup once the setting exists.
        assertEquals("9f3c2a71b0d4e5aa", IdentifierCache.getIdentifier(context, false));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0000000000000001");
        // The setting now differs, yet the first value found comes back, so it is kept after the
        // first success.
        assertEquals("9f3c2a71b0d4e5aa", IdentifierCache.getIdentifier(context, false));
    }
}
