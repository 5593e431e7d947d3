package com.rhrarhra.iranflag.iranex;

import android.opengl.GLU;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * A model made of parts, placed at (x, y, z) and turned by rx, ry, rz degrees about x, y and z.
 * The camera looks from eye toward center with y up; by default it stands at the origin and looks
 * toward -z.
 */
public class TDModel {
    /**
     * Angles are in degrees. Rotations are applied about x, then y, then z, so vertices turn about
     * z first.
     */
    public float x, y, z, rx, ry, rz;
    public float eyeX = 0.0F, eyeY = 0.0F, eyeZ = 0.0F;
    public float centerX = 0.0F, centerY = 0.0F, centerZ = -1.0F;
    private final Vector<TDModelPart> parts = new Vector<TDModelPart>();

    public TDModel(TDModelPart part) {
        this.parts.add(part);
    }

    /**
     * Returns the live list, so parts added to it are drawn too.
     */
    public Vector<TDModelPart> getParts() {
        return this.parts;
    }

    /**
     * Replaces the model-view matrix, so the current matrix mode must be GL_MODELVIEW.
     */
    public void draw(GL10 gl) {
        // Discards whatever transform the caller set, such as the flag's translation.
        gl.glLoadIdentity();
        // The camera goes first; the model's own transform is applied after it.
        GLU.gluLookAt(gl, this.eyeX, this.eyeY, this.eyeZ, this.centerX, this.centerY, this.centerZ, 0.0F, 1.0F, 0.0F);
        gl.glTranslatef(this.x, this.y, this.z);
        gl.glRotatef(this.rx, 1.0F, 0.0F, 0.0F);
        gl.glRotatef(this.ry, 0.0F, 1.0F, 0.0F);
        gl.glRotatef(this.rz, 0.0F, 0.0F, 1.0F);
        for (TDModelPart part : this.parts) {
            part.draw(gl);
        }
    }
}
