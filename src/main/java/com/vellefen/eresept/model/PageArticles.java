/*
 * Holds one parsed page of articles with its page index and the page count.
 */
package com.vellefen.eresept.model;

import java.util.List;

/**
 * One page of articles, with the page index and the page count.
 */
public class PageArticles {

    private List<Article> articles;
    /**
     * currentPage and totalPages are both 0 when the reply carried no pagination, as
     * PageArticlesParser leaves them.
     */
    private int currentPage;
    private int totalPages;

    public PageArticles(final List<Article> articles, final int currentPage, final int totalPages) {
        this.articles = articles;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
