/*
 * A static table of drawable ids, six rows of eleven each. A whole row fills the grid for one
 * group, so the row index picks the group and the tapped position picks the sticker within it.
 */
package emoticon;

import com.pelbevex.photo.collage.R;

/**
 * The emoticon thumbnails, one row per sticker group in the order of the collage screen's sticker
 * folders; entry n of a row shows that folder's sticker n + 1.
 */
public final class EmoticonData {
    /**
     * Example: ICONS[2][0] is animal_sticker1, the icon for sticker 1 of the third folder. Rows
     * must keep the folder order and each must stay aligned with its folder, or a tapped icon
     * would open a different sticker.
     */
    public static final int[][] ICONS = {
            {R.drawable.emoticon_smile1, R.drawable.emoticon_smile2, R.drawable.emoticon_smile3, R.drawable.emoticon_smile4, R.drawable.emoticon_smile5, R.drawable.emoticon_smile6, R.drawable.emoticon_smile7, R.drawable.emoticon_smile8, R.drawable.emoticon_smile9, R.drawable.emoticon_smile10, R.drawable.emoticon_smile11},
            {R.drawable.emoticon_new1, R.drawable.emoticon_new2, R.drawable.emoticon_new3, R.drawable.emoticon_new4, R.drawable.emoticon_new5, R.drawable.emoticon_new6, R.drawable.emoticon_new7, R.drawable.emoticon_new8, R.drawable.emoticon_new9, R.drawable.emoticon_new10, R.drawable.emoticon_new11},
            {R.drawable.animal_sticker1, R.drawable.animal_sticker2, R.drawable.animal_sticker3, R.drawable.animal_sticker4, R.drawable.animal_sticker5, R.drawable.animal_sticker6, R.drawable.animal_sticker7, R.drawable.animal_sticker8, R.drawable.animal_sticker9, R.drawable.animal_sticker10, R.drawable.animal_sticker11},
            {R.drawable.foods_sticker1, R.drawable.foods_sticker2, R.drawable.foods_sticker3, R.drawable.foods_sticker4, R.drawable.foods_sticker5, R.drawable.foods_sticker6, R.drawable.foods_sticker7, R.drawable.foods_sticker8, R.drawable.foods_sticker9, R.drawable.foods_sticker10, R.drawable.foods_sticker11},
            {R.drawable.sticker_love1, R.drawable.sticker_love2, R.drawable.sticker_love3, R.drawable.sticker_love4, R.drawable.sticker_love5, R.drawable.sticker_love6, R.drawable.sticker_love7, R.drawable.sticker_love8, R.drawable.sticker_love9, R.drawable.sticker_love10, R.drawable.sticker_love11},
            {R.drawable.sticker_tager1, R.drawable.sticker_tager2, R.drawable.sticker_tager3, R.drawable.sticker_tager4, R.drawable.sticker_tager5, R.drawable.sticker_tager6, R.drawable.sticker_tager7, R.drawable.sticker_tager8, R.drawable.sticker_tager9, R.drawable.sticker_tager10, R.drawable.sticker_tager11}
    };

    /**
     * No instances; only the table is used.
     */
    private EmoticonData() {
    }
}
