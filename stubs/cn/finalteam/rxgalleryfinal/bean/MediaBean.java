package cn.finalteam.rxgalleryfinal.bean;

/**
 * Replacement for RxGalleryFinal's media bean: the picked file.
 */
public class MediaBean {

    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
