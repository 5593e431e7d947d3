package com.rhrarhra.iranflag.iranex;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.StandInEGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Android system, which runs the wallpaper on a device; here Robolectric is the
 * host and the GPU is StandInEGL. This is the start (mvn test -Dtest=WallpaperHost): it starts
 * FlagWallpaper, creates its engine, gives it a 480x800 surface and shows it for a few seconds,
 * prints how many frames were drawn and what the last one drew, then hides it and destroys the
 * surface and the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {

    static WallpaperService.Engine show(int width, int height) {
        WallpaperService.Engine engine = Robolectric.setupService(FlagWallpaper.class).onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        return engine;
    }

    static void destroy(WallpaperService.Engine engine) {
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onDestroy();
    }

    @Test
    public void run() throws InterruptedException {
        int before = StandInEGL.SWAPS.get();
        WallpaperService.Engine engine = show(480, 800);
        Thread.sleep(3000);
        engine.onVisibilityChanged(false);
        System.out.println("Frames drawn in 3 s: " + (StandInEGL.SWAPS.get() - before));
        System.out.println("The last frame drew:");
        Map<String, Integer> draws = new TreeMap<String, Integer>();
        for (float[] draw : StandInEGL.GL.frame()) {
            draws.merge(String.format("%4d indices in colour %.1f %.1f %.1f", (int) draw[0], draw[1], draw[2], draw[3]), 1, Integer::sum);
        }
        draws.forEach((draw, times) -> System.out.println(String.format("  %3d x %s", times, draw)));
        destroy(engine);
        System.out.println("Hidden, surface destroyed, engine destroyed.");
    }
}
