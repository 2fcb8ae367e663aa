// Stand-in for the video-effects library's auto-fix effect:
// the GPU shader is not available, so it only keeps its scale.
package com.sherazkhilji.videffects;

public class AutoFixEffect implements ShaderInterface {
    private final float scale;

    public AutoFixEffect(float scale) {
        this.scale = scale;
    }
}
