/*
 * Lays out agency branches as two sections: a header row, the featured branches, a second header
 * row, the other branches and one trailing invisible row. getItemCount and getItemViewType share
 * this index arithmetic. onCreateViewHolder turns each type number into a holder class, and
 * onBindViewHolder picks what to bind by holder class and subtracts the header offsets to reach
 * list indexes. Branch holders receive the shared selectedIds list on every bind, and the featured
 * header gets flags computed from it.
 */
package com.belvedex.zeus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvedex.zeus.R;
import com.belvedex.zeus.adapter.holder.AgencyFeaturedHolder;
import com.belvedex.zeus.adapter.holder.AgencyInvisibleHolder;
import com.belvedex.zeus.adapter.holder.AgencyOtherHolder;
import com.belvedex.zeus.adapter.holder.AgencySectionFeaturedHolder;
import com.belvedex.zeus.adapter.holder.AgencySectionOtherHolder;
import com.belvedex.zeus.model.other.Branch;

import java.util.List;

public class AgenciesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Branch> featuredBranches;
    private List<Branch> otherBranches;
    /**
     * Ids of the selected branches, read on each bind, so a row shows a change to this list only
     * after it is rebound.
     */
    private List<Integer> selectedIds;
    private View.OnClickListener onOpenClick;
    private View.OnClickListener onSelectClick;
    private View.OnClickListener onSelectAllClick;
    /**
     * Passed to the featured header on bind; setFeatured only updates the field, so the header
     * shows a new value once it is rebound.
     */
    private boolean featured = true;

    public AgenciesRecyclerAdapter(
            Context context,
            List<Branch> featuredBranches,
            List<Branch> otherBranches,
            List<Integer> selectedIds,
            View.OnClickListener onOpenClick,
            View.OnClickListener onSelectClick,
            View.OnClickListener onSelectAllClick,
            boolean featured
    ) {
        this.context = context;
        this.featuredBranches = featuredBranches;
        this.otherBranches = otherBranches;
        this.selectedIds = selectedIds;
        this.onOpenClick = onOpenClick;
        this.onSelectClick = onSelectClick;
        this.onSelectAllClick = onSelectAllClick;
        this.featured = featured;
    }

    /**
     * True only if every featured and every other branch id is in selectedIds, and true when both
     * lists are empty. List.contains is a linear scan, so the cost grows with branch count times
     * selection size.
     */
    private boolean allSelected() {
        for (Branch b : featuredBranches) {
            if (!selectedIds.contains(b.getBranchId())) {
                return false;
            }
        }
        for (Branch b : otherBranches) {
            if (!selectedIds.contains(b.getBranchId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when an inactive branch in either list is missing from selectedIds;
     * active branches are not checked.
     */
    private boolean allVisibleSelected() {
        for (Branch b : featuredBranches) {
            if (!b.isActive() && !selectedIds.contains(b.getBranchId())) {
                return false;
            }
        }
        for (Branch b : otherBranches) {
            if (!b.isActive() && !selectedIds.contains(b.getBranchId())) {
                return false;
            }
        }
        return true;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    @Override
    public int getItemCount() {
        // Two section headers and the trailing invisible row add 3 to the branch counts, so 2
        // featured and 4 other branches give 9 rows.
        return featuredBranches.size() + otherBranches.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with 2 featured and 4 other branches: position 0 is type 2 (featured header), 1 to
        // 2 are type 1, 3 is type 4 (other header), 4 to 7 are type 3 and 8 is type 5 (invisible).
        if (position == 0) {
            return 2;
        } else if (position > 0 && position < featuredBranches.size() + 1) {
            return 1;
        } else if (position == featuredBranches.size() + 1) {
            return 4;
        } else if (position > featuredBranches.size() + 1 &&
                position < featuredBranches.size() + otherBranches.size() + 2) {
            return 3;
        } else {
            return 5;
        }
    }

    /**
     * Featured rows sit one past their header, so position i maps to featured index i-1; other
     * rows sit past both headers and all featured rows, so with 2 featured branches position 5
     * maps to other index 1. The extra boolean marks the last row of each section. The other
     * header always gets false, false, true.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch goes by holder class rather than view type, so it must stay in step with
        // onCreateViewHolder; the invisible holder matches no branch and is left unbound.
        if (viewHolder instanceof AgencySectionFeaturedHolder) {
            ((AgencySectionFeaturedHolder) viewHolder).bindSectionHeader(
                    context.getString(R.string.text_featured_agencies),
                    featured,
                    allVisibleSelected(),
                    allSelected(),
                    onSelectAllClick);
        } else if (viewHolder instanceof AgencyFeaturedHolder) {
            ((AgencyFeaturedHolder) viewHolder).bind(
                    context,
                    featuredBranches.get(i-1),
                    selectedIds,
                    i-1 == featuredBranches.size() - 1,
                    onOpenClick,
                    onSelectClick);
        } else if (viewHolder instanceof AgencySectionOtherHolder) {
            ((AgencySectionOtherHolder) viewHolder).bindSectionHeader(
                    context.getString(R.string.text_other_agencies),
                    false,
                    false,
                    true,
                    onSelectAllClick);
        } else if (viewHolder instanceof AgencyOtherHolder) {
            ((AgencyOtherHolder) viewHolder).bind(
                    context,
                    otherBranches.get(i - featuredBranches.size() - 2),
                    selectedIds,
                    i - featuredBranches.size() - 2 == otherBranches.size() - 1,
                    onOpenClick,
                    onSelectClick);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type numbers must match getItemViewType; both headers share one section layout and both
        // branch types share holder_agency, differing only in holder class.
        if (i == 2) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_agency_section, viewGroup, false);

            return new AgencySectionFeaturedHolder(itemView);
        } else if (i == 1) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_agency, viewGroup, false);

            return new AgencyFeaturedHolder(itemView);
        } else if (i == 4) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_agency_section, viewGroup, false);

            return new AgencySectionOtherHolder(itemView);
        } else if (i == 3) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_agency, viewGroup, false);

            return new AgencyOtherHolder(itemView);
        } else {
            // Any other type, which getItemViewType makes only 5, gets the invisible trailing row.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.holder_agency_invisible, viewGroup, false);

            return new AgencyInvisibleHolder(itemView);
        }
    }
}
