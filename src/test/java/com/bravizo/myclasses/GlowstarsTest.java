/*
 * Drives Glowstars and Glowstar with StandInGL and checks their counts, the numberOfObjects
 * setting and the twin star's turning.
 */
package com.bravizo.myclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bravizo.mesh.Plane3D;
import com.rhrarhra.iranflag.iranex.TDModel;
import com.rhrarhra.iranflag.iranex.TDModelPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.microedition.khronos.opengles.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class GlowstarsTest {
    private final StandInGL gl = new StandInGL();

    /**
     * A one-part model of a 1 by 1 plane, shared with the leaf and settings tests.
     */
    public static TDModel model() {
        return new TDModel(new TDModelPart(new Plane3D(1.0F, 1.0F, 1, true, true)));
    }

    @Test
    public void coresAreDrawnAndFollowTheSetting() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Glowstars glowstars = new Glowstars(RuntimeEnvironment.getApplication());
        glowstars.setTDModel(model());
        glowstars.init();
        glowstars.draw(this.gl.gl);
        glowstars.draw(this.gl.gl);
        assertTrue(this.gl.frame().size() > 0);
        // With no setting stored, init and two draws leave 60 cores.
        assertEquals(60, glowstars.corelist.size());

        prefs.edit().putString("numberOfObjects", "12").commit();
        glowstars.draw(this.gl.gl);
        // Each draw reads the setting again, so the new count applies on the next draw.
        assertEquals(12, glowstars.corelist.size());
        prefs.edit().putString("numberOfObjects", "many").commit();
        glowstars.draw(this.gl.gl);
        // A value that isn't a number keeps the previous count of 12.
        assertEquals(12, glowstars.corelist.size());
        prefs.edit().putString("numberOfObjects", "150").commit();
        glowstars.draw(this.gl.gl);
        // 150 is capped to 100.
        assertEquals(100, glowstars.corelist.size());
        prefs.edit().putString("numberOfObjects", "-5").commit();
        glowstars.draw(this.gl.gl);
        // -5 is expected to give 5.
        assertEquals(5, glowstars.corelist.size());
    }

    @Test
    public void theTwinStarIsDrawnBlueThenWhite() {
        Glowstar glowstar = new Glowstar();
        glowstar.setTDModel(model());
        glowstar.draw(this.gl.gl);
        // One draw records two entries, one per star, that differ only in their second and third
        // values.
        assertEquals(2, this.gl.frame().size());
        assertEquals("[6.0, 0.0, 0.0, 1.0, 1.0]", java.util.Arrays.toString(this.gl.frame().get(0)));
        assertEquals("[6.0, 1.0, 1.0, 1.0, 1.0]", java.util.Arrays.toString(this.gl.frame().get(1)));
        glowstar.draw(this.gl.gl);
        // After two draws, ry1 is expected at 1 and ry2 at 2.
        assertEquals(1.0F, glowstar.ry1, 0.0F);
        assertEquals(2.0F, glowstar.ry2, 0.0F);
    }
}
