/*
 * Holds the arrays of one mesh and hands them to GL 1.x. Subclasses fill the buffers through the
 * protected setters. draw binds each non-null array, draws the indexed triangles and unbinds the
 * arrays again. Each setter copies its array into a direct buffer in native order, which GL reads
 * from position 0.
 */
package com.bravizo.mesh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Indexed triangle mesh drawn with GL vertex arrays. Each array is held in a direct native-order
 * buffer; the normal, colour and texture-coordinate arrays are optional.
 */
public class Mesh {
    FloatBuffer verticesBuffer = null;
    FloatBuffer normalsBuffer = null;
    FloatBuffer colorBuffer = null;
    FloatBuffer textureBuffer = null;
    ShortBuffer indicesBuffer = null;
    /**
     * Number of indices given to glDrawElements; it is set together with indicesBuffer.
     */
    int numOfIndices = 0;
    /**
     * Diffuse colour and alpha, used when no colour array is set.
     */
    float[] rgba = {1.0F, 1.0F, 1.0F, 1.0F};

    public void draw(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        // Three floats per vertex; normals also take three, colours four (RGBA) and texture
        // coordinates two.
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.verticesBuffer);
        if (this.normalsBuffer != null) {
            gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, this.normalsBuffer);
        }
        if (this.colorBuffer != null) {
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, this.colorBuffer);
        } else {
            // Without a colour array, the whole mesh takes the single colour in rgba.
            gl.glColor4f(this.rgba[0], this.rgba[1], this.rgba[2], this.rgba[3]);
        }
        if (this.textureBuffer != null) {
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.textureBuffer);
        }
        gl.glDrawElements(GL10.GL_TRIANGLES, this.numOfIndices, GL10.GL_UNSIGNED_SHORT, this.indicesBuffer);
        // Each enabled array is disabled again, so the next mesh drawn does not read this mesh's
        // pointer for an array it lacks.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        if (this.normalsBuffer != null) {
            gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        }
        if (this.colorBuffer != null) {
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        }
        if (this.textureBuffer != null) {
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }
    }

    protected void setVertices(float[] vertices) {
        this.verticesBuffer = fill(this.verticesBuffer, vertices);
    }

    protected void setNormals(float[] normals) {
        this.normalsBuffer = fill(this.normalsBuffer, normals);
    }

    protected void setColors(float[] colors) {
        this.colorBuffer = fill(this.colorBuffer, colors);
    }

    protected void setTextureCoordinates(float[] textureCoords) {
        this.textureBuffer = fill(this.textureBuffer, textureCoords);
    }

    protected void setIndices(short[] indices) {
        // Two bytes per short index; a new buffer is made on each call.
        ByteBuffer bytes = ByteBuffer.allocateDirect(indices.length * 2);
        bytes.order(ByteOrder.nativeOrder());
        this.indicesBuffer = bytes.asShortBuffer();
        this.indicesBuffer.put(indices);
        // Rewinds after put so GL reads from the first index.
        this.indicesBuffer.position(0);
        this.numOfIndices = indices.length;
    }

    public void setDiffuseColor(float r, float g, float b) {
        this.rgba[0] = r;
        this.rgba[1] = g;
        this.rgba[2] = b;
    }

    public void setAlpha(float a) {
        this.rgba[3] = a;
    }

    /**
     * Copies the array into the buffer, reusing it when the size matches, as it does when the
     * vertices of a waving plane are set every frame.
     */
    private static FloatBuffer fill(FloatBuffer buffer, float[] values) {
        // For example, 9 vertices of three floats give 27 values and a 108-byte buffer; a later
        // call with 27 values reuses it, and any other length makes a new one.
        if (buffer == null || buffer.capacity() != values.length) {
            ByteBuffer bytes = ByteBuffer.allocateDirect(values.length * 4);
            bytes.order(ByteOrder.nativeOrder());
            buffer = bytes.asFloatBuffer();
        }
        // A reused buffer's position is left at its end by the previous put, so it is rewound
        // before writing and again afterwards for GL.
        buffer.position(0);
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
