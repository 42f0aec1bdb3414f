/*
 * Collects one page of search results together with the status code, page number, page count and
 * total result count reported for the search. Rows are appended through addResult to a list
 * created in the constructor, or setmResults replaces the whole list.
 */
package com.dalvavan.gguide.android.data;

import java.util.ArrayList;

/**
 * 検索結果データ
 * 
 */
public class SearchResultData {
	private static final int DEFAULT_CAPACITY = 30;

	private int mStatusCode;
	private int mPageID;
	private int mPageCount;
	/**
	 * Set separately; nothing here keeps it equal to mResults.size().
	 */
	private int mResultCount;
	private ArrayList<SearchResult> mResults;

	public SearchResultData() {
		super();
		// 30 is the initial capacity only; the list starts empty and grows past 30 as needed.
		mResults = new ArrayList<SearchResult>(DEFAULT_CAPACITY);
	}

	public int getmStatusCode() {
		return mStatusCode;
	}

	public void setmStatusCode(int mStatusCode) {
		this.mStatusCode = mStatusCode;
	}

	public int getmPageID() {
		return mPageID;
	}

	public void setmPageID(int mPageID) {
		this.mPageID = mPageID;
	}

	public int getmPageCount() {
		return mPageCount;
	}

	public void setmPageCount(int mPageCount) {
		this.mPageCount = mPageCount;
	}

	public int getmResultCount() {
		return mResultCount;
	}

	public void setmResultCount(int mResultCount) {
		this.mResultCount = mResultCount;
	}

	public ArrayList<SearchResult> getmResults() {
		return mResults;
	}

	public void setmResults(ArrayList<SearchResult> results) {
		// Replaces the list reference; passing null makes later addResult calls throw
		// NullPointerException.
		mResults = results;
	}

	public void addResult(SearchResult search) {
		mResults.add(search);
	}
}
