/*
 * Loads the mobile banner into the row's root view, which must be an ImageView, and resizes the
 * row to the banner's shape at full screen width. Each update cancels the previous Picasso target
 * before starting a new one. The target is held in a field so it stays reachable while the load
 * runs.
 */
package com.vellefen.eresept.adapter.viewholder.membership;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vellefen.eresept.api.Api;
import com.vellefen.eresept.databinding.ItemMembershipBinding;
import com.vellefen.eresept.util.DeviceUtil;

public class PlaceholderViewHolder extends MembershipViewHolder {

    private int screenWidth;

    private Target target;

    public PlaceholderViewHolder(final ItemMembershipBinding binding) {
        super(binding.getRoot());
        screenWidth = DeviceUtil.getScreenWidth(itemView.getContext());
    }

    public void update() {

        if (target != null) {
            Picasso.get().cancelRequest(target);
        }

        target = new Target() {

            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                // get the image ratio
                float imageRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                // The height is the screen width divided by the ratio. For example, a 1200×300
                // banner has a ratio of 4, so on a 1080 px screen the row becomes 270 px tall.
                itemView.getLayoutParams().height = (int) (screenWidth / imageRatio);
                itemView.requestLayout();
                // put the bitmap into the ImageView
                ((ImageView) itemView).setImageBitmap(bitmap);
            }

            public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
                // A failed load collapses the row to zero height, so no empty banner space is
                // shown.
                itemView.getLayoutParams().height = 0;
            }

            public void onPrepareLoad(final Drawable placeHolderDrawable) {}
        };

        Picasso.get().load(Api.Url.MOBILE_BANNER).into(target);
    }
}
