// Stand-in for the video-effects library's sepia effect:
// the GPU shader is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class SepiaEffect implements ShaderInterface {
    public SepiaEffect() {
    }
}
