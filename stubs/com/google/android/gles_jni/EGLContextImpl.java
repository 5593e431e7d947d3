package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.StandInEGL;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL context (the native GL can't be had here): its GL is the one of
 * StandInEGL. EGL10's constants build one, so it replaces android-all's on the test classpath.
 */
public class EGLContextImpl extends EGLContext {

    /**
     * Unlike Android's, ignores the handle.
     */
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return StandInEGL.GL.gl;
    }
}
