/*
 * Mutable x, y, z float triple, starting at zero.
 */
package com.bravizo.mesh;

class Vect {

    float x, y, z;

    public Vect() {

        this.x = 0;
        this.y = 0;
        this.z = 0;
    }


}
