// Stand-in for the youth banner library's OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * position is the 0-based index in the banner's images list.
     */
    void OnBannerClick(int position);
}
