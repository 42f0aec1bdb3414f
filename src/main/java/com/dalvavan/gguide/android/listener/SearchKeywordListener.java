/*
 * Callbacks for a clicked search keyword and for a delete click; implementations must also be
 * Serializable.
 */
package com.dalvavan.gguide.android.listener;

import java.io.Serializable;

import app.search.SearchKeywordHolder;

public abstract interface SearchKeywordListener
        extends Serializable {

    public void onClickKeyword(SearchKeywordHolder keyword);

    public void onClickDelete();
}
