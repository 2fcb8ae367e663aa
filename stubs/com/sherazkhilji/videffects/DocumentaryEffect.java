// Stand-in for the video-effects library's documentary effect:
// the GPU shader is not available, so it only names the choice.
package com.sherazkhilji.videffects;

public class DocumentaryEffect implements ShaderInterface {
    public DocumentaryEffect() {
    }
}
