/*
 * Binds the index entries to rows that show a name and a download state, and passes each tap, with
 * the entry and its current position, to the listener supplied by the owner. The state is computed
 * at bind time from the shared downloadFileID and from whether the PDF exists on disk. A row's
 * state therefore changes only when that row is bound again.
 */
package com.soldavex.booksapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.models.BookModel;

import islamicbooks.tafsiribnkathir.malay.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows each entry's name and whether its PDF is downloaded, downloading or missing. Rows without
 * a tag (the store links) show no state. A tap is handed to the listener.
 */
public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(BookModel item, int position);
    }

    /**
     * Held by reference, not copied, so the adapter shows whatever the owner's list holds.
     */
    private final ArrayList<BookModel> books;
    private final OnItemClickListener listener;

    public BooksAdapter(ArrayList<BookModel> books, OnItemClickListener listener) {
        this.books = books;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.book_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookModel item = books.get(position);
        holder.name.setText(item.book_name);
        // The order matters. The empty-tag check comes first so store-link rows never get a state.
        // An in-flight id wins over the file check because the service creates the PDF before its
        // bytes have all arrived.
        if (item.book_tag.isEmpty()) {
            holder.status.setText("");
        } else if (item.book_id.equals(GlobalVariable.downloadFileID)) {
            holder.status.setText(R.string.downloading);
        } else if (new File(holder.itemView.getContext().getExternalFilesDir(null), item.book_tag + ".pdf").exists()) {
            holder.status.setText(R.string.downloaded);
        } else {
            holder.status.setText(R.string.not_downloaded);
        }
        // getAdapterPosition is read at click time rather than captured at bind time, so a row
        // that has moved since binding reports where it is now.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.row_name);
            status = view.findViewById(R.id.row_status);
        }
    }
}
