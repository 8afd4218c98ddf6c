/*
 * Callback reporting that an animation on a view has finished, with an id.
 */
package com.ralsania.LadiesWatchFaces.framework.events;

import android.view.View;

public interface animationEvents {

    public void onAnimationEnd(View view, int id);
}
