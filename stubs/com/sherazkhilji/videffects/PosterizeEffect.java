// Stand-in for the video-effects library's posterize effect:
// the GPU shader is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class PosterizeEffect implements ShaderInterface {
    public PosterizeEffect() {
    }
}
