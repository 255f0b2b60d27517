/*
 * Per-row click handler for MenuAdapter that passes its fixed position to the adapter's listener
 * when one is set.
 */
package app.ui.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final MenuAdapter owner;
    public final int position;

    public ItemClickListener(MenuAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onItemClick(position);
    }
}
