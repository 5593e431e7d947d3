/*
 * Asks EGL for a config with at least a 16-bit depth buffer and returns the first match.
 */
package com.bravizo.glwallpaperservice;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the first config that has a 16-bit depth buffer.
 */
class SimpleEGLConfigChooser
        implements EGLConfigChooser {

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] spec = {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, spec, configs, 1, numConfigs);
        // eglChooseConfig writes the match count into numConfigs[0]; with room for one config,
        // only the first match is kept.
        if (numConfigs[0] <= 0) {
            throw new IllegalArgumentException("No EGL config has a 16-bit depth buffer");
        }
        return configs[0];
    }
}
