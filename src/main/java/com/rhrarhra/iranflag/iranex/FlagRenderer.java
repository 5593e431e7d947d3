/*
 * Renders the scene for the wallpaper's GL thread. The constructor builds the flag plane and gives
 * each decoration a one-part square model in its own colour. onSurfaceCreated sets fixed GL state
 * and onSurfaceChanged sets the projection. onDrawFrame draws the flag and then the decorations,
 * in a fixed order, on every frame.
 */
package com.rhrarhra.iranflag.iranex;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.bravizo.mesh.Plane3D;
import com.bravizo.myclasses.Glowstar;
import com.bravizo.myclasses.Glowstars;
import com.bravizo.myclasses.Leaf;
import com.bravizo.myclasses.iranf;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the waving flag, then the glowing stars, the twin star, the small flags and the leaves.
 */
public class FlagRenderer implements GLSurfaceView.Renderer {
    private final Plane3D flag = new Plane3D(8.0F, 5.0F, 15, true, true);
    private final Glowstars glowstars;
    private final Glowstar glowstar = new Glowstar();
    private final Leaf leaf = new Leaf();
    private final iranf smallFlags = new iranf();

    public FlagRenderer(Context context) {
        this.glowstars = new Glowstars(context);
        this.glowstars.setTDModel(model(0.6F, 1.0F, 0.9F, 0.4F));
        this.glowstars.init();
        this.glowstar.setTDModel(model(0.4F, 1.0F, 1.0F, 1.0F));
        this.leaf.setTDModel(model(0.8F, 0.2F, 0.7F, 0.1F));
        this.smallFlags.setTDModel(model(1.2F, 0.9F, 0.1F, 0.1F));
    }

    /**
     * A model of one small square part in a solid colour.
     */
    private static TDModel model(float size, float r, float g, float b) {
        // The square is a Plane3D of side size with one segment each way, and its material is
        // coloured r, g, b.
        TDModelPart part = new TDModelPart(new Plane3D(size, size, 1, true, true));
        part.getMaterial().setDiffuseColor(r, g, b);
        return new TDModel(part);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        // The stars fade in and out through their alpha.
        gl.glEnable(GL10.GL_BLEND);
        // With GL_ONE as the destination factor, each drawn colour is scaled by its alpha and
        // added onto what is already there.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // The flag's normals shade its waves; glColor gives the material.
        gl.glEnable(GL10.GL_LIGHTING);
        gl.glEnable(GL10.GL_LIGHT0);
        gl.glEnable(GL10.GL_COLOR_MATERIAL);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // A 45-degree vertical field of view, an aspect of width over height, a near plane at 0.1
        // and a far plane at 100; the flag at -20 lies between them.
        GLU.gluPerspective(gl, 45.0F, (float) width / height, 0.1F, 100.0F);
        // Leaves the model-view matrix current, which TDModel.draw requires.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glTranslatef(0.0F, 0.0F, -20.0F);
        // The waves are computed into the vertex buffer before the flag is drawn.
        this.flag.makeWaves(1.0F);
        this.flag.draw(gl);
        this.glowstars.draw(gl);
        this.glowstar.draw(gl);
        this.smallFlags.draw(gl);
        this.leaf.draw(gl);
    }
}
