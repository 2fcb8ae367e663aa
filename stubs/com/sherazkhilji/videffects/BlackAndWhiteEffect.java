// Stand-in for the video-effects library's black-and-white effect:
// the GPU shader is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class BlackAndWhiteEffect implements ShaderInterface {
    public BlackAndWhiteEffect() {
    }
}
