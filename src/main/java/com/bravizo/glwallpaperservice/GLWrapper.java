/*
 * Contract for returning a GL object given one to wrap.
 */
package com.bravizo.glwallpaperservice;

import javax.microedition.khronos.opengles.GL;

interface GLWrapper {
    GL wrap(GL gl);
}
