/*
 * Draws a mesh in a Material's colour: each draw copies the material's colour and alpha into the
 * mesh, so changes to the material show on the next draw.
 */
package com.rhrarhra.iranflag.iranex;

import com.bravizo.mesh.Mesh;

import javax.microedition.khronos.opengles.GL10;

/**
 * One mesh of a model, drawn in its material's colour.
 */
public class TDModelPart {
    private final Mesh mesh;
    private final Material material = new Material();

    public TDModelPart(Mesh mesh) {
        this.mesh = mesh;
    }

    public Material getMaterial() {
        return this.material;
    }

    void draw(GL10 gl) {
        this.mesh.setDiffuseColor(this.material.r, this.material.g, this.material.b);
        this.mesh.setAlpha(this.material.alpha);
        this.mesh.draw(gl);
    }
}
