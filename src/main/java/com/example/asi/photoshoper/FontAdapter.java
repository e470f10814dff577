/*
 * Backs a RecyclerView of font previews. Each row is inflated from the fontitem layout and bound
 * to one FontModel: its asset path becomes a Typeface, which is applied to a fixed Arabic sample
 * string. The list is the caller's own object, so the row count and bound items follow whatever
 * the caller puts in it.
 */
package com.example.asi.photoshoper;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class FontAdapter  extends RecyclerView.Adapter<FontAdapter.EventHolder> {

    Context context;
    private final LayoutInflater mInflater;
    /**
     * The caller's list object, not a copy; getItemCount and onBindViewHolder read it live.
     */
    private final ArrayList<FontModel> mModels;
    private int lastPosition = -1;

    public FontAdapter(Context context, ArrayList<FontModel> models) {
        mInflater = LayoutInflater.from(context);
        mModels = models;
        this.context = context;
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.fontitem, parent, false);

        return new EventHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final EventHolder holder, int position) {

        holder.bind(mModels.get(position));


    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public TextView address;
        public TextView phone;
        public CardView doccanCard;
        public TextView desc,name;

        public EventHolder(Context context, View itemView) {
            super(itemView);
            // Only the font label is looked up; the context argument is not used, and bind reaches
            // the adapter's context through the enclosing instance.
            name = itemView.findViewById(R.id.tvFont);

        }

        public void bind(final FontModel model) {


            name.setText("نص تجريبي");
            // A new Typeface is created from assets on every bind, with nothing cached; a path
            // missing from assets makes createFromAsset throw.
            name.setTypeface(Typeface.createFromAsset(context.getAssets(), model.getName()));




        }
    }

}
