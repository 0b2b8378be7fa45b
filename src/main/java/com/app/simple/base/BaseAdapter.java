/*
 * Generic RecyclerView adapter over an ArrayList, where subclasses pick a view type per item, name
 * the ViewBinding class for each type and fill the bound views. onCreateViewHolder inflates that
 * class with BaseActivity.inflate against the parent. It installs click handlers that find the
 * item from the holder's current adapter position. onBindViewHolder hands onBindView the holder's
 * binding, the item, the position, the view type and the whole list. The list is kept by
 * reference, and the add, remove and set methods change it and send the matching notifications.
 */
package com.app.simple.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    public Context context;
    protected ArrayList<T> data;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public BaseAdapter(ArrayList<T> data) {
        // A null list is replaced by an empty one, so size and get never meet null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract int getItemViewType(int position, T item);

    // The ViewBinding class for items of this view type; it is inflated through its static inflate(LayoutInflater, ViewGroup, boolean).
    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context is taken from the parent, so it stays null until the first holder is created.
        context = parent.getContext();
        ViewHolder holder = new ViewHolder(BaseActivity.inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent));
        // The listeners are looked up at click time, so ones set after the rows were bound apply too.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onClick(v, data.get(position), position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                // Returning false reports the long press as not handled when there is no listener
                // or the row has left the adapter.
                return false;
            }
            onItemLongClickListener.onClick(v, data.get(position), position);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemViewType() is the type the holder was created with, so it matches the binding
        // class chosen in onCreateView.
        onBindView(holder.binding, data.get(position), position, holder.getItemViewType(), data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getDataSize() {
        return data.size();
    }

    public void addData(T item) {
        data.add(item);
        // The new item is last, so it sits at size - 1; adding to 3 items notifies position 3.
        notifyItemInserted(data.size() - 1);
    }

    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one move up by one and are rebound with their new positions;
        // removing position 2 of 5 leaves 4 items and rebinds positions 2 and 3.
        notifyItemRangeChanged(position, data.size() - position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeDataAll() {
        data.clear();
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        return data;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void refreshData(ArrayList<T> list) {
        setData(list);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onClick(View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onClick(View view, T item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
