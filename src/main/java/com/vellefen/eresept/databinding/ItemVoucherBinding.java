/*
 * Binding for the voucher row: one ImageView inside a FrameLayout root.
 */
package com.vellefen.eresept.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vellefen.eresept.R;

/**
 * View binding of item_voucher.xml, as Android's view binding generates it.
 */
public final class ItemVoucherBinding {

    private final FrameLayout rootView;
    public final ImageView ivVoucher;

    private ItemVoucherBinding(final FrameLayout rootView, final ImageView ivVoucher) {
        this.rootView = rootView;
        this.ivVoucher = ivVoucher;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemVoucherBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The cast throws if the layout root is not a FrameLayout; when attachToParent is true the
        // root is added to parent, which then must be non-null.
        final FrameLayout root = (FrameLayout) inflater.inflate(R.layout.item_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // ivVoucher is null if the layout lacks that id.
        return new ItemVoucherBinding(root, root.findViewById(R.id.iv_voucher));
    }
}
