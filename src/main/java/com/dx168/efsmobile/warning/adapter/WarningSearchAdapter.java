/*
 * Lists stock search results in a RecyclerView, one item_search_stock row per stock, and reports
 * the tapped stock to a single listener. The rows come from an internal list. refreshData replaces
 * that list wholesale and clearData empties it, and each is followed by a full
 * notifyDataSetChanged.
 */
package com.dx168.efsmobile.warning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidao.data.SearchResult;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stocks found: name and code a row.
 */
public class WarningSearchAdapter extends RecyclerView.Adapter<WarningSearchAdapter.Holder> {
    private final Context context;
    /**
     * The adapter keeps its own list, so later changes to the caller's list reach the rows only
     * through another refreshData call.
     */
    private final List<SearchResult.Stock> data = new ArrayList<>();
    private OnItemClickListener listener;

    public WarningSearchAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refreshData(List<SearchResult.Stock> stocks) {
        data.clear();
        data.addAll(stocks);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search_stock, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SearchResult.Stock stock = data.get(position);
        holder.name.setText(stock.securityName);
        holder.code.setText(stock.securityCode);
        // The lambda captures the stock bound at this position, and a recycled holder gets a new
        // lambda on each bind. The listener is read at tap time, so one set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(stock);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's two text views, so binding skips the findViewById lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            code = itemView.findViewById(R.id.tv_code);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SearchResult.Stock stock);
    }
}
