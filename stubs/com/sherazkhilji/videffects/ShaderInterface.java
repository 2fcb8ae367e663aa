// Stand-in for the video-effects library's shader interface: a marker for the effects; the stand-in draws none.
package com.sherazkhilji.videffects;

public interface ShaderInterface {
}
