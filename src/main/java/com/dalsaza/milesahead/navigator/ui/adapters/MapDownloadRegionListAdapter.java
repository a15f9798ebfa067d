/*
 * Shows map region downloads in a RecyclerView, one row per MapDownloadRegionItem. The list is
 * stored as passed and is not copied, so the caller and the adapter share it. updateItem swaps an
 * entry in place, and the caller must then send the matching notify call so the row is rebound.
 * onBindViewHolder reads the type, region, status and percentage from the item at bind time, so a
 * rebound row always shows the item's current values.
 */
package com.dalsaza.milesahead.navigator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.cpik.mapdata.MapDataListener;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadGroup;
import com.dalsaza.milesahead.navigator.ui.adapters.models.MapDownloadRegionItem;
import com.dalsaza.milesahead.navigator.utils.MapDownloadStringUtils;
import com.dalsaza.milesahead.navigator.utils.MapRegionUtils;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;

/**
 * Rows of the map download screen. An item's index is its position in the list; the progress bar
 * and percentage show only while a region is downloading or paused.
 */
public class MapDownloadRegionListAdapter extends RecyclerView.Adapter<MapDownloadRegionListAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<MapDownloadRegionItem> items;

    public MapDownloadRegionListAdapter(Context context, ArrayList<MapDownloadRegionItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the item at the position; the caller then notifies the change.
     */
    public void updateItem(int position, MapDownloadRegionItem item) {
        // ArrayList.set throws IndexOutOfBoundsException for a position outside 0 to size - 1.
        items.set(position, item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_map_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MapDownloadRegionItem item = items.get(position);

        // The model leaves region, type and status null until set.
        MapDataListener.DownloadStatus status = item.getStatus() != null
                ? item.getStatus()
                : MapDataListener.DownloadStatus.STATUS_UNKNOWN;

        // Any type other than UPGRADE, including null, gets the download icon.
        holder.typeIcon.setImageResource(item.getType() == MapDownloadGroup.Type.UPGRADE
                ? R.drawable.ic_upgrade
                : R.drawable.ic_download);

        if (item.getRegion() != null) {
            holder.name.setText(MapRegionUtils.getMapRegionName(item.getRegion()));
            holder.description.setText(MapRegionUtils.getMapRegionDescription(context, item.getRegion()));
        } else {
            holder.name.setText("");
            holder.description.setText("");
        }

        holder.status.setText(MapDownloadStringUtils.getStatusTextId(item.getType(), status));

        // For example, a region PAUSED at 40 percent shows the bar and the text at 40. In any
        // other status both are hidden, but they still receive the current value below.
        boolean showProgress = status == MapDataListener.DownloadStatus.DOWNLOADING
                || status == MapDataListener.DownloadStatus.PAUSED;
        holder.progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        holder.percentage.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        holder.progress.setProgress(item.getDownloadPercentage());
        holder.percentage.setText(context.getString(R.string.percentage_number, item.getDownloadPercentage()));

        // Only the last row hides its divider: with 3 items, rows 0 and 1 show it and row 2 does
        // not. The result depends on the list size, so after an item is appended the old last row
        // needs rebinding to show its divider again.
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat the findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView typeIcon;
        final TextView name;
        final TextView description;
        final TextView status;
        final LinearProgressIndicator progress;
        final TextView percentage;
        final View divider;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.typeIconImageView);
            name = itemView.findViewById(R.id.nameTextView);
            description = itemView.findViewById(R.id.descriptionTextView);
            status = itemView.findViewById(R.id.statusTextView);
            progress = itemView.findViewById(R.id.downloadPercentageProgressIndicator);
            percentage = itemView.findViewById(R.id.downloadPercentageTextView);
            divider = itemView.findViewById(R.id.divider_item);
        }
    }
}
