/*
 * Bottom sheet that describes one point of interest passed in as the poi_info argument. onCreate
 * reads the argument, onViewCreated binds the views, and onActivityCreated fills in the name, area
 * and tags. The walking time and distance are then updated as route results arrive from the
 * activity-scoped RouteSearchViewModel. On dismissal, control goes back to a NearbyPoiFragment
 * parent, which removes the drawn route. The nested overlay subclass supplies null for its start
 * and terminal marker icons.
 */
package com.calteza.map.nearby;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.calteza.map.R;
import com.calteza.map.util.WalkingRouteOverlay;
import com.calteza.map.viewmodel.RouteSearchViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class PoiDetailInfoFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreate and read by every later step, so the arguments must contain poi_info.
     */
    private PoiInfo poiInfo;
    private TextView tv_name, tv_describe;
    private ConstraintLayout tags_layout;
    private Flow flow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = requireArguments();
        // Filled by the marker click listener in NearbyPoiFragment, which passes the marker's
        // bundle as the arguments.
        poiInfo = bundle.getParcelable("poi_info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poi_deatail_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_name = view.findViewById(R.id.tv_name);
        tv_describe = view.findViewById(R.id.tv_describe);
        tags_layout = view.findViewById(R.id.tags_layout);
        flow = view.findViewById(R.id.flow);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taken from the activity's provider, so the route requested when the marker was tapped
        // reaches this observer.
        RouteSearchViewModel routeSearchViewModel = new ViewModelProvider(requireActivity()).get(RouteSearchViewModel.class);
        routeSearchViewModel.observe(this, new Observer<List<WalkingRouteLine>>() {
            @Override
            public void onChanged(List<WalkingRouteLine> routeLines) {
                // An empty list keeps the placeholder text set below.
                if (routeLines.isEmpty()) return;
                for (WalkingRouteLine routeLine : routeLines) {
                    // Integer division by 60, so a duration of 150 shows as 2 minutes; the
                    // distance is shown unchanged with an m suffix.
                    int m = routeLine.getDuration() / 60;
                    int length = routeLine.getDistance();
                    // Each route overwrites the text, so when there are several routes the figures
                    // of the last one are shown.
                    tv_describe.setText(poiInfo.area + " | 距离---步行约" + m + "分钟，路程约" + length + "m");
                }
            }
        });

        tv_name.setText(poiInfo.name);
        // Placeholder with empty minute and metre slots until a route result arrives.
        tv_describe.setText(poiInfo.area + " | 距离---步行约分钟，路程约m");
        updateTags(poiInfo.poiDetailInfo.tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The parent is NearbyPoiFragment only when the sheet was shown through its child fragment
        // manager, as the marker click does.
        Fragment fragment = getParentFragment();
        if (fragment instanceof NearbyPoiFragment) {
            NearbyPoiFragment parentFragment = (NearbyPoiFragment) getParentFragment();
            parentFragment.search();
        }
    }

    /**
     * 更新标签
     */
    private void updateTags(String tag) {
        // Example: "a;b" gives two tags and "" gives one empty tag, while ";" gives an empty array
        // because split drops trailing empty strings, so the length check below matters.
        String[] tags = tag.split(";");
        if (tags.length > 0) {
            LayoutInflater from = LayoutInflater.from(getContext());
            // Ids are generated up front so the whole array can be handed to Flow after the views
            // are added.
            int[] ids = new int[tags.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = ViewCompat.generateViewId();
            }

            for (int i = 0; i < tags.length; i++) {
                String s = tags[i];
                TextView textView = (TextView) from.inflate(R.layout.tag_text, tags_layout, false);
                textView.setText(s);
                textView.setId(ids[i]);

                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // An index of -1 appends each tag view after the existing children of tags_layout.
                tags_layout.addView(textView, -1, params);
            }
            // Flow lays out the referenced views in array order, so every id must belong to a
            // child already added to the same ConstraintLayout.
            flow.setReferencedIds(ids);
        }
    }

    /**
     * Returns null for both the start and terminal marker icons.
     */
    public static class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }
}
