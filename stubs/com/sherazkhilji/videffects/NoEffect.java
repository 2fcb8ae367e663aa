// Stand-in for the video-effects library's "no effect" choice:
// the GPU renderer is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class NoEffect implements ShaderInterface {
    public NoEffect() {
    }
}
