/*
 * Shows one promotion tile. update stores the details address, or the bare site address when there
 * is none, on the row view for the click listener. It then loads the image at half the screen
 * width, with a height that follows the bitmap's aspect ratio. The image view's tag records the
 * last requested address, so rebinding the same promotion leaves the loaded image alone. The
 * Target kept in a field is the handle used to cancel an earlier load.
 */
package com.vellefen.eresept.adapter.viewholder.membership;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vellefen.eresept.databinding.ItemPromotionBinding;
import com.vellefen.eresept.interfaces.OnItemClickListener;
import com.vellefen.eresept.model.Promotion;
import com.vellefen.eresept.util.DeviceUtil;

public class PromotionViewHolder extends MembershipViewHolder implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;

    ItemPromotionBinding binding;
    private int imageWidth;
    private Target target;

    public PromotionViewHolder(final ItemPromotionBinding binding, final OnItemClickListener onItemClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(this);

        this.onItemClickListener = onItemClickListener;
        // Fixed at construction; every loaded image is scaled to this width.
        this.imageWidth = DeviceUtil.getScreenWidth(itemView.getContext()) / 2;

    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(view, getLayoutPosition());
        }
    }

    public void update(final Promotion promotion) {
        if (TextUtils.isEmpty(promotion.getDetailsUrl())) {
            itemView.setTag("https://www.shop.example");
        } else {
            itemView.setTag("https://www.shop.example" + promotion.getDetailsUrl());
        }

        // Expects getImage() to be non-null; its URL is appended to the site address.
        final String imageUrl = "https://www.shop.example" + promotion.getImage().getUrl();
        // Returns before any cancel, so an in-flight load for the same address keeps running.
        if (binding.ivPromotion.getTag() != null && binding.ivPromotion.getTag().toString().equals(imageUrl)) {
            return;
        }

        binding.ivPromotion.setTag(imageUrl);

        // Cancels the earlier load, if any, so that its late callback cannot resize this row.
        if (target != null) {
            Picasso.get().cancelRequest(target);
        }

        target = new Target() {

            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                // get the image ratio
                float imageRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                // For example, an imageWidth of 540 (from a 1080 px screen) and a 600×400 bitmap
                // give a ratio of 1.5, so the height is 360 px.
                binding.ivPromotion.getLayoutParams().height = (int) (imageWidth / imageRatio);
                binding.ivPromotion.requestLayout();
                // put the bitmap into the ImageView
                binding.ivPromotion.setImageBitmap(bitmap);

            }

            public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
                // Zero height hides the image area when loading fails.
                binding.ivPromotion.getLayoutParams().height = 0;
            }

            public void onPrepareLoad(final Drawable placeHolderDrawable) {}
        };

        Picasso.get().load(imageUrl).into(target);

    }

}
