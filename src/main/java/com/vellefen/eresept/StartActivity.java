/*
 * Shows the menu as a RecyclerView built in code, marking the tapped row as selected, and opens
 * any redirect URL that the intent carries, both at creation and when a new intent reaches the
 * running activity.
 */
package com.vellefen.eresept;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellefen.eresept.adapter.MenuAdapter;

/**
 * Shows the menu, and opens the link that a notification's intent carries.
 */
public class StartActivity extends Activity {

    /**
     * Kept as a field so the click lambda below can reach the adapter it is passed to; the lambda
     * only runs after the assignment.
     */
    private MenuAdapter menuAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter(this, (view, position) -> menuAdapter.setSelectedPosition(position));
        recyclerView.setAdapter(menuAdapter);
        setContentView(recyclerView);

        openRedirectUrl(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // started the activity.
        setIntent(intent);
        openRedirectUrl(intent);
    }

    private void openRedirectUrl(final Intent intent) {
        final String redirectUrl = intent.getStringExtra(Key.REDIRECT_URL);
        // A missing or empty extra opens nothing; otherwise the URL goes to whichever app handles
        // ACTION_VIEW for it.
        if (!TextUtils.isEmpty(redirectUrl)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
        }
    }

    private class Key {
        public static final String REDIRECT_URL = "redirectUrl";
    }
}
