/*
 * Applies a coin change reported by the coin dialog to the template activity's stored balance and
 * to the editor's display.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.TemplateActivity;

import coins.CoinStore;
import rewards.CoinDialog;
import app.collage.editor.CollageEditorFragment;

public final class TemplateCountListener implements CoinDialog.CoinChangeListener {
    public final TemplateActivity activity;
    public TemplateCountListener(TemplateActivity a) {
        this.activity = a;
    }

    @Override
    public void onCountChanged(int count) {
            TemplateActivity activity = this.activity;
            // A count of zero or less spends its size, so -5 calls spendCoins with 5 and 0 spends
            // nothing.
            if (count <= 0) {
                int templateIndex = TemplateActivity.templateIndex;
                CoinStore.spendCoins(activity.getApplicationContext(), -count);
            } else {
                CollageEditorFragment editor = activity.editorFragment;
                // A positive count is added only while the editor fragment exists; with a null
                // editor nothing is stored.
                if (editor != null) {
                    // With 10 coins and a count of 3, the editor shows 13 and then the store is
                    // set to 13; getCoins is read again on the next line, so both use the same
                    // balance only if nothing changes it in between.
                    editor.updateCoins(CoinStore.getCoins(activity.getApplicationContext()) + count);
                    CoinStore.setCoins(activity.getApplicationContext(), CoinStore.getCoins(activity.getApplicationContext()) + count);
                }
            }
    }
}
