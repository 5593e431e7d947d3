/*
 * Checks Plane3D's grid, indices, normals, texture coordinates and waves, and that a cube's draw
 * reaches GL with four colour values per vertex.
 */
package com.bravizo.mesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import javax.microedition.khronos.opengles.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class MeshTest {

    @Test
    public void plane3DBuildsItsGridAndWavesFromTheFlatCopy() {
        Plane3D plane = new Plane3D(2.0F, 2.0F, 2, true, true);
        // A 2 by 2 plane with 2 segments gives 3 by 3 vertices, row by row from the top-left (-1,
        // 1) to (1, -1), all at z 0.
        float[] grid = {-1, 1, 0, 0, 1, 0, 1, 1, 0, -1, 0, 0, 0, 0, 0, 1, 0, 0, -1, -1, 0, 0, -1, 0, 1, -1, 0};
        assertArrayEquals(grid, plane.vertices, 1e-6F);
        assertArrayEquals(new short[]{0, 3, 4, 0, 4, 1}, java.util.Arrays.copyOf(plane.indices, 6));
        // 4 squares, 2 triangles each, 3 indices per triangle.
        assertEquals(24, plane.indices.length);
        for (int n = 0; n < 9; n++) {
            assertArrayEquals(new float[]{0, 0, 1}, java.util.Arrays.copyOfRange(plane.normals, n * 3, n * 3 + 3), 1e-6F);
        }
        // Vertex 5 sits at y 0, halfway down, so its second texture coordinate is 0.5.
        assertEquals(0.5F, plane.textureCoords[2 * 5 + 1], 1e-6F);

        plane.makeWaves(1.0F);
        assertArrayEquals(grid, plane.verticesSrc, 1e-6F);
        // Index 8 is the z of vertex 2; waving moves it while verticesSrc keeps the flat grid.
        assertNotEquals(grid[8], plane.vertices[8], 1e-6F);
        assertEquals(plane.vertices[8], plane.verticesBuffer.get(8), 0.0F);

        plane.makeWaves(0.0F);
        assertEquals(grid[8], plane.verticesBuffer.get(8), 0.0F);
    }

    @Test
    public void drawIssuesEveryIndexOfTheMesh() {
        StandInGL gl = new StandInGL();
        SmoothColoredCube cube = new SmoothColoredCube(1.0F, 1.0F, 1.0F);
        assertEquals(cube.verticesBuffer.capacity() / 3 * 4, cube.colorBuffer.capacity());
        cube.draw(gl.gl);
        List<float[]> frame = gl.frame();
        assertEquals(1, frame.size());
        assertEquals(36.0F, frame.get(0)[0], 0.0F);
    }
}
