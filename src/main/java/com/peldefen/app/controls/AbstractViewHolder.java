package com.peldefen.app.controls;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that is handed its item on each bind.
 */
public abstract class AbstractViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void update(T item);

    public View getItemView() {
        return itemView;
    }

    /**
     * Holder for a view that does not change with its item.
     */
    public static class StaticViewHolder extends AbstractViewHolder<Object> {

        public StaticViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void update(Object item) {
        }
    }
}
