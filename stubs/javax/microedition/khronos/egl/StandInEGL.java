package javax.microedition.khronos.egl;

import com.google.android.gles_jni.EGLContextImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.StandInGL;

/**
 * Stand-in for the device's EGL (the native EGL can't be had here): an EGL10 that gives a
 * display, a config for what is asked, contexts whose GL is GL, a window surface for any native
 * window, and counts eglSwapBuffers. Every other call succeeds and does nothing. It sits in this
 * package so that Robolectric's sandbox and the GL thread share one copy of it.
 */
public final class StandInEGL implements InvocationHandler {
    public static final StandInGL GL = new StandInGL();
    public static final AtomicInteger SWAPS = new AtomicInteger();
    public static final EGL10 EGL = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class}, new StandInEGL());

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "eglGetDisplay":
                return new EGLDisplay() {
                };
            // Ignores the requested attributes and always reports one config, unlike a real EGL10,
            // which matches them.
            case "eglChooseConfig":
                ((EGLConfig[]) args[2])[0] = new EGLConfig() {
                };
                ((int[]) args[4])[0] = 1;
                return true;
            case "eglCreateContext":
                return new EGLContextImpl(1);
            case "eglCreateWindowSurface":
                return args[2] == null ? null : new EGLSurface() {
                };
            case "eglSwapBuffers":
                SWAPS.incrementAndGet();
                return true;
            default:
                return method.getReturnType() == boolean.class ? (Object) true : null;
        }
    }
}
