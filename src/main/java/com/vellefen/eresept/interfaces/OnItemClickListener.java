package com.vellefen.eresept.interfaces;

import android.view.View;

/**
 * Receives a click on a list row, with the row's view and its position.
 */
public interface OnItemClickListener {

    void OnItemClick(View view, int position);
}
