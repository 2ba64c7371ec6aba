/*
 * Holds one menu row: it binds an icon and a title, shows the selection state, and passes each tap
 * on the row to a listener with the row's layout position.
 */
package com.vellefen.eresept.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellefen.eresept.databinding.ItemMenuBinding;
import com.vellefen.eresept.interfaces.OnItemClickListener;

public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ItemMenuBinding binding;
    private final OnItemClickListener onItemClickListener;

    public MenuViewHolder(final ItemMenuBinding binding, final OnItemClickListener onItemClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.onItemClickListener = onItemClickListener;
        // The whole row reacts to taps, not only the icon or the title.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        // The listener is optional; when it is null, taps do nothing.
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(view, getLayoutPosition());
        }
    }

    /**
     * drawable is a drawable resource id, as setImageResource expects.
     */
    public void update(final int drawable, final String text, final boolean selected) {
        binding.ivIcon.setImageResource(drawable);
        binding.tvTitle.setText(text);
        // The row's background shows the selected state.
        itemView.setSelected(selected);
    }
}
