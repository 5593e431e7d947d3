/*
 * Runs all EGL and GL work on a thread of its own. run initialises the default display, takes a
 * config from the chooser and a context from the factory, then loops in drawLoop. On leaving the
 * loop it tears down the surface, the context and the display, in that order. The fields under the
 * monitor are the only channel between the engine and this thread: each engine method writes them
 * and calls notifyAll, and the loop snapshots them under the lock and draws outside it. When run
 * ends, exited is set so no caller stays blocked.
 */
package com.bravizo.glwallpaperservice;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Owns the EGL display, context and window surface of one engine, and draws frames continuously
 * while the engine is shown and has a surface. The engine's calls only change the state below
 * and wake the thread; hiding, losing the surface and stopping wait until the thread has done so.
 */
class GLThread extends Thread {
    private final GLSurfaceView.Renderer renderer;
    private final EGLConfigChooser configChooser;
    private final EGLContextFactory contextFactory;
    private final EGLWindowSurfaceFactory windowSurfaceFactory;
    private final GLWrapper glWrapper;

    // Guarded by this.
    private SurfaceHolder holder = null;
    /**
     * Written only by this thread, under the lock, so this thread reads it without locking, while
     * surfaceDestroyed reads it under the lock to learn when the surface is gone.
     */
    private EGLSurface eglSurface = null;
    private boolean visible = false;
    private boolean sizeChanged = false;
    private int width;
    private int height;
    /**
     * True while drawLoop sleeps; hiding waits for it.
     */
    private boolean paused = false;
    private boolean exitRequested = false;
    /**
     * Set in run's final block, so it also becomes true when run ends by an exception such as the
     * chooser's IllegalArgumentException; callers that wait check it so they return instead of
     * sleeping for good.
     */
    private boolean exited = false;

    GLThread(GLSurfaceView.Renderer renderer, EGLConfigChooser configChooser, EGLContextFactory contextFactory,
             EGLWindowSurfaceFactory windowSurfaceFactory, GLWrapper glWrapper) {
        super("GLThread");
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.windowSurfaceFactory = windowSurfaceFactory;
        this.glWrapper = glWrapper;
    }

    @Override
    public void run() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // The two-element array receives the EGL version numbers, which are not used.
            egl.eglInitialize(display, new int[2]);
            EGLConfig config = this.configChooser.chooseConfig(egl, display);
            EGLContext context = this.contextFactory.createContext(egl, display, config);
            try {
                drawLoop(egl, display, config, context);
            } finally {
                releaseSurface(egl, display);
                this.contextFactory.destroyContext(egl, display, context);
                egl.eglTerminate(display);
            }
        } catch (InterruptedException e) {
            // Stopped.
        } finally {
            synchronized (this) {
                this.exited = true;
                notifyAll();
            }
        }
    }

    private void drawLoop(EGL10 egl, EGLDisplay display, EGLConfig config, EGLContext context)
            throws InterruptedException {
        GL10 gl = null;
        while (true) {
            SurfaceHolder window;
            boolean resized;
            int w;
            int h;
            synchronized (this) {
                // Sleeps while hidden or without a surface, unless a lost surface is to be let go.
                while (!this.exitRequested && !(this.holder == null && this.eglSurface != null)
                        && !(this.holder != null && this.visible)) {
                    // For example, a surface lost while hidden gives a null holder with eglSurface
                    // still set, so the loop wakes to release it; hidden with a live surface, the
                    // surface is kept and the loop sleeps. Each sleep sets paused and notifies, so
                    // a pending setVisible(false) can return.
                    this.paused = true;
                    notifyAll();
                    wait();
                }
                this.paused = false;
                if (this.exitRequested) {
                    return;
                }
                window = this.holder;
                // The flag is cleared under the lock, so a size change that arrives during this
                // frame is seen on the next pass.
                resized = this.sizeChanged;
                this.sizeChanged = false;
                w = this.width;
                h = this.height;
            }
            if (window == null) {
                // The holder is gone: the surface is released, then the loop sleeps again because
                // eglSurface is now null.
                releaseSurface(egl, display);
                continue;
            }
            // A null surface means first showing, or a new surface after a release. A window
            // surface is made current and the renderer is told before its first frame. w and h are
            // 0 if surfaceChanged has not been called yet.
            if (this.eglSurface == null) {
                EGLSurface surface = this.windowSurfaceFactory.createWindowSurface(egl, display, config, window);
                egl.eglMakeCurrent(display, surface, surface, context);
                gl = (GL10) (this.glWrapper == null ? context.getGL() : this.glWrapper.wrap(context.getGL()));
                synchronized (this) {
                    this.eglSurface = surface;
                }
                this.renderer.onSurfaceCreated(gl, config);
                resized = true;
            }
            if (resized) {
                this.renderer.onSurfaceChanged(gl, w, h);
            }
            this.renderer.onDrawFrame(gl);
            egl.eglSwapBuffers(display, this.eglSurface);
        }
    }

    private void releaseSurface(EGL10 egl, EGLDisplay display) {
        if (this.eglSurface != null) {
            // Unbinds the context before destroying the surface it was current on.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            this.windowSurfaceFactory.destroySurface(egl, display, this.eglSurface);
            synchronized (this) {
                this.eglSurface = null;
                notifyAll();
            }
        }
    }

    synchronized void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        notifyAll();
    }

    synchronized void surfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        this.sizeChanged = true;
        notifyAll();
    }

    /**
     * Returns once the thread has let go of the window surface.
     */
    synchronized void surfaceDestroyed() {
        this.holder = null;
        notifyAll();
        try {
            while (this.eglSurface != null && !this.exited) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Hiding returns once the thread has finished its frame and sleeps.
     */
    synchronized void setVisible(boolean visible) {
        this.visible = visible;
        notifyAll();
        try {
            while (!visible && !this.paused && !this.exited) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * join returns once run has finished, including the EGL teardown in its final block; an
     * interrupt ends the wait early and is kept on the calling thread.
     */
    void requestExitAndWait() {
        synchronized (this) {
            this.exitRequested = true;
            notifyAll();
        }
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
