/*
 * Binds MainCenterListItem rows into item_main_center views for a RecyclerView and reports taps
 * through an ItemClick set after construction. onBindViewHolder has two paths: the search sentinel
 * row gets a fixed message and no click, while a real center gets its name, address, used marker
 * and formatted distance. Holders are recycled between both kinds, so each path sets the
 * visibility of every view itself.
 */
package kr.co.elbevan.dannian.studycube.services.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.util.Utils;

/**
 * 메인 화면 센터 목록 어댑터. The item named "nosearchcenter" is the no-result row of a search.
 */
public class MainCenterListAdapter extends RecyclerView.Adapter<MainCenterListAdapter.ViewHolder> {

    /**
     * Called for a tap on a real center row, with the holder's adapter position at tap time.
     */
    public interface ItemClick {
        void onClick(View view, int position);
    }

    Context mContext;
    /**
     * Public and held by reference, so the caller can change rows in place; after that it has to
     * notify the adapter.
     */
    public ArrayList<MainCenterListItem> mItems;
    private ItemClick mItemClick;

    public MainCenterListAdapter(Context context, ArrayList<MainCenterListItem> items) {
        mContext = context;
        mItems = items;
    }

    public void setItemClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTVName;
        TextView mTVAddr;
        TextView mTVUsed;
        TextView mTVDistance;

        ViewHolder(View itemView) {
            super(itemView);
            mTVName = itemView.findViewById(R.id.TVItemCenterName);
            mTVAddr = itemView.findViewById(R.id.TVItemCenterAddr);
            mTVUsed = itemView.findViewById(R.id.TVItemCenterUsed);
            mTVDistance = itemView.findViewById(R.id.TVItemCenterDistance);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_center, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MainCenterListItem item = mItems.get(position);

        if (item.getCenterName().equals("nosearchcenter")) {
            // The sentinel row hides the other three texts and drops the click listener, so
            // tapping it does nothing.
            holder.mTVName.setText(R.string.res_main_no_search_result);
            holder.mTVAddr.setVisibility(View.GONE);
            holder.mTVUsed.setVisibility(View.GONE);
            holder.mTVDistance.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }

        holder.mTVName.setText(item.getCenterName());
        holder.mTVAddr.setText(item.getCenterAddr2());
        // Visibility is restored here because a recycled holder may have been hidden by an earlier
        // sentinel row.
        holder.mTVAddr.setVisibility(View.VISIBLE);
        holder.mTVUsed.setVisibility(item.getCenterUsed() != null ? View.VISIBLE : View.GONE);
        // centerpos holds the distance in metres once the nearest-first sort has run (infinite
        // where the center's place is unknown).
        if (Utils.isStringEmpty(item.getCenterpos()) || Double.isInfinite(Double.parseDouble(item.getCenterpos()))) {
            // An empty value and infinity both hide the distance. Text that is not a number makes
            // parseDouble throw.
            holder.mTVDistance.setVisibility(View.GONE);
        } else {
            double metres = Double.parseDouble(item.getCenterpos());
            // Below 1000 the value is rounded to whole metres, so 523.6 shows 524m. From 1000 up
            // it shows kilometres with one decimal, so 1530 shows 1.5km.
            holder.mTVDistance.setText(metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
            holder.mTVDistance.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    // The position is read from the holder when tapped rather than captured at
                    // bind time, so it follows rows that have moved since. With no listener set,
                    // taps are ignored.
                    mItemClick.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
