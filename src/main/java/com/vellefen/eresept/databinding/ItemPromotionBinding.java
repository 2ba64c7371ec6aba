/*
 * Binding for the promotion row: one ImageView inside a FrameLayout root.
 */
package com.vellefen.eresept.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vellefen.eresept.R;

/**
 * View binding of item_promotion.xml, as Android's view binding generates it.
 */
public final class ItemPromotionBinding {

    private final FrameLayout rootView;
    public final ImageView ivPromotion;

    private ItemPromotionBinding(final FrameLayout rootView, final ImageView ivPromotion) {
        this.rootView = rootView;
        this.ivPromotion = ivPromotion;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemPromotionBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The cast throws if the layout root is not a FrameLayout; when attachToParent is true the
        // root is added to parent, which then must be non-null.
        final FrameLayout root = (FrameLayout) inflater.inflate(R.layout.item_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // ivPromotion is null if the layout lacks that id.
        return new ItemPromotionBinding(root, root.findViewById(R.id.iv_promotion));
    }
}
