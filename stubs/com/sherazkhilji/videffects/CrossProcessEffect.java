// Stand-in for the video-effects library's cross-process effect:
// the GPU shader is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class CrossProcessEffect implements ShaderInterface {
    public CrossProcessEffect() {
    }
}
