/*
 * Binds a fixed list of menu rows, each pairing a title from the menu_titles string array with the
 * icon at the same position in an icon array, and marks one row as selected. The constructor loads
 * the titles, picks the five-icon array and fails at once if the counts differ. onBindViewHolder
 * then indexes both arrays by position, and setSelectedPosition redraws the rows so that only the
 * matching one is drawn as selected.
 */
package com.vellefen.eresept.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vellefen.eresept.R;
import com.vellefen.eresept.adapter.viewholder.MenuViewHolder;
import com.vellefen.eresept.databinding.ItemMenuBinding;
import com.vellefen.eresept.interfaces.OnItemClickListener;

public class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

    /**
     * The row count comes from this array, so drawables must be at least as long or binding would
     * index past its end.
     */
    private final String[] texts;
    private int[] drawables;
    private final OnItemClickListener onItemClickListener;

    /**
     * Starts at 0, so the first row is drawn selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private final LayoutInflater inflater;

    private final int[] drawables_vitus = {  R.drawable.ic_menu_vi,  R.drawable.ic_menu_location, R.drawable.ic_menu_recipe, R.drawable.ic_menu_shop, R.drawable.ic_menu_page };
    private final int[] drawables_ditt = {  R.drawable.ic_menu_location, R.drawable.ic_menu_recipe, R.drawable.ic_menu_shop, R.drawable.ic_menu_page };

    public MenuAdapter(final Context context, final OnItemClickListener onItemClickListener) {
        texts = context.getResources().getStringArray(R.array.menu_titles);
        this.onItemClickListener = onItemClickListener;
        inflater = LayoutInflater.from(context);
        // Must be assigned before checkLength, which compares the two array lengths.
        drawables = drawables_vitus;
        checkLength();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ItemMenuBinding binding = ItemMenuBinding.inflate(inflater, parent, false);
        return new MenuViewHolder(binding, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {
        holder.update(drawables[position], texts[position], selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    private void checkLength() {
        // With drawables_vitus holding five icons, menu_titles needs exactly five entries or
        // construction throws.
        if (texts.length != drawables.length) {
            throw new IllegalStateException("Menu icon count doesn't match title count");
        }
    }

    public void setSelectedPosition(final int position) {
        selectedPosition = position;
        // The old and the new selected rows both need rebinding, so every row is refreshed.
        notifyDataSetChanged();
    }
}
