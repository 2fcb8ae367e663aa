/*
 * Plain mutable holder for one pager item's title and path; both fields start null until the
 * setters run.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

/**
 * One image or video of a pager: its title and file path.
 */
public class ImageModel_g {
    String name, url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
