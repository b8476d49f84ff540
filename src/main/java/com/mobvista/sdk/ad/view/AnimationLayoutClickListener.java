/*
 * Handles a click on an AnimationLayout by stopping its animation, hiding the animation view when
 * one exists, and then running the layout's ad click.
 */
package com.mobvista.sdk.ad.view;

import android.view.View;

final class AnimationLayoutClickListener implements View.OnClickListener {
    final AnimationLayout layout;

    AnimationLayoutClickListener(AnimationLayout animationLayout) {
        this.layout = animationLayout;
    }

    @Override
    public final void onClick(View v) {
        layout.stopAnimation();
        if (layout.animationView != null) {
            layout.animationView.setVisibility(View.GONE);
        }
        layout.performAdClick();
    }
}
