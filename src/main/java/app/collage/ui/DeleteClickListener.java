/*
 * Handles a tap on a creation's delete button by deleting the file at the entry's path through
 * ImageFiles.deleteRecursively. If the path no longer exists afterwards, it removes the entry at
 * the stored position from the owning ImageAdapter and notifies that adapter. Any exception is
 * caught and logged, not passed to the caller.
 */
package app.collage.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.collage.ImageFiles;

import creation.CreationFileEntry;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes a creation's file and removes its entry from the adapter.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final CreationFileEntry item;
    public final int position;
    public final ImageAdapter.ImageViewHolder holder;

    public DeleteClickListener(ImageAdapter.ImageViewHolder holder, CreationFileEntry item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CreationFileEntry fileEntry = item;
        int pos = position;
        ImageAdapter.ImageViewHolder holder = this.holder;

        try {
            String paramString = fileEntry.path;
            // With an empty or null path no deletion is attempted.
            if (!TextUtils.isEmpty(paramString)) {
                ImageFiles.deleteRecursively(new File(paramString));
            }

            // the entry goes only once the file is really gone
            if (!new File(fileEntry.path).exists()) {
                ImageAdapter adapter = holder.outer();

                ArrayList<CreationFileEntry> items = adapter.items;

                items.remove(pos);
                // Rebinding from pos onward refreshes the rows after the removed one, so their
                // listeners, which capture a position at bind time, get the shifted positions.
                adapter.notifyItemRemoved(pos);
                adapter.notifyItemRangeChanged(pos, items.size());
            }
            return;
        } catch (Exception e) {
            Log.e("FIleAdapter", "deleteFile");
        }
    }

}
