package com.bravizo.glwallpaperservice;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Pairs window surface creation with destruction; the native window is the engine's SurfaceHolder.
 */
interface EGLWindowSurfaceFactory {
    /**
     * GLThread passes the SurfaceHolder it received through surfaceCreated as the native window.
     */
    EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);

    /**
     * GLThread unbinds the surface from the context before it calls this.
     */
    void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
}
