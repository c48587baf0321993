// Stand-in for the tutorial overlay library's Target (the app's modified ShowcaseView, not served by any registry): what the overlay points at.
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Point;

public interface Target {

    /** The target's centre in window coordinates, or null when there is nothing to point at. */
    Point getPoint();
}
