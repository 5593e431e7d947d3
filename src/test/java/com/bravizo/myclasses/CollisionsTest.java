/*
 * Pins down which coordinates each collision check compares.
 */
package com.bravizo.myclasses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollisionsTest {

    @Test
    public void collisionsTestsXThenZ() {
        Collisions collisions = new Collisions();
        collisions.object1coords(0, 0, 0, 2);
        // A y of 50 still collides, so Collisions ignores y; x and z each differ by 1 here.
        collisions.object2coords(1, 50, 1, 2);
        assertTrue(collisions.compare());
        collisions.object2coords(1, 0, 3, 2);
        assertFalse(collisions.compare());
        collisions.object2coords(3, 0, 1, 2);
        assertFalse(collisions.compare());
        collisions.object2coords(0, 0, 0, 2);
        // Identical coordinates are expected to give false.
        assertFalse(collisions.compare());
    }

    @Test
    public void collisionsXYTestsXThenY() {
        CollisionsXY collisions = new CollisionsXY();
        collisions.object1coords(0, 0, 2);
        // Offsets of 1 on x and y collide in either y direction; an offset of 3 on one axis does
        // not.
        collisions.object2coords(-1, 1, 2);
        assertTrue(collisions.compare());
        collisions.object2coords(-1, -1, 2);
        assertTrue(collisions.compare());
        collisions.object2coords(1, 3, 2);
        assertFalse(collisions.compare());
        collisions.object2coords(3, 1, 2);
        assertFalse(collisions.compare());
        collisions.object2coords(0, 0, 2);
        assertFalse(collisions.compare());
    }
}
