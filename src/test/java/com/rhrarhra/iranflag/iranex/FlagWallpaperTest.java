/*
 * Shows FlagWallpaper through WallpaperHost on a 480x800 surface and checks three things: it swaps
 * frames while visible, it stops swapping once hidden, and no GLThread is left after destroy. The
 * test reads the swap counter and the last recorded frame from StandInEGL.
 */
package com.rhrarhra.iranflag.iranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import javax.microedition.khronos.egl.StandInEGL;

@RunWith(RobolectricTestRunner.class)
public class FlagWallpaperTest {

    @Test
    public void theWallpaperDrawsWhileShownAndStopsWhenHiddenAndDestroyed() throws InterruptedException {
        int before = StandInEGL.SWAPS.get();
        WallpaperService.Engine engine = WallpaperHost.show(480, 800);
        // Polls every 10 ms, for about 10 s at most, until ten more swaps are counted.
        for (int wait = 0; wait < 1000 && StandInEGL.SWAPS.get() < before + 10; wait++) {
            Thread.sleep(10);
        }
        engine.onVisibilityChanged(false);
        int swapped = StandInEGL.SWAPS.get();
        assertTrue(swapped >= before + 10);
        List<float[]> frame = StandInEGL.GL.frame();
        // The first draw of the last frame must use exactly 1350 indices.
        assertEquals(1350.0F, frame.get(0)[0], 0.0F);
        assertTrue(frame.stream().anyMatch(draw -> draw[1] == 1.0F && draw[2] == 0.9F && draw[3] == 0.4F));
        // swapped was read after hiding, so any swap during this pause would mean drawing went on.
        Thread.sleep(100);
        assertEquals(swapped, StandInEGL.SWAPS.get());

        WallpaperHost.destroy(engine);
        // Destroying the engine must end the thread named GLThread.
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().equals("GLThread")));
    }
}
