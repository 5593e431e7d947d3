package com.rhrarhra.iranflag.iranex;

import com.bravizo.glwallpaperservice.GLWallpaperService;

/**
 * The live wallpaper: each engine draws the flag scene on its GL thread.
 */
public class FlagWallpaper extends GLWallpaperService {

    @Override
    public Engine onCreateEngine() {
        GLEngine engine = new GLEngine();
        // Every engine gets its own renderer and GL thread, so no scene state is shared between
        // engines.
        engine.setRenderer(new FlagRenderer(this));
        return engine;
    }
}
