package io.github.tellerel;

import club.zaltenor.beemed.R;

/**
 * Check marks of the album screens.
 */
final class DrawableIds {
    static final int originalChecked = R.drawable.photo_sel;
    static final int originalUnchecked = R.drawable.photo_unsel;
    static final int selected = R.drawable.photo_sel;
    static final int unselected = R.drawable.photo_unsel;
}
