package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * Replacement for RxGalleryFinal's image loader choice. The gallery draws its thumbnails with
 * Glide, the one loader the app names.
 */
public enum ImageLoaderType {
    GLIDE
}
