/*
 * Builds a flat, textured grid mesh and then bends it into an animated wave. constructPlane3D lays
 * out (resolution+1)² vertices in the XY plane, with two triangles per cell, UVs and per-vertex
 * normals, and hands them to the Mesh setters. makeWaves needs the arrays it allocates.
 * verticesSrc keeps the flat layout. Each makeWaves call rebuilds the working vertices array from
 * it, advances the wave phase and recomputes normals. The vertex, edge and normal Vect fields are
 * scratch space shared by both normal passes.
 */
package com.bravizo.mesh;

import android.util.Log;

import java.util.Random;

public class Plane3D extends Mesh {
    /**
     * Step between neighbouring grid points: width/resolution across, height/resolution down.
     */
    float addX;
    float addY;
    boolean centerX;
    boolean centerY;
    /**
     * Running offsets while filling the grid; countY is subtracted from, so rows go downward.
     */
    float countX;
    float countY;

    /**
     * Wave angles in degrees, converted to radians only when a sine or cosine is taken.
     */
    float deg2;
    float deg3;
    float height = 1.0F;
    /**
     * Per-column weight: displacements are scaled by 1 - less, and less is 1 at column 0, so that
     * column never moves.
     */
    float less;
    int pointsX;
    int pointsY;
    Random random = new Random();
    int resolution = 1;
    float startX;
    float startY;
    float tmp;
    /**
     * Wave phase in degrees; only a makeWaves call with non-zero height advances it.
     */
    float wavedeg;
    float width = 1.0F;
    /**
     * Scratch vectors reused for every triangle in the normal passes instead of allocating per
     * triangle.
     */
    Vect vertex0 = new Vect();
    Vect vertex1 = new Vect();
    Vect vertex2 = new Vect();
    Vect edgeA = new Vect();
    Vect edgeB = new Vect();
    Vect normal = new Vect();
    float[] vertices = null;
    /**
     * Flat layout captured once after the grid is filled; makeWaves reads positions only from
     * here.
     */
    float[] verticesSrc = null;
    float[] normals = null;
    short[] indices = null;
    float[] textureCoords = new float[0];
    float deg = 0.0F;


    /**
     * Leaves every array except textureCoords null, so constructPlane3D has to run before
     * makeWaves with non-zero height.
     */
    public Plane3D() {

    }

    public Plane3D(float width, float height, int resolution, boolean centerX, boolean centerY) {
        constructPlane3D(width, height, resolution, centerX, centerY);
    }

