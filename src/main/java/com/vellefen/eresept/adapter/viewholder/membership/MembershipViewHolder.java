/*
 * Common parent type for the member-club row holders; it only passes the row view on to
 * RecyclerView.ViewHolder.
 */
package com.vellefen.eresept.adapter.viewholder.membership;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the member-club rows.
 */
public abstract class MembershipViewHolder extends RecyclerView.ViewHolder {

    public MembershipViewHolder(final View itemView) {
        super(itemView);
    }
}
