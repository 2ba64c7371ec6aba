/*
 * Fetches one page of articles for a category and turns the response bytes into a PageArticles
 * model through PageArticlesParser. The constructor builds the GET URL from the category id and
 * page number, with the page size fixed at 30 and full fields requested. Parsing runs before
 * delivery: a null result becomes a ParseError for the error listener, and any other result goes
 * to the listener.
 */
package com.vellefen.eresept.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vellefen.eresept.api.parser.page.PageArticlesParser;
import com.vellefen.eresept.api.request.base.BaseRequest;
import com.vellefen.eresept.model.PageArticles;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Locale;

public class ArticlesRequest extends BaseRequest<PageArticles> {

    private Response.Listener<PageArticles> pageArticlesListener;

    public ArticlesRequest(String categoryId, int pageNumber, Response.Listener<PageArticles> listener, Response.ErrorListener errorListener) {
        // The category id fills the path and pageNumber fills currentPage, with the default locale
        // formatting the number. Each page holds at most 30 articles.
        super(Method.GET,
                String.format(Locale.getDefault(),"https://shop.example/pearlcommercews/v2/store/products/articles/%s?pageSize=30&currentPage=%d&fields=FULL",
                        categoryId, pageNumber), errorListener);
        this.pageArticlesListener = listener;
    }

    @Override
    protected Response<PageArticles> parseNetworkResponse(NetworkResponse response) {
        InputStream inputStream = new ByteArrayInputStream(response.data);

        PageArticlesParser parser = new PageArticlesParser();
        PageArticles pageArticles = parser.parse(inputStream);

        // A null from the parser is the only failure signal here. It becomes a ParseError, so the
        // error listener is called instead of the listener.
        if (pageArticles !=null) {
            return Response.success(pageArticles, HttpHeaderParser.parseCacheHeaders(response));
        }else{
            return Response.error(new ParseError(response));
        }
    }

    @Override
    protected void deliverResponse(PageArticles response) {
        if(pageArticlesListener !=null) {
            pageArticlesListener.onResponse(response);
        }
    }
}
