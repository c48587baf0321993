/*
 * Checks two start-up behaviours: EnterPinActivity with no PIN stored starts RegistrationActivity,
 * and the application's encrypt and decrypt ciphers hide repeated blocks and undo each other.
 */
package com.norravik.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norravik.AppTestCase;
import com.norravik.application.OFAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class StartTest extends AppTestCase {
    @Test
    public void withNoPinTheLauncherSendsToRegistration() {
        EnterPinActivity a = Robolectric.buildActivity(EnterPinActivity.class).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAppsCipherHidesRepeatedBlocksAndDecryptsWhatItEncrypted() throws Exception {
        OFAApplication app = (OFAApplication) RuntimeEnvironment.getApplication();
        // The same 16 ASCII characters twice: 32 bytes, two identical 16-byte blocks.
        byte[] plain = "sixteen byte blksixteen byte blk".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = app.getEcipher().doFinal(plain);
        // Identical input blocks must not give identical output blocks, which they would if each
        // block were encrypted on its own.
        assertFalse(Arrays.equals(Arrays.copyOfRange(sealed, 0, 16), Arrays.copyOfRange(sealed, 16, 32)));
        // Decrypting the sealed bytes must return the original 32 bytes.
        assertArrayEquals(plain, app.getDcipher().doFinal(sealed));
    }
}