    /**
     * resolution must be at least 1: at 0 the step sizes divide by zero, and a negative value
     * gives negative array sizes. Indices are shorts, so vertex numbers fit only while
     * (resolution+1)² ≤ 32768, i.e. resolution ≤ 180.
     */
    public void constructPlane3D(float width, float height, int resolution, boolean centerX, boolean centerY) {
        this.width = width;
        this.height = height;
        this.resolution = resolution;
        this.centerX = centerX;
        this.centerY = centerY;
        this.pointsX = (resolution + 1);
        this.pointsY = (resolution + 1);
        // Centered, x spans -width/2 to +width/2; otherwise it runs from 0 to +width.
        if (centerX) {
            this.startX = (-width / 2.0F);
        } else {
            this.startX = 0.0F;
        }
        // Rows run downward from startY, so centering gives +height/2 down to -height/2, and no
        // centering gives 0 down to -height.
        if (centerY) {
            this.startY = (height / 2.0F);
        } else {
            this.startY = 0.0F;

        }

        this.addX = (width / resolution);
        this.addY = (height / resolution);
        this.countX = 0.0F;
        this.countY = 0.0F;
        this.deg = 0.0F;
        this.less = 1.0F;
        // Row-major, 3 floats per vertex: vertex (row i, column k) starts at (i·pointsX + k)·3.
        // With width 2, height 2, resolution 2, centered, x takes -1, 0, 1 and y takes 1, 0, -1.
        this.vertices = new float[this.pointsX * this.pointsY * 3];

        for (int i = 0; i < this.pointsY; i = i + 1) {
            this.countX = 0.0F;
            for (int k = 0; k < this.pointsX; k = k + 1) {
                this.vertices[(i * this.pointsX * 3 + k * 3 + 0)] = (this.startX + this.countX);
                this.vertices[(i * this.pointsX * 3 + k * 3 + 1)] = (this.startY + this.countY);
                this.vertices[(i * this.pointsX * 3 + k * 3 + 2)] = 0.0F;
                this.countX += this.addX;
            }
            this.countY -= this.addY;
        }


        // Cloned before any displacement, so makeWaves always starts from the flat positions.
        this.verticesSrc = this.vertices.clone();
        // Six indices per cell: (top-left, bottom-left, bottom-right) then (top-left,
        // bottom-right, top-right). With pointsX = 3, cell (0,0) gives 0, 3, 4 and 0, 4, 1.
        this.indices = new short[resolution * resolution * 6];
        for (int j = 0; j < resolution; j = j + 1) {
            for (int m = 0; m < resolution; m = m + 1) {
                this.indices[(j * resolution * 6 + m * 6 + 0)] = ((short) ((j + 0) * this.pointsX + m));
                this.indices[(j * resolution * 6 + m * 6 + 1)] = ((short) ((j + 1) * this.pointsX + m));
                this.indices[(j * resolution * 6 + m * 6 + 2)] = ((short) ((j + 1) * this.pointsX + 1 + m));
                this.indices[(j * resolution * 6 + m * 6 + 3)] = ((short) ((j + 0) * this.pointsX + m));
                this.indices[(j * resolution * 6 + m * 6 + 4)] = ((short) ((j + 1) * this.pointsX + 1 + m));
                this.indices[(j * resolution * 6 + m * 6 + 5)] = ((short) ((j + 0) * this.pointsX + 1 + m));
            }
        }
        // Logs every index on each construction, so the output grows with resolution².
        Log.v("new vertices", "");
        Log.v("width", Float.toString(width));
        Log.v("startX", Float.toString(this.startX));
        for (int s = 0; s < this.indices.length; s = s + 1) {
            Log.v("indices", Float.toString(this.indices[s]));
        }

        this.textureCoords = new float[this.pointsY * 8 * this.pointsX];
        // u = col/resolution and v = row/resolution, so the top row gets v = 0; with resolution 2,
        // column 1 gets u = 0.5. Pairs are written two floats per vertex from the start of the
        // array.
        for (int row = 0; row < this.pointsY; row = row + 1) {
            for (int col = 0; col < this.pointsX; col = col + 1) {
                float ulength = 1.0F / resolution;
                this.textureCoords[(row * this.pointsX * 2 + col * 2 + 0)] = (col * ulength);
                this.textureCoords[(row * this.pointsX * 2 + col * 2 + 1)] = (row * ulength);
            }
        }
        Log.v("new textureCoords", "");
        Log.v("width", Float.toString(width));
        Log.v("startX", Float.toString(this.startX));
        // Reads eight floats per group; the length pointsY·pointsX·8 is a multiple of 8, so ic + 7
        // stays in bounds.
        for (int ic = 0; ic < this.textureCoords.length; ic = ic + 8) {
            Log.v("new Coords", Integer.toString(ic));
            Log.v("textureCoords", Float.toString(this.textureCoords[(ic + 0)]) + ", " + Float.toString(this.textureCoords[(ic + 1)]));
            Log.v("textureCoords", Float.toString(this.textureCoords[(ic + 2)]) + ", " + Float.toString(this.textureCoords[(ic + 3)]));
            Log.v("textureCoords", Float.toString(this.textureCoords[(ic + 4)]) + ", " + Float.toString(this.textureCoords[(ic + 5)]));
            Log.v("textureCoords", Float.toString(this.textureCoords[(ic + 6)]) + ", " + Float.toString(this.textureCoords[(ic + 7)]));
        }

        this.normals = new float[this.vertices.length];
        for (int n = 0; n < this.normals.length; n = n + 1) {
            this.normals[n] = 0.0F;
        }
        // Accumulate face normals on each vertex of the triangle
        for (int t = 0; t < this.indices.length / 3; t = t + 1) {
            // Index times 3 gives the float offset of that vertex in vertices and normals.
            int index0 = this.indices[(0 + t * 3)] * 3;
            int index1 = this.indices[(1 + t * 3)] * 3;
            int index2 = this.indices[(2 + t * 3)] * 3;
            vertex0.x = this.vertices[(0 + index0)];
            this.vertex0.y = this.vertices[(1 + index0)];
            this.vertex0.z = this.vertices[(2 + index0)];
            this.vertex1.x = this.vertices[(0 + index1)];
            this.vertex1.y = this.vertices[(1 + index1)];
            this.vertex1.z = this.vertices[(2 + index1)];
            this.vertex2.x = this.vertices[(0 + index2)];
            this.vertex2.y = this.vertices[(1 + index2)];
            this.vertex2.z = this.vertices[(2 + index2)];
            this.edgeA.x = (this.vertex1.x - this.vertex0.x);
            this.edgeA.y = (this.vertex1.y - this.vertex0.y);
            this.edgeA.z = (this.vertex1.z - this.vertex0.z);
            this.edgeB.x = (this.vertex2.x - this.vertex0.x);
            this.edgeB.y = (this.vertex2.y - this.vertex0.y);
            this.edgeB.z = (this.vertex2.z - this.vertex0.z);
            // Face normal is edgeA × edgeB. In the centered 2×2 example the first triangle has v0
            // = (-1,1,0), v1 = (-1,0,0), v2 = (0,0,0), giving edgeA = (0,-1,0), edgeB = (1,-1,0)
            // and normal (0,0,1), toward +Z.
            this.normal.x = (this.edgeA.y * this.edgeB.z - this.edgeA.z * this.edgeB.y);
            this.normal.y = (this.edgeA.z * this.edgeB.x - this.edgeA.x * this.edgeB.z);
            this.normal.z = (this.edgeA.x * this.edgeB.y - this.edgeA.y * this.edgeB.x);
            float length = (float) Math.sqrt(this.normal.x * this.normal.x + this.normal.y * this.normal.y + this.normal.z * this.normal.z);
            // A degenerate triangle has a zero cross product; dividing by 1 keeps it zero instead
            // of producing NaN.
            if (length == 0.0F) {
                length = 1.0F;
            }
            this.normal.x /= length;
            this.normal.y /= length;
            this.normal.z /= length;
            // Adding unit face normals to each corner weights every adjacent triangle equally; the
            // next pass turns these sums into averaged directions.
            this.normals[(0 + index0)] += this.normal.x;
            this.normals[(1 + index0)] += this.normal.y;
            this.normals[(2 + index0)] += this.normal.z;
            this.normals[(0 + index1)] += this.normal.x;
            this.normals[(1 + index1)] += this.normal.y;
            this.normals[(2 + index1)] += this.normal.z;
            this.normals[(0 + index2)] += this.normal.x;
            this.normals[(1 + index2)] += this.normal.y;
            this.normals[(2 + index2)] += this.normal.z;
        }
        this.normal = new Vect();
        // Normalizes each summed normal; the zero guard leaves an all-zero sum unchanged.
        for (int n = 0; n < this.normals.length / 3; n = n + 1) {
            this.normal.x = this.normals[(0 + n * 3)];
            this.normal.y = this.normals[(1 + n * 3)];
            this.normal.z = this.normals[(2 + n * 3)];
            float length = (float) Math.sqrt(this.normal.x * this.normal.x + this.normal.y * this.normal.y + this.normal.z * this.normal.z);
            if (length == 0.0F) {
                length = 1.0F;
            }
            this.normal.x /= length;
            this.normal.y /= length;
            this.normal.z /= length;
            this.normals[(0 + n * 3)] = this.normal.x;
            this.normals[(1 + n * 3)] = this.normal.y;
            this.normals[(2 + n * 3)] = this.normal.z;
        }
        // makeWaves calls setVertices and setNormals again after it changes these arrays.
        setIndices(this.indices);
        setVertices(this.vertices);
        setNormals(this.normals);
        setTextureCoordinates(this.textureCoords);
        setDiffuseColor(1.0F, 1.0F, 1.0F);
        setAlpha(1.0F);
    }

