/*
 * RecyclerView adapter that shows one row per Category with its name and reports taps back to the
 * owner by list position. The owner supplies a click callback at construction and pushes data
 * through refreshData; until then the adapter reports zero items.
 */
package dhl.quotes.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dhl.quotes.R;
import dhl.quotes.models.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {


    /**
     * Null until refreshData is first called; getItemCount treats null as an empty list.
     */
    private ArrayList<Category> categoryArrayList;
    private  CategoryClick categoryClick;


    public CategoryAdapter(CategoryClick categoryClick) {
        this.categoryClick = categoryClick;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; later changes to that list show
     * only after another notify call.
     */
    public void refreshData(ArrayList<Category> categoryArrayList){

        this.categoryArrayList = categoryArrayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new CategoryViewHolder(cateView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).txtTitle.setText(categoryArrayList.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return categoryArrayList == null ? 0 : categoryArrayList.size();
    }


    /**
     * Each holder caches its title view and installs one click listener for its lifetime, so the
     * position is read at tap time rather than at bind time.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtTitle;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            txtTitle = (AppCompatTextView) itemView.findViewById(R.id.txtCategoryName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a layout is
                    // pending, and such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    categoryClick.OnItemClick(getAdapterPosition());
                }
            });

        }
    }


    /**
     * Receives the adapter position of the tapped row, which indexes the list last passed to
     * refreshData.
     */
    public interface CategoryClick{
        public void OnItemClick(int position);
    }
}
