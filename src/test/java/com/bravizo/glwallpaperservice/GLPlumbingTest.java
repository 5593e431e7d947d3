/*
 * Checks the GL plumbing: proxied EGL objects drive the window surface factory and the config
 * chooser, and a GLThread is run to check that the GLWrapper's result reaches the renderer.
 */
package com.bravizo.glwallpaperservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.StandInGL;

public class GLPlumbingTest {

    /**
     * An EGL whose window surface calls throw, then give none, then give one.
     */
    @Test
    public void theWindowSurfaceFactoryRetriesUntilEGLYieldsASurface() {
        AtomicInteger calls = new AtomicInteger();
        EGLSurface surface = new EGLSurface() {
        };
        EGL10 egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
            // Every EGL method counts as a call, so the third call of any kind returns the
            // surface.
            int call = calls.incrementAndGet();
            if (call == 1) {
                throw new IllegalStateException("no window yet");
            }
            return call == 2 ? null : surface;
        });
        assertSame(surface, new DefaultWindowSurfaceFactory().createWindowSurface(egl, null, null, new Object()));
        // Exactly three calls: the factory went on past the exception and the null, and stopped at
        // the first surface.
        assertEquals(3, calls.get());
    }

    @Test
    public void theConfigChooserRefusesWhenNoConfigHasADepthBuffer() {
        // Every method answers false and writes nothing, so numConfigs[0] stays 0 and the chooser
        // throws.
        EGL10 egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class}, (proxy, method, args) -> false);
        assertThrows(IllegalArgumentException.class, () -> new SimpleEGLConfigChooser().chooseConfig(egl, null));
    }

    /**
     * Runs without Robolectric: its sandbox loads its own copy of GL, which can't meet the one
     * that EGLContext.getGL() returns once a GLWrapper implementation is loaded beside it.
     */
    @Test
    public void theRendererReceivesTheWrappedGL() throws InterruptedException {
        GL10 wrapped = new StandInGL().gl;
        // offer never blocks, so a second onSurfaceCreated would not stall the GL thread; only the
        // first GL is kept.
        BlockingQueue<GL10> received = new ArrayBlockingQueue<GL10>(1);
        GLThread thread = new GLThread(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                received.offer(gl);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        }, new SimpleEGLConfigChooser(), new DefaultContextFactory(), new DefaultWindowSurfaceFactory(), (GL gl) -> wrapped);
        thread.start();
        // Each SurfaceHolder method returns null from the proxy; GLThread itself only passes the
        // holder on to the window surface factory.
        thread.surfaceCreated((SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> null));
        // A holder and visibility together let drawLoop leave its wait and create the surface.
        thread.setVisible(true);
        assertSame(wrapped, received.poll(10, TimeUnit.SECONDS));
        // Stops and joins the thread so it does not outlive the test.
        thread.requestExitAndWait();
    }
}
