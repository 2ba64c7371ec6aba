/*
 * Shows one article card with a title, an HTML summary reduced to trimmed text, and a picture. The
 * constructor sizes the picture once, at half the width left after the side and between-item
 * decorations, with a 1.59 width-to-height ratio. update stores the article's full address on the
 * row view, which is the view handed to the click listener along with the row position. The image
 * view's tag holds the last requested picture address, so rebinding the same article does not
 * restart the Picasso load.
 */
package com.vellefen.eresept.adapter.viewholder.membership;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.vellefen.eresept.R;
import com.vellefen.eresept.databinding.ItemArticleBinding;
import com.vellefen.eresept.interfaces.OnItemClickListener;
import com.vellefen.eresept.model.Article;
import com.vellefen.eresept.model.Image;
import com.vellefen.eresept.util.DeviceUtil;
import com.vellefen.eresept.util.TextUtil;

public class ArticleViewHolder extends MembershipViewHolder implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;

    ItemArticleBinding binding;

    public ArticleViewHolder(final ItemArticleBinding binding, final OnItemClickListener onItemClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(this);

        this.onItemClickListener = onItemClickListener;


        // Both decorations are doubled, one per side. For example, a 1080 px screen with 16 px and
        // 8 px decorations gives (1080 − 32 − 16) / 2 / 1.59 = 324 px of height.
        int screenWidth = DeviceUtil.getScreenWidth(itemView.getContext());
        int itemDecorationLeftRight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.membership_item_decoration_left_right) * 2;
        int itemDecorationBetween = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.membership_item_decoration_between) * 2;

        // 1.59 is the given aspect ratio
        binding.ivArticle.getLayoutParams().height = (int) ((screenWidth - itemDecorationLeftRight  - itemDecorationBetween) / 2 / 1.59f);


    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(view, getLayoutPosition());
        }
    }

    public void update(final Article article) {
        itemView.setTag("https://www.shop.example" + article.getUrl());

        binding.tvTitle.setText(article.getName());

        // A null or empty summary clears the text, so a recycled row does not keep the previous
        // article's summary.
        if (TextUtils.isEmpty(article.getSummary())) {
            binding.tvSummary.setText("");
        } else {
            Spanned spanned = Html.fromHtml(article.getSummary());
            binding.tvSummary.setText(TextUtil.trimWhitespaces(spanned));
        }

        String url = "";

        if (article.getImages() != null) {
            // Takes the first image whose format is contentArticle. If none matches, url stays
            // empty and only the site address is loaded.
            for (int i = 0; i < article.getImages().size(); i++) {
                Image image = article.getImages().get(i);
                if (image.getFormat().equals("contentArticle")) {
                    url = image.getUrl();
                    break;
                }
            }

            url = "https://www.shop.example" + url;

            // The same address was already requested, so the view is neither reset nor reloaded
            // while scrolling.
            if (binding.ivArticle.getTag() != null && binding.ivArticle.getTag().toString().equals(url)) {
                return;
            }

            binding.ivArticle.setTag(url);

            Picasso.get().load(url).fit().centerInside().into(binding.ivArticle);

        } else {
            // The tag is cleared as well, so the next article that has images is not skipped by
            // the tag check.
            binding.ivArticle.setTag(null);
            binding.ivArticle.setImageBitmap(null);
        }
    }

}
