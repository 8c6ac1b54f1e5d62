/*
 * Lets the user search places and returns one as an activity result. Every non-empty edit of the
 * search box asks SuggestionSearchViewModel for suggestions with a fixed city string, and each
 * observed result list replaces the adapter's rows. The activity is the click listener for the
 * clear button, the cancel button and every row. A row click puts the chosen SuggestionInfo under
 * "suggestion_info" and closes the screen. The static startActivityForResult and onActivityResult
 * pair the launch with reading that extra.
 */
package com.calteza.map.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.calteza.map.R;
import com.calteza.map.viewmodel.SuggestionSearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearchActivity extends FragmentActivity implements View.OnClickListener {

    private EditText et_search;
    private ImageView iv_clear;
    private TextView tv_cancel;
    private RecyclerView recycler_view;
    /**
     * Created in onCreate after the text watcher is registered; the watcher reads it only when the
     * text changes.
     */
    private SearchAdapter searchAdapter;
    private SuggestionSearchViewModel viewModel;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SuggestionSearchActivity.class);
        // Passes a null options bundle; the caller gets the result back under requestCode.
        activity.startActivityForResult(intent, requestCode, null);
    }

    /**
     * Reads the extra that onClick writes. It throws IllegalStateException instead of returning
     * null, so call it only after a RESULT_OK result.
     */
    public static SuggestionResult.SuggestionInfo onActivityResult(Intent data) {
        SuggestionResult.SuggestionInfo suggestionInfo = data
                .getParcelableExtra("suggestion_info");
        if (suggestionInfo == null) {
            throw new IllegalStateException();
        }
        return suggestionInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_search);
        et_search = findViewById(R.id.et_search);
        iv_clear = findViewById(R.id.iv_clear);
        tv_cancel = findViewById(R.id.tv_cancel);
        recycler_view = findViewById(R.id.recycler_view);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text empties the list at once and sends no request.
                if (s.length() == 0) {
                    searchAdapter.dataSet.clear();
                    searchAdapter.notifyDataSetChanged();
                    return;
                }
                // Each non-empty change sends a request with the same fixed city.
                viewModel.requestSuggestion(s.toString(), "北京");
            }
        });
        iv_clear.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // adapter
        searchAdapter = new SearchAdapter(this);
        recycler_view.setAdapter(searchAdapter);

        // search
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // The local variable is copied into the field so the text watcher, which reads
        // this.viewModel, can use it.
        SuggestionSearchViewModel viewModel = viewModelProvider.get(SuggestionSearchViewModel.class);
        this.viewModel = viewModel;
        viewModel.observeRequestSuggestion(this,
                new Observer<List<SuggestionResult.SuggestionInfo>>() {
                    @Override
                    public void onChanged(List<SuggestionResult.SuggestionInfo> suggestionInfo) {
                        // Each result replaces the whole list rather than appending.
                        searchAdapter.dataSet.clear();
                        searchAdapter.dataSet.addAll(suggestionInfo);
                        searchAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Anything other than the two buttons is treated as a row, because the adapter gives this
        // activity to every row view.
        if (iv_clear == v) {
            et_search.getEditableText().clear();
        } else if (tv_cancel == v) {
            onBackPressed();
        } else {
            RecyclerView.ViewHolder viewHolder =
                    recycler_view.findContainingViewHolder(v);
            if (viewHolder instanceof VHSearch) {
                int position = viewHolder.getBindingAdapterPosition();
                // NO_POSITION means the row is no longer bound to adapter data, so the click is
                // dropped.
                if (RecyclerView.NO_POSITION == position) return;
                SuggestionResult.SuggestionInfo suggestionInfo =
                        searchAdapter.dataSet.get(position);
                // The result is set before onBackPressed finishes the activity, so the caller
                // receives it.
                setResult(RESULT_OK, new Intent().putExtra("suggestion_info", suggestionInfo));
                onBackPressed();
            }
        }
    }

    /**
     * The activity writes to dataSet directly and then calls notifyDataSetChanged itself.
     */
    static class SearchAdapter extends RecyclerView.Adapter<VHSearch> {

        final List<SuggestionResult.SuggestionInfo> dataSet = new ArrayList<>();
        View.OnClickListener listener;

        public SearchAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public VHSearch onCreateViewHolder(ViewGroup parent, int viewType) {
            VHSearch vhSearch = VHSearch.create(parent);
            // The listener is attached once per created holder and survives rebinding; the row's
            // position is worked out at click time.
            vhSearch.itemView.setOnClickListener(listener);
            return vhSearch;
        }

        @Override
        public void onBindViewHolder(VHSearch holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    static class VHSearch extends RecyclerView.ViewHolder {
        private final TextView tv_community;
        private final TextView tv_address;

        public static VHSearch create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_suggestion_search, parent, false);
            return new VHSearch(view);
        }

        public VHSearch(View itemView) {
            super(itemView);
            tv_community = itemView.findViewById(R.id.tv_community);
            tv_address = itemView.findViewById(R.id.tv_address);
        }

        /**
         * Shows the suggestion's key as the title and its address below it.
         */
        public void bindTo(SuggestionResult.SuggestionInfo suggestionInfo) {
            tv_community.setText(suggestionInfo.getKey());
            tv_address.setText(suggestionInfo.getAddress());
        }
    }
}