    /**
     * height is only compared with zero and does not scale the displacement. A zero height skips
     * the wave and phase update and shows the flat layout.
     */
    public void makeWaves(float height) {
        if (height != 0.0F) {
            this.deg2 = 0.0F;
            this.deg3 = 0.0F;
            this.deg = 0.0F;
            this.wavedeg += 2.0F;
            this.tmp = -15.0F;
            // deg starts at the phase, falls 10° per vertex in the first loop and rises 10° per
            // vertex in the second, so it ends back at wavedeg. With a 3×3 grid the second loop
            // starts at wavedeg - 90.
            this.deg = (this.wavedeg - 0.0F);
            this.deg2 = (this.wavedeg - 0.0F);
            this.deg3 = (this.wavedeg - 0.0F);
            this.less = 1.0F;
            int i = 0;
            while (i < this.pointsY) {
                // deg2, deg3 and less restart on every row, so each row gets the same sideways
                // pattern; within a row deg2 drops 15° and deg3 drops 20° per column.
                this.deg2 = this.wavedeg;
                this.deg3 = this.wavedeg;
                this.less = 1.0F;
                for (int k = 0; k < this.pointsX; k = k + 1) {
                    // Offsets are computed from verticesSrc, so repeated calls never pile up.
                    // Column k moves by at most src/10 × k/pointsX: with pointsX = 3 and source y
                    // = 1, column 2 moves y by at most 1/15. A vertex whose source coordinate is 0
                    // stays put on that axis. 0.0174532… is π/180.
                    this.vertices[(i * this.pointsX * 3 + k * 3 + 1)] = (this.verticesSrc[(i * this.pointsX * 3 + k * 3 + 1)] + (float) Math.sin(0.017453292519943295D * this.deg2) * (this.verticesSrc[(i * this.pointsX * 3 + k * 3 + 1)] / 10.0F * (1.0F - this.less)));
                    this.vertices[(i * this.pointsX * 3 + k * 3 + 0)] = (this.verticesSrc[(i * this.pointsX * 3 + k * 3 + 0)] + (float) Math.cos(0.017453292519943295D * this.deg3) * (this.verticesSrc[(i * this.pointsX * 3 + k * 3 + 0)] / 10.0F * (1.0F - this.less)));
                    this.deg2 -= 15.0F;
                    this.deg3 -= 20.0F;
                    this.deg -= 10.0F;
                    this.less -= 1.0F / this.pointsX;
                }
                i = i + 1;

            }
            this.less = 1.0F;
            // Walks column by column; less is not reset per row, so it steps once per column.
            i = 0;
            while (i < this.pointsX) {
                this.deg2 = this.wavedeg;
                this.deg3 = this.wavedeg;
                for (int row = 0; row < this.pointsY; row = row + 1) {
                    // Visits this row, column i. Depth is sin(deg) × 3 × (1 - less), with deg rising
                    // 10° per vertex.
                    this.vertices[(i * 3 + row * this.pointsX * 3 + 2)] = ((float) Math.sin(0.017453292519943295D * this.deg) * 3.0F * (1.0F - this.less));
                    this.deg += 10.0F;
                }
                // less falls by 1/15 per column regardless of pointsX, so column i gets depth
                // factor i/15. With 3 columns, the last one peaks at 3 × 2/15 = 0.4.
                this.less -= 0.06666667F;
                i = i + 1;
            }
            // Rebuilds the normals with the same two passes as constructPlane3D, now from the
            // displaced positions.
            for (int j = 0; j < this.normals.length; j = j + 1) {
                this.normals[j] = 0.0F;
            }
            for (int t = 0; t < this.indices.length / 3; t = t + 1) {
                int index0 = this.indices[(0 + t * 3)] * 3;
                int index1 = this.indices[(1 + t * 3)] * 3;
                int index2 = this.indices[(2 + t * 3)] * 3;
                this.vertex0.x = this.vertices[(0 + index0)];
                this.vertex0.y = this.vertices[(1 + index0)];
                this.vertex0.z = this.vertices[(2 + index0)];
                this.vertex1.x = this.vertices[(0 + index1)];
                this.vertex1.y = this.vertices[(1 + index1)];
                this.vertex1.z = this.vertices[(2 + index1)];
                this.vertex2.x = this.vertices[(0 + index2)];
                this.vertex2.y = this.vertices[(1 + index2)];
                this.vertex2.z = this.vertices[(2 + index2)];
                this.edgeA.x = (this.vertex1.x - this.vertex0.x);
                this.edgeA.y = (this.vertex1.y - this.vertex0.y);
                this.edgeA.z = (this.vertex1.z - this.vertex0.z);
                this.edgeB.x = (this.vertex2.x - this.vertex0.x);
                this.edgeB.y = (this.vertex2.y - this.vertex0.y);
                this.edgeB.z = (this.vertex2.z - this.vertex0.z);
                this.normal.x = (this.edgeA.y * this.edgeB.z - this.edgeA.z * this.edgeB.y);
                this.normal.y = (this.edgeA.z * this.edgeB.x - this.edgeA.x * this.edgeB.z);
                this.normal.z = (this.edgeA.x * this.edgeB.y - this.edgeA.y * this.edgeB.x);
                float length = (float) Math.sqrt(this.normal.x * this.normal.x + this.normal.y * this.normal.y + this.normal.z * this.normal.z);
                if (length == 0.0F) {
                    length = 1.0F;
                }
                this.normal.x /= length;
                this.normal.y /= length;
                this.normal.z /= length;
                this.normals[(0 + index0)] += this.normal.x;
                this.normals[(1 + index0)] += this.normal.y;
                this.normals[(2 + index0)] += this.normal.z;
                this.normals[(0 + index1)] += this.normal.x;
                this.normals[(1 + index1)] += this.normal.y;
                this.normals[(2 + index1)] += this.normal.z;
                this.normals[(0 + index2)] += this.normal.x;
                this.normals[(1 + index2)] += this.normal.y;
                this.normals[(2 + index2)] += this.normal.z;
            }
            this.normal = new Vect();
            for (int n = 0; n < this.normals.length / 3; n = n + 1) {
                this.normal.x = this.normals[(0 + n * 3)];
                this.normal.y = this.normals[(1 + n * 3)];
                this.normal.z = this.normals[(2 + n * 3)];
                float d = (float) Math.sqrt(this.normal.x * this.normal.x + this.normal.y * this.normal.y + this.normal.z * this.normal.z);
                if (d == 0.0F) {
                    d = 1.0F;
                }
                this.normal.x /= d;
                this.normal.y /= d;
                this.normal.z /= d;
                this.normals[(0 + n * 3)] = this.normal.x;
                this.normals[(1 + n * 3)] = this.normal.y;
                this.normals[(2 + n * 3)] = this.normal.z;
            }
        }
        // The flat copy is shown, but normals keeps the last computed values.
        if (height == 0.0F) {
            setVertices(this.verticesSrc);
        } else {
            setVertices(this.vertices);
        }
        setNormals(this.normals);
    }
}
