/*
 * Gives a ViewPager a depth effect by setting alpha, translation and scale on each page from its
 * position, where 0 is centred and ±1 is one page away.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages sliding left move off as usual; the page behind fades in and grows from 75% as it comes
 * forward.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1 || position > 1) {
            // Off screen on either side.
            view.setAlpha(0f);
        } else if (position <= 0) {
            // The page moving left, or the current one: the default slide.
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            // The page coming in from the right: fade, counter the slide and scale up.
            view.setAlpha(1 - position);
            // ViewPager already moves the page right by position page widths; this shift cancels
            // that movement, so the page appears to rise from behind. For example, position 0.5 on
            // a 1000 px page shifts it by -500 px.
            view.setTranslationX(pageWidth * -position);
            // Linear, from MIN_SCALE at position 1 to full size at 0: position 0.5 gives 0.75 +
            // 0.25 × 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
