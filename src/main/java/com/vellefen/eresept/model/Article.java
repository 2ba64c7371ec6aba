package com.vellefen.eresept.model;

import java.util.List;

/**
 * An article; the summary is HTML and the URL is relative to the shop address.
 */
public class Article {

    private String name;
    private String summary;
    private String url;
    private List<Image> images;

    public Article(final String name, final String summary, final String url, final List<Image> images) {
        this.name = name;
        this.summary = summary;
        this.url = url;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public List<Image> getImages() {
        return images;
    }
}
