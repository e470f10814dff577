/*
 * Routes row taps from a RecyclerView to one replaceable listener. The constructor stores the
 * instance in the view's tag and hooks child attachment, so every row view gets a click handler
 * when it appears. A tap is forwarded with the row's adapter position. setOnItemClickListener can
 * be called at any time; the handlers read the field when tapped.
 */
package com.example.asi.photoshoper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row taps for a RecyclerView. addTo keeps one instance per RecyclerView, so adding it again only
 * replaces the listener and each tap is reported once.
 */
public class itemclickforRecycler {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mListener;

    private itemclickforRecycler(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag is how addTo finds this instance later. Any tag the caller had set on the
        // RecyclerView is overwritten.
        mRecyclerView.setTag(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A recycled row is attached again and gets a fresh listener that replaces the old
                // one, so handlers never pile up.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps before setOnItemClickListener is called are dropped.
                        if (mListener != null) {
                            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an
                            // adapter change is not yet laid out, and the listener receives it
                            // unchanged.
                            mListener.onItemClicked(mRecyclerView,
                                    mRecyclerView.getChildViewHolder(v).getAdapterPosition(), v);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static itemclickforRecycler addTo(RecyclerView view) {
        // If the tag holds an object of any other type, a new instance is made and overwrites it.
        if (view.getTag() instanceof itemclickforRecycler) {
            return (itemclickforRecycler) view.getTag();
        }
        return new itemclickforRecycler(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
