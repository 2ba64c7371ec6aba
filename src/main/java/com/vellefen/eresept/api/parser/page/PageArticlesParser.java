/*
 * Turns a page-of-articles reply into a PageArticles: each article with its name, summary, URL and
 * image list, plus the page index and the page count. It runs inside BaseParser.parse, so any
 * JSONException thrown here makes the whole page null rather than partial.
 */
package com.vellefen.eresept.api.parser.page;

import com.vellefen.eresept.api.parser.base.BaseParser;
import com.vellefen.eresept.model.Article;
import com.vellefen.eresept.model.Image;
import com.vellefen.eresept.model.PageArticles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses one page of articles with their images and the pagination.
 */
public class PageArticlesParser extends BaseParser<PageArticles> {

    @Override
    protected PageArticles parseJson(final JSONObject json) throws JSONException {
        final List<Article> articles = new ArrayList<>();
        final JSONArray articlesJson = getArray(json, Json.ARTICLES);

        // A missing articles array gives an empty list; an element that is not an object throws.
        for (int i = 0; i < articlesJson.length(); i++) {
            final JSONObject article = articlesJson.getJSONObject(i);
            final List<Image> images = new ArrayList<>();
            final JSONArray imagesJson = getArray(article, Json.IMAGES);
            for (int j = 0; j < imagesJson.length(); j++) {
                final JSONObject image = imagesJson.getJSONObject(j);
                // optString yields an empty string for a missing field, so an image or article
                // with gaps is still built rather than skipped.
                images.add(new Image(image.optString(Json.FORMAT), image.optString(Json.URL)));
            }
            articles.add(new Article(article.optString(Json.NAME), article.optString(Json.SUMMARY), article.optString(Json.URL), images));
        }

        // Pagination is optional: without it both counts come out 0. With
        // {"currentPage":2,"totalPages":5} the page gets 2 and 5; a pagination value that is not
        // an object throws.
        final JSONObject pagination = json.has(Json.PAGINATION) ? json.getJSONObject(Json.PAGINATION) : new JSONObject();
        return new PageArticles(articles, pagination.optInt(Json.CURRENT_PAGE), pagination.optInt(Json.TOTAL_PAGES));
    }

    private class Json {
        public static final String ARTICLES = "articles";
        public static final String NAME = "name";
        public static final String SUMMARY = "summary";
        public static final String URL = "url";
        public static final String IMAGES = "images";
        public static final String FORMAT = "format";
        public static final String PAGINATION = "pagination";
        public static final String CURRENT_PAGE = "currentPage";
        public static final String TOTAL_PAGES = "totalPages";
    }
}
