/*
 * Flag bubble whose bubble image is tinted with the chosen ColorItem's color, replacing any
 * earlier tint.
 */
package app.flag;

import android.content.res.ColorStateList;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelbevex.photo.collage.R;

import app.callbacks.BaseCollageActivity;
import app.color.ColorItem;
import androidx.core.widget.ImageViewCompat;

public final class ColorFlagView extends FlagView {

    /**
     * Field initializers run after the FlagView constructor has inflated the layout, so
     * R.id.bubble can already be found.
     */
    public final AppCompatImageView bubbleView = findViewById(R.id.bubble);

    public ColorFlagView(@NonNull BaseCollageActivity activity) {
        super(activity);
    }

    @Override
    public void setColor(@NonNull ColorItem colorItem) {
        ImageViewCompat.setImageTintList(bubbleView, ColorStateList.valueOf(colorItem.color));
    }
}
