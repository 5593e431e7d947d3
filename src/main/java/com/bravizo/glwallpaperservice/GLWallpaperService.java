/*
 * Lets a live wallpaper draw with OpenGL ES: each GLEngine owns one GLThread and forwards every
 * engine callback to it, so all EGL and GL calls stay on that thread.
 */
package com.bravizo.glwallpaperservice;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose engines draw with OpenGL ES on a GL thread of their own.
 */
public abstract class GLWallpaperService extends WallpaperService {

    public class GLEngine extends Engine {
        private GLThread glThread = null;
        private GLWrapper glWrapper = null;

        /**
         * Must be called before setRenderer.
         */
        public void setGLWrapper(GLWrapper glWrapper) {
            this.glWrapper = glWrapper;
        }

        /**
         * Starts this engine's GL thread, which draws with the given renderer.
         */
        public void setRenderer(GLSurfaceView.Renderer renderer) {
            // setRenderer must run before the engine's first callback, since each callback
            // dereferences glThread; the wrapper set earlier is passed in here.
            this.glThread = new GLThread(renderer, new SimpleEGLConfigChooser(), new DefaultContextFactory(),
                    new DefaultWindowSurfaceFactory(), this.glWrapper);
            this.glThread.start();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.glThread.setVisible(visible);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            this.glThread.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.glThread.surfaceChanged(width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Blocks until the GL thread has released the window surface, since the surface may
            // not be used after this callback returns.
            this.glThread.surfaceDestroyed();
        }

        @Override
        public void onDestroy() {
            this.glThread.requestExitAndWait();
        }
    }
}
