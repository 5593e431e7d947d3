/*
 * Creates and destroys EGL window surfaces for a native window; creation keeps retrying until EGL
 * returns a surface, so it never returns null.
 */
package com.bravizo.glwallpaperservice;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class DefaultWindowSurfaceFactory
        implements EGLWindowSurfaceFactory {
    DefaultWindowSurfaceFactory() {
    }

    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {

        EGLSurface eglSurface = null;
        // Keep retrying until the window surface can be created
        while (eglSurface == null) {
            try {
                // Any Throwable counts as a failed attempt, so the caller blocks until one attempt
                // succeeds.
                eglSurface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
            } catch (Throwable e) {
            }
            if (eglSurface == null) {
                try {
                    // Waits 10 ms between attempts; an interrupt is ignored and the loop
                    // continues.
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                }
            }
        }
        return eglSurface;

    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
