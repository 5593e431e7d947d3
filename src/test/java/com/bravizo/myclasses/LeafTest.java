/*
 * Steps one leaf and one small flag across their bounds and checks where each restarts and how far
 * the camera stands from the y axis.
 */
package com.bravizo.myclasses;

import static org.junit.Assert.assertEquals;

import com.rhrarhra.iranflag.iranex.TDModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.microedition.khronos.opengles.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class LeafTest {
    private final StandInGL gl = new StandInGL();

    @Test
    public void leavesFallAndRespawnAtTheTopWhileTheCameraCircles() {
        Leaf leaf = new Leaf();
        TDModel model = GlowstarsTest.model();
        leaf.setTDModel(model);
        leaf.init(1);
        Leaf.Coords item = leaf.leaves[0];
        item.active = true;
        // -19.99 plus the speed -0.05 gives -20.04; the test expects the leaf back at 20.
        item.y = -19.99F;
        item.speed = -0.05F;
        leaf.draw(this.gl.gl);
        assertEquals(1, this.gl.frame().size());
        assertEquals(20.0F, item.y, 0.0F);
        // The camera's distance from the y axis in the x-z plane is expected to be 40.
        assertEquals(40.0, Math.hypot(model.eyeX, model.eyeZ), 1e-4);
    }

    @Test
    public void smallFlagsRiseAndRespawnAtTheBottomWhileTheCameraCircles() {
        iranf flags = new iranf();
        TDModel model = GlowstarsTest.model();
        flags.setTDModel(model);
        flags.init(1);
        iranf.Coords item = flags.iranfs[0];
        item.active = true;
        // 12.99 plus 0.05 gives 13.04; the test expects a restart at -13 and a camera radius of
        // 30.
        item.y = 12.99F;
        item.speed = 0.05F;
        flags.draw(this.gl.gl);
        assertEquals(1, this.gl.frame().size());
        assertEquals(-13.0F, item.y, 0.0F);
        assertEquals(30.0, Math.hypot(model.eyeX, model.eyeZ), 1e-4);
    }
}
