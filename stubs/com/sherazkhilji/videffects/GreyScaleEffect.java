// Stand-in for the video-effects library's grey-scale effect:
// the GPU shader is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class GreyScaleEffect implements ShaderInterface {
    public GreyScaleEffect() {
    }
}
