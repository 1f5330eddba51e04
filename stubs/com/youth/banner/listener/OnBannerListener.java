package com.youth.banner.listener;

/** Replacement for the youth Banner's OnBannerListener: told which page was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
