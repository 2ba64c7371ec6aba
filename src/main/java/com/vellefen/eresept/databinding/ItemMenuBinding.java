/*
 * Binding for the menu row that MenuViewHolder fills: an icon and a title inside a LinearLayout
 * root.
 */
package com.vellefen.eresept.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellefen.eresept.R;

/**
 * View binding of item_menu.xml, as Android's view binding generates it.
 */
public final class ItemMenuBinding {

    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    private ItemMenuBinding(final LinearLayout rootView, final ImageView ivIcon, final TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMenuBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true the root is
        // added right after, so parent must then be non-null.
        final LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id leaves the matching field null.
        return new ItemMenuBinding(root, root.findViewById(R.id.iv_icon), root.findViewById(R.id.tv_title));
    }
}
