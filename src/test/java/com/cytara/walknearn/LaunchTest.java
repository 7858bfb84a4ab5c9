/*
 * Checks that opening the splash screen with no signed-in user routes to the sign-in screen once
 * its start-up work on the main looper has run.
 */
package com.cytara.walknearn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cytara.walknearn.loginFlow.MainActivity;
import com.cytara.walknearn.loginFlow.SplashActivity;

import org.junit.Test;

import java.time.Duration;

public class LaunchTest extends AppTest {

    @Test
    public void launcherWithoutSessionOpensSignIn() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // Advances the main looper clock by one second so that work the splash posts with a delay
        // runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = next(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
