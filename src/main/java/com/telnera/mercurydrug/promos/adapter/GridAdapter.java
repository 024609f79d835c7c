/*
 * Lists promo categories in a RecyclerView, one text row per Category. Tapping a row opens
 * ProductListActivity with that Category passed as the Serializable extra product. The adapter
 * starts with an empty list, so it shows nothing until setData hands it categories.
 */
package com.telnera.mercurydrug.promos.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.model.Category;
import com.telnera.mercurydrug.promos.ProductListActivity;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Category> mCategories = new ArrayList<>();

    public GridAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<Category> categories) {
        // The passed list is kept itself, and notifyDataSetChanged redraws every row, since no
        // finer change is reported.
        mCategories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.return_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Category category = mCategories.get(position);
        holder.textView.setText(category.getCategory());
        // A new listener is set on each bind and captures the category at this position, so a
        // recycled row opens its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductListActivity.class);
                intent.putExtra("product", category);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView1);
        }
    }
}
