/*
 * Shows a full-screen, swipeable gallery of zoomable images. start puts the image paths and a
 * starting index into the Intent, and onCreate reads them back, fills the pager's adapter and
 * jumps to that index. Each page is a PhotoView that Glide loads from its path, with a 1-based
 * position label; tapping the photo closes the activity.
 */
package com.calteza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.calteza.common.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@Keep
public class ZoomActivity extends Activity {

    public static void start(Context context, List<String> paths, int currentPosition) {
        Intent intent = new Intent(context, ZoomActivity.class);
        // The list is copied into an ArrayList, so any List implementation can be passed and later
        // changes to the caller's list do not reach the Intent.
        intent.putExtra("path_array_list", new ArrayList<>(paths))
                .putExtra("current_position", currentPosition);
        // NEW_TASK lets a non-activity Context start this; CLEAR_TOP removes any activities above
        // an existing instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Deprecated
    public static void start(Context context, ArrayList<String> paths, int currentPosition) {
        Intent intent = new Intent(context, ZoomActivity.class);
        intent.putExtra("path_array_list", paths)
                .putExtra("current_position", currentPosition);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private ViewPager2 vp_zoom;
    private ImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        ArrayList<String> imageArrayList = intent.getStringArrayListExtra("path_array_list");
        // -1 when no position was passed.
        int currentPosition = intent.getIntExtra("current_position", -1);

        setContentView(R.layout.fragment_zoom);
        vp_zoom = findViewById(R.id.view_pager);
        imageAdapter = new ImageAdapter();
        vp_zoom.setAdapter(imageAdapter);

        // With no path list the pager stays empty and no position is set.
        if (imageArrayList != null) {
            imageAdapter.dataSet.addAll(imageArrayList);
            imageAdapter.notifyDataSetChanged();

            // false skips the scroll animation, so the gallery opens directly on the requested
            // image.
            vp_zoom.setCurrentItem(currentPosition, false);
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        private final PhotoView image_view;
        private final TextView tv_position;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            image_view = itemView.findViewById(R.id.image_view);
            tv_position = itemView.findViewById(R.id.tv_position);

            image_view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Finishes the host only when the view's context is an Activity.
                    if (view.getContext() instanceof Activity) ((Activity) view.getContext()).finish();
                }

                public void onOutsidePhotoTap() {

                }
            });
        }
    }

    static class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        /**
         * Filled directly by the activity, which must call notifyDataSetChanged afterwards for the
         * pager to see the items.
         */
        final List<String> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zoom, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            try {
                // The label is 1-based: position 0 shows as 第1张.
                holder.tv_position.setText("第" + (position + 1) + "张");
                Glide.with(holder.image_view).load(dataSet.get(position)).into(holder.image_view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

    }
}
