/*
 * Demonstrates recyclerview-selection over a RecyclerView built in code and holding one Uri.EMPTY
 * item. The key provider, the item details and the click handler all use Uri.EMPTY as the only key
 * and 0 as its position, so the single row is the one selectable item. onViewCreated keeps the
 * view, then onActivityCreated creates the adapter, submits the list, builds the tracker and
 * passes it to the adapter. Binding and clicks read that tracker, so setTracker has to run before
 * rows are bound or clicked.
 */
package com.calteza.map;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public class SelectionDemoFragment extends Fragment {

    private RecyclerView recyclerView;
    private SAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A vertical RecyclerView built in an instance initializer; -1 is MATCH_PARENT for both
        // width and height.
        return new RecyclerView(getContext()) {{
            setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            setBackgroundColor(Color.LTGRAY);
        }};
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SAdapter();
        recyclerView.setAdapter(adapter);
        // One-element list, so position 0 and key Uri.EMPTY describe the whole data set.
        adapter.submitList(Arrays.asList(Uri.EMPTY));

        // The id names this tracker's selection in saved instance state, and parcelable storage
        // works because Uri is Parcelable; the predicate lets any key be selected.
        SelectionTracker tracker = new SelectionTracker.Builder<>(
                "selection-1",
                recyclerView,
                new UriItemIdKeyProvider(recyclerView),
                new ItemLookup(recyclerView),
                StorageStrategy.createParcelableStorage(Uri.class))
                .withSelectionPredicate(SelectionPredicates.<Uri>createSelectAnything())
                .build();

        adapter.setTracker(tracker);
    }

    static class UriItemIdKeyProvider extends ItemKeyProvider<Uri> {
        RecyclerView recyclerView;

        public UriItemIdKeyProvider(RecyclerView recyclerView) {
            // SCOPE_MAPPED lets the tracker ask for keys at any position, not only for rows
            // currently laid out.
            super(ItemKeyProvider.SCOPE_MAPPED);
            this.recyclerView = recyclerView;
        }

        @Nullable
        @Override
        public Uri getKey(int position) {
            // Every position maps to Uri.EMPTY and getPosition maps every key back to 0, which is
            // consistent only while the list holds one item.
            return Uri.EMPTY;
        }

        @Override
        public int getPosition(@NonNull Uri key) {
            return 0;
        }
    }

    static class ItemLookup extends ItemDetailsLookup<Uri> {
        RecyclerView recyclerView;

        public ItemLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Nullable
        @Override
        public ItemDetails<Uri> getItemDetails(@NonNull MotionEvent e) {
            // Returns null when the touch misses every row, so the tracker ignores it; the cast
            // holds because onCreateViewHolder only creates SHolder instances.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                SHolder holder = (SHolder) recyclerView.getChildViewHolder(view);
                return holder.itemDetails;
            }
            return null;
        }
    }


    static class SAdapter extends ListAdapter<Uri, SHolder> {
        private SelectionTracker<Uri> tracker;

        public void setTracker(SelectionTracker<Uri> tracker) {
            this.tracker = tracker;
            // The observer only calls the default implementation, so it adds no behavior.
            tracker.addObserver(new SelectionTracker.SelectionObserver<Uri>() {
                @Override
                public void onItemStateChanged(@NonNull Uri key, boolean selected) {
                    super.onItemStateChanged(key, selected);
                }
            });
        }

        public SAdapter() {
            this(new DiffUtil.ItemCallback<Long>() {
                @Override
                public boolean areItemsTheSame(@NonNull Long oldItem, @NonNull Long newItem) {
                    return false;
                }

                @Override
                public boolean areContentsTheSame(@NonNull Long oldItem, @NonNull Long newItem) {
                    return false;
                }
            });
            setHasStableIds(true);
        }

        protected SAdapter(@NonNull DiffUtil.ItemCallback diffCallback) {
            super(diffCallback);
        }

        protected SAdapter(@NonNull AsyncDifferConfig<Uri> config) {
            super(config);
        }

        @NonNull
        @Override
        public SHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection, parent, false);
            // A tap on any row selects Uri.EMPTY, the key shared by all rows; tracker is null
            // until setTracker runs.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tracker.select(Uri.EMPTY);
                }
            });
            return new SHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SHolder holder, int position) {
            // Activated state mirrors the tracker's selection and picks the background, yellow
            // when selected and white otherwise. The tracker built over this RecyclerView notifies
            // the adapter of selection changes, which brings rows back here.
            holder.itemView.setActivated(tracker.isSelected(getItem(position)));
            if (holder.itemView.isActivated()) {
                holder.itemView.setBackgroundColor(Color.YELLOW);
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        }


    }


    static class SHolder extends RecyclerView.ViewHolder {
        Uri uri;
        /**
         * Details returned to ItemLookup: the live adapter position, or NO_POSITION when unbound,
         * paired with the same Uri.EMPTY key the key provider uses.
         */
        public ItemDetailsLookup.ItemDetails<Uri> itemDetails = new ItemDetailsLookup.ItemDetails<Uri>() {
            @Override
            public int getPosition() {
                return getBindingAdapterPosition();
            }

            @Nullable
            @Override
            public Uri getSelectionKey() {
                return Uri.EMPTY;
            }
        };

        public SHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
