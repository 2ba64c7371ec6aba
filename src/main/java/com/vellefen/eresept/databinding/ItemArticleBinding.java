/*
 * Holds typed references to the views of the article row layout: an image, a title and a summary
 * inside a LinearLayout root.
 */
package com.vellefen.eresept.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellefen.eresept.R;

/**
 * View binding of item_article.xml, as Android's view binding generates it.
 */
public final class ItemArticleBinding {

    private final LinearLayout rootView;
    public final ImageView ivArticle;
    public final TextView tvTitle;
    public final TextView tvSummary;

    private ItemArticleBinding(final LinearLayout rootView, final ImageView ivArticle, final TextView tvTitle, final TextView tvSummary) {
        this.rootView = rootView;
        this.ivArticle = ivArticle;
        this.tvTitle = tvTitle;
        this.tvSummary = tvSummary;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemArticleBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with false lets parent supply the layout params, and attachment is left to the
        // next step; parent must be non-null when attachToParent is true.
        final LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id the layout lacks, so a renamed view shows up as a
        // null field.
        return new ItemArticleBinding(root, root.findViewById(R.id.iv_article), root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_summary));
    }
}
