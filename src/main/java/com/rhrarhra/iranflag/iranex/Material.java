package com.rhrarhra.iranflag.iranex;

/**
 * Diffuse colour and alpha of a model part; white and opaque at first.
 */
public class Material {
    /**
     * Copied into the mesh by TDModelPart on every draw. It is ignored when the mesh has a colour
     * array.
     */
    float r = 1.0F;
    float g = 1.0F;
    float b = 1.0F;
    float alpha = 1.0F;

    public void setDiffuseColor(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
