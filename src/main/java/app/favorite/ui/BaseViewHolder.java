/*
 * Common base for RecyclerView row holders, passing the row view straight to
 * RecyclerView.ViewHolder.
 */
package app.favorite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolderの基底クラス
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder{

    /** コンストラクタ */
    protected BaseViewHolder(View view) {
        super(view);
    }
}
