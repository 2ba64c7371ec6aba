/*
 * Shows one voucher image at a fixed height and stores the voucher code on the row view, which is
 * the view the click listener receives. The height is computed once from the screen width, and
 * update applies it on every bind. update then loads the image through Picasso unless the image
 * view's tag shows that the same address was already requested.
 */
package com.vellefen.eresept.adapter.viewholder.membership;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.vellefen.eresept.R;
import com.vellefen.eresept.databinding.ItemVoucherBinding;
import com.vellefen.eresept.interfaces.OnItemClickListener;
import com.vellefen.eresept.model.Voucher;
import com.vellefen.eresept.util.DeviceUtil;

public class VoucherViewHolder extends MembershipViewHolder implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;
    ItemVoucherBinding binding;
    private int imageHeight;

    public VoucherViewHolder(final ItemVoucherBinding binding, final OnItemClickListener onItemClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(this);

        this.onItemClickListener = onItemClickListener;

        // Subtracts four side decorations from the screen width and divides by 1.5. For example,
        // 1080 px with 16 px decorations gives (1080 − 64) / 1.5 = 677 px.
        this.imageHeight = (int) ((DeviceUtil.getScreenWidth(itemView.getContext()) - itemView.getResources().getDimensionPixelSize(R.dimen.membership_item_decoration_left_right) * 4) / 1.5f);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(view, getLayoutPosition());
        }
    }

    public void update(final Voucher voucher) {

        itemView.setTag(voucher.getCode());

        final String imageUrl = "https://www.shop.example" + voucher.getMediaUrl();

        // Set before the tag check, so the height holds even when the load is skipped.
        binding.ivVoucher.getLayoutParams().height = imageHeight;

        if (binding.ivVoucher.getTag() != null && binding.ivVoucher.getTag().toString().equals(imageUrl)) {
            return;
        }

        binding.ivVoucher.setTag(imageUrl);

        Picasso.get().load(imageUrl).fit().centerInside().into(binding.ivVoucher);

    }
}
