package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL entry point (the native EGL can't be had here): getEGL() returns
 * the EGL10 of StandInEGL. It comes before android-all on the test classpath.
 */
public abstract class EGLContext {

    public static EGL getEGL() {
        return StandInEGL.EGL;
    }

    public abstract GL getGL();
}
