// Stand-in for the video-effects library's lomo-ish effect:
// the GPU shader is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class LamoishEffect implements ShaderInterface {
    public LamoishEffect() {
    }
}
