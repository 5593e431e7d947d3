/*
 * Builds a box centered on the origin from 8 shared corners and 12 triangles. Each corner has its
 * own RGBA color, so colors blend across every face.
 */
package com.bravizo.mesh;

public class SmoothColoredCube extends Mesh {
    public SmoothColoredCube(float width, float height, float depth) {
        float halfWidth = width / 2.0F;
        float halfHeight = height / 2.0F;
        float halfDepth = depth / 2.0F;
        // Corners 0–3 lie at z = -halfDepth and 4–7 at z = +halfDepth. Each group goes (-x,-y),
        // (+x,-y), (+x,+y), (-x,+y).
        float[] vertices = {
                -halfWidth, -halfHeight, -halfDepth,
                halfWidth, -halfHeight, -halfDepth,
                halfWidth, halfHeight, -halfDepth,
                -halfWidth, halfHeight, -halfDepth,
                -halfWidth, -halfHeight, halfDepth,
                halfWidth, -halfHeight, halfDepth,
                halfWidth, halfHeight, halfDepth,
                -halfWidth, halfHeight, halfDepth};
        // Unset entries keep Java's default 0, which is corner 0, so the triangles read (0,4,5),
        // (0,5,1), (1,5,6), (1,6,2), …, (3,4,0), (4,7,6), (4,6,5), (3,0,1), (3,1,2): two per face.
        short[] indices = new short[36];
        indices[1] = 4;
        indices[2] = 5;
        indices[4] = 5;
        indices[5] = 1;
        indices[6] = 1;
        indices[7] = 5;
        indices[8] = 6;
        indices[9] = 1;
        indices[10] = 6;
        indices[11] = 2;
        indices[12] = 2;
        indices[13] = 6;
        indices[14] = 7;
        indices[15] = 2;
        indices[16] = 7;
        indices[17] = 3;
        indices[18] = 3;
        indices[19] = 7;
        indices[20] = 4;
        indices[21] = 3;
        indices[22] = 4;
        indices[24] = 4;
        indices[25] = 7;
        indices[26] = 6;
        indices[27] = 4;
        indices[28] = 6;
        indices[29] = 5;
        indices[30] = 3;
        indices[32] = 1;
        indices[33] = 3;
        indices[34] = 1;
        indices[35] = 2;
        setIndices(indices);
        setVertices(vertices);
        // Four floats per corner in vertex order; corners 4–7 repeat the colors of 0–3.
        float[] colors = {
                1.0F, 0.0F, 0.0F, 1.0F,
                0.0F, 1.0F, 0.0F, 1.0F,
                0.0F, 0.0F, 1.0F, 1.0F,
                1.0F, 0.0F, 1.0F, 1.0F,
                1.0F, 0.0F, 0.0F, 1.0F,
                0.0F, 1.0F, 0.0F, 1.0F,
                0.0F, 0.0F, 1.0F, 1.0F,
                1.0F, 0.0F, 1.0F, 1.0F};
        setColors(colors);
    }
}
