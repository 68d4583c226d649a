package io.github.tellerel;

import club.zaltenor.beemed.R;

/**
 * The views of the album's preview layout (AlbumConfig.style.previewLayout).
 */
final class ViewIds {
    static final int topBar = R.id.album_preview_top;
    static final int bottomBar = R.id.album_preview_bottom;
    static final int backButton = R.id.album_preview_back;
    static final int counterText = R.id.album_preview_counter;
    static final int selectBar = R.id.album_preview_original;
    static final int checkIcon = R.id.album_preview_original_icon;
    static final int sizeText = R.id.album_preview_original_size;
    static final int confirmButton = R.id.album_preview_confirm;
    static final int shadowView = R.id.album_preview_select;
    static final int selectIcon = R.id.album_preview_select_icon;
    static final int thumbnailList = R.id.album_preview_thumbnails;
    static final int pager = R.id.album_preview_pager;
}
