// Stand-in for the video-effects library's invert-colours effect:
// the GPU shader is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class InvertColorsEffect implements ShaderInterface {
    public InvertColorsEffect() {
    }
}
