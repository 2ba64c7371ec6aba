/*
 * Binding for the membership row, whose layout root is a single ImageView, so it has no child
 * fields.
 */
package com.vellefen.eresept.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellefen.eresept.R;

/**
 * View binding of item_membership.xml, as Android's view binding generates it.
 */
public final class ItemMembershipBinding {

    private final ImageView rootView;

    private ItemMembershipBinding(final ImageView rootView) {
        this.rootView = rootView;
    }

    public ImageView getRoot() {
        return rootView;
    }

    public static ItemMembershipBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The cast throws ClassCastException if the layout's root is not an ImageView; parent must
        // be non-null when attachToParent is true.
        final ImageView root = (ImageView) inflater.inflate(R.layout.item_membership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemMembershipBinding(root);
    }
}
