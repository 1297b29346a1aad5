/*
 * Holds one stroke for replay: the live path plus the colour, width and erase flag fixed at
 * touch-down.
 */
package com.selmelin.graffiti;

import android.graphics.Path;

public class Stroke {

    public Path path;
    public boolean erase;
    public int color;
    public float width;

    public Stroke(Path path, boolean erase, int color, float width) {
        this.path = path;
        this.erase = erase;
        this.color = color;
        this.width = width;
    }
}
