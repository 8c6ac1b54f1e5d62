/*
 * Lets the user compose a post of text plus picked images or a video, and hands it to an
 * activity-scoped view model for publishing. A grid adapter keeps the picked media as (file path,
 * content Uri) pairs, with a null entry standing for the add tile. Tapping that tile opens the
 * media picker, whose result returns through onActivityResult and is spliced in just before the
 * tile. The publish button reads the adapter's list, checks the first entry's MIME type through
 * the ContentResolver, and calls the view model's image, video or text method. Observers
 * registered in onActivityCreated toast and open the main screen on success.
 */
package com.calteza.view.home.square;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteza.common.activity.UIController;
import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.fragment.Starter;
import com.calteza.exoplayer.ExoPlayerActivity;
import com.calteza.matisse.MatisseSDK;
import com.obvitra.house.app.MainActivity;
import com.calteza.view.R;
import com.calteza.viewmodel.PublishViewModel;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class PublishFragment extends Fragment {
  /**
   * Caps passed to the picker and used to trim the grid; REQUEST_CODE tags each picker launch,
   * though onActivityResult below does not compare it.
   */
  static final int MAX_IMAGE_SELECTABLE = 9, MAX_VIDEO_SELECTABLE = 1, REQUEST_CODE = 128;
  private EditText et_content;
  private RecyclerView recycler_view;
  private TextView tv_hint;
  private View tv_publish;
  private PublishAdapter publishAdapter;
  private PublishViewModel viewModel;

  /**
   * Pushes this fragment through UIController with no arguments and the given title string.
   */
  public static void start(Context context) {
    UIController.push(context, null, PublishFragment.class, "编辑内容");
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_publish, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    et_content = view.findViewById(R.id.et_content);
    recycler_view = view.findViewById(R.id.recycler_view);
    tv_hint = view.findViewById(R.id.tv_hint);
    tv_publish = view.findViewById(R.id.tv_publish);

    // b、设置适配器
    recycler_view.setAdapter(publishAdapter = new PublishAdapter(this));
    // c、设置输入框背景
    et_content.setBackground(new GradientDrawable() {{
      setColor(0xfff0f0f0);
      setCornerRadius(SizeUtils.dp2px( 5));
    }});
    tv_publish.setBackground(new GradientDrawable() {{
      setOrientation(Orientation.RIGHT_LEFT);
      setColors(new int[]{0xff00d4c1, 0xff08b9be});
      setCornerRadius(SizeUtils.dp2px( 20));
    }});
    et_content.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override
      public void afterTextChanged(Editable s) {
        // Shows the current length after every edit, for example 12 characters gives "12/140";
        // this listener does not cut input at 140.
        tv_hint.setText(s.length() + "/140");
      }
    });
    tv_publish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This is the adapter's own list, so the null add-tile entry is part of what is inspected
        // here.
        final List<Pair<String, Uri>> dataSet = publishAdapter.dataSet;
        // 内容不能为空
        if (0 == et_content.length()) {
          ToastUtils.showShort("请输入发布内容");
          return;
        }
        // 判断是否选择了文件
        if (!dataSet.isEmpty() && dataSet.get(0) != null) {
          // Only the first entry's MIME type decides between image and video publishing.
          final Pair<String, Uri> pair = dataSet.get(0);
          // -> 选择了文件
          final Uri uri = pair.second;
          final ContentResolver contentResolver = v.getContext().getContentResolver();
          final String type = contentResolver.getType(uri);
          // A null MIME type is treated as an image.
          if (type == null || !type.startsWith("video")) {
            // -> 选择了图片
            final List<String> path = new ArrayList<>();
            for (Pair<String, Uri> it : dataSet) {
              if (it != null) {
                // Null add-tile entries are skipped so the view model receives file paths only.
                path.add(it.first);
              }
            }
            viewModel.image(et_content.getText().toString(), path);
          }
          else {
            // ->　选择了视频
            viewModel.video(et_content.getText().toString(), pair.first);
          }
        } else { // 没有选择文件
          // Text-only publishing happens only when the list is exactly the lone add tile; an empty
          // list publishes nothing.
          if (1 == dataSet.size() && dataSet.get(0) == null) {
            viewModel.text(et_content.getText().toString());
          }
        }
      }
    });
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    final FragmentActivity activity = requireActivity();
    // Scoped to the host activity, while each observer below is tied to this fragment's lifecycle.
    viewModel = new ViewModelProvider(activity).get(PublishViewModel.class);
    // Every successful publish, whether video, image or text, shows the same toast and opens the
    // main screen (the main version's MainActivity, at its start page; the old version's tab 0,
    // sub-tab 2 has no counterpart there).
    viewModel.observeVideo(this, new Observer<Object>() {
      @Override
      public void onChanged(Object nill) {
        ToastUtils.showShort("发布成功");
        MainActivity.start(getContext(), null);
      }
    });
    viewModel.observeImage(this, new Observer<Object>() {
      @Override
      public void onChanged(Object nill) {
        ToastUtils.showShort("发布成功");
        MainActivity.start(getContext(), null);
      }
    });
    viewModel.observeText(this, new Observer<Object>() {
      @Override
      public void onChanged(Object nill) {
        ToastUtils.showShort("发布成功");
        MainActivity.start(getContext(), null);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A null intent, as when the picker is cancelled, leaves the grid unchanged.
    if (data == null) {
      return;
    }
    final List<String> paths = MatisseSDK.obtainPathResult(data);
    final List<Uri> urls = MatisseSDK.obtainResult(data);
    // Paths and Uris are paired by index, so a missing or mismatched list is discarded rather than
    // misaligned.
    if (paths == null || urls == null || paths.size() != urls.size()) {
      return;
    }
    final List<Pair<String, Uri>> list = new ArrayList<>();
    for (int i = 0; i < paths.size(); i++) {
      list.add(Pair.create(paths.get(i), urls.get(i)));
    }
    // 加
    final List<Pair<String, Uri>> dataSet = publishAdapter.dataSet;
    // Inserts before the last entry, expected to be the add tile. For example, [A, B, null] with
    // three new picks inserts at index 2, giving [A, B, C, D, E, null].
    final int positionStart = dataSet.size() - 1;
    final int itemCount = list.size();
    dataSet.addAll(positionStart, list);
    publishAdapter.notifyItemRangeInserted(positionStart, itemCount);
    // 判断是否添加了视频
    final Context context = requireContext();
    final ContentResolver resolver = context.getContentResolver();
    boolean isVideo = false;
    // The whole list is scanned, not only the new picks, so any video already present also
    // triggers the trim below.
    for (final Pair<String, Uri> it : dataSet) {
      if (it == null) {
        continue;
      }
      final String type = resolver.getType(it.second);
      if (type != null && type.startsWith("video")) {
        isVideo = true;
        break;
      }
    }
    if (isVideo) {
      // 删除多余的元素
      final int itemCount1 = dataSet.size();
      // Keeps only the first entry and drops the add tile too, so no further media can be picked.
      // For example, [V, null] becomes [V].
      dataSet.removeAll(dataSet.subList(1, itemCount1));
      publishAdapter.notifyItemRangeRemoved(1, itemCount1 - 1);
    } else {
      // 删除多余的元素
      if (dataSet.size() > MAX_IMAGE_SELECTABLE) {
        // For example, eight images plus the tile plus three new picks gives 12 entries; the first
        // nine are kept and the tile at the end is dropped.
        final int itemCount1 = dataSet.size() - MAX_IMAGE_SELECTABLE;
        final int positionStart1 = MAX_IMAGE_SELECTABLE;
        dataSet.removeAll(dataSet.subList(positionStart1, dataSet.size()));
        publishAdapter.notifyItemRangeRemoved(positionStart1, itemCount1);
      }
    }
  }

  /**
   * Item decoration that spaces grid cells with wider outer margins and paints each cell's
   * decorated area.
   */
  static class IDPublish extends ItemDecoration {
    int dp5 = SizeUtils.dp2px(5), dp10 = SizeUtils.dp2px(10), dp16 = SizeUtils.dp2px(16);
    Rect outBounds = new Rect();
    Paint paint;
    public IDPublish() {
      (paint = new Paint()).setAntiAlias(true);
    }
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
      super.onDraw(c, parent, state);
      // Fills every visible child's bounds, including offsets and margins, beneath the item views;
      // save and restore keep the canvas state unchanged for later drawing.
      c.save();
      // 输出分割线矩形区域
      final int childCount = parent.getChildCount();
      for (int i = 0; i < childCount; i++) {
        final View child = parent.getChildAt(i);
        parent.getDecoratedBoundsWithMargins(child, outBounds);
        // A new random color is chosen for each child on each draw pass.
        paint.setColor(ColorUtils.getRandomColor());
        c.drawRect(outBounds, paint);
      }
      c.restore();
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
      super.getItemOffsets(outRect, view, parent, state);
      final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
      // Without a layout manager, or for a child not yet laid out, the cell gets no spacing.
      if (layoutManager == null) {
        outRect.set(0, 0, 0, 0);
        return;
      }
      final int position = parent.getChildLayoutPosition(view);
      if (-1 == position) {
        outRect.set(0, 0, 0, 0);
        return;
      }
      final int itemCount = layoutManager.getItemCount();
      final int column = layoutManager.getSpanCount();
      // Rows are rounded up. For example, 7 items in 3 columns gives 3 rows.
      final int row = (int) Math.ceil(itemCount * 1.0 / column);
      // a、处理 x 轴边缘
      final int columnIndex = position % column;
      if (0 == columnIndex) {
        outRect.left = dp16;
        outRect.right = dp5;
      } else if (1 == (column - columnIndex)) {
        outRect.left = dp5;
        outRect.right = dp16;
      } else {
        outRect.left = dp5;
        outRect.right = dp5;
      }
      // b、处理 y 轴边缘
      final int rowIndex = position / column;
      if (0 == rowIndex) {
        outRect.top = dp10;
        outRect.bottom = dp5;
      } else if (1 == (row - rowIndex)) {
        outRect.top = dp5;
        outRect.bottom = dp10;
      } else {
        outRect.top = dp5;
        outRect.bottom = dp5;
      }
      // test
      System.out.println("position=" + position + "\t" + outRect.toShortString());
    }
  }
  static class VHPublish extends ViewHolder {
    /**
     * Center-crops, then rounds corners by 5 pixels, since RoundedCorners takes a pixel radius.
     */
    MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(5));
    public static VHPublish create(ViewGroup parent) {
      final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remarks, parent, false);
      return new VHPublish(itemView);
    }
    private final ImageView iv_url, iv_close;
    private final TextView tv_add;
    public VHPublish(@NonNull View itemView) {
      super(itemView);
      iv_url = itemView.findViewById(R.id.iv_url);
      iv_close = itemView.findViewById(R.id.iv_close);
      tv_add = itemView.findViewById(R.id.tv_add);
      iv_url.setBackground(new GradientDrawable() {{
        setColor(0xffeeeff0);
        setCornerRadius(SizeUtils.dp2px( 5));
      }});
    }

    /**
     * A null entry renders as the add tile: the image is cleared, the add text is shown and the
     * close button is hidden. A real entry loads its Uri through Glide instead.
     */
    public void bindTo(Pair<String, Uri> data) {
      if (data == null) {
        iv_url.setImageDrawable(null);
      } else {
        Glide.with(iv_url)
            .load(data.second)
            .transform(transformation)
            .into(iv_url);
      }
      iv_close.setVisibility(data == null ? GONE : VISIBLE);
      tv_add.setVisibility(data == null ? VISIBLE : GONE);
    }
  }
  static class PublishAdapter extends Adapter<VHPublish> {
    /**
     * Picked media in display order, followed by a null add-tile entry while more can be added.
     */
    List<Pair<String, Uri>> dataSet = new ArrayList<>();
    final PublishFragment fragment;
    public PublishAdapter(PublishFragment fragment) {
      this.fragment = fragment;
      // Starts with only the add tile, the state the text-only publish branch relies on.
      dataSet.add(null);
    }
    @NonNull
    @Override
    public VHPublish onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      final VHPublish vhPublish = VHPublish.create(parent);
      vhPublish.itemView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // Position is -1 while the holder is being removed or rebound, so clicks then are
          // ignored.
          int position = vhPublish.getBindingAdapterPosition();
          if (-1 == position) {
            return;
          }
          final Pair<String, Uri> pair = dataSet.get(position);
          if (pair == null) {
            if (position == 0) {
              // From an empty grid both kinds are allowed: nine images or one video.
              Starter.forResult(fragment, MAX_IMAGE_SELECTABLE - position, MAX_VIDEO_SELECTABLE - position, REQUEST_CODE);
            }
            else {
              // Later taps allow only images, up to the remaining slots. For example, with the
              // tile at position 3, at most six more can be picked.
              Starter.forImageResult(fragment, MAX_IMAGE_SELECTABLE - position, REQUEST_CODE);
            }
          }
          else {
            // 判断是否是视频
            final Context context = v.getContext();
            final ContentResolver contentResolver = context.getContentResolver();
            // A video entry opens the player with its file path; anything else opens the zoom
            // viewer over all picked paths.
            final String type = contentResolver.getType(pair.second);
            if (type != null && type.startsWith("video")) {
              ExoPlayerActivity.start(context, pair.first);
            } else {
              final ArrayList<String> paths = new ArrayList<>();
              for (Pair<String, Uri> it : dataSet) {
                if (it != null) {
                  paths.add(it.first);
                }
              }
              // The preview list skips the add tile, and since the tile is always last, the
              // clicked position still indexes the same image in paths.
              ZoomActivity.start(context, paths, position);
            }
          }
        }
      });
      vhPublish.iv_close.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          int position = vhPublish.getBindingAdapterPosition();
          if (-1 == position) {
            return;
          }
          dataSet.remove(position);
          notifyItemRemoved(position);
          // Restores the add tile when removal empties the list or the last entry is media. For
          // example, removing the lone video leaves [null], and removing one of nine images
          // appends the tile again.
          if (dataSet.isEmpty() || dataSet.get(dataSet.size() - 1) != null) {
            dataSet.add(null);
            notifyItemInserted(dataSet.size() - 1);
          }
        }
      });
      return vhPublish;
    }
    @Override
    public void onBindViewHolder(@NonNull VHPublish holder, int position) {
      holder.bindTo(dataSet.get(position));
    }
    @Override
    public int getItemCount() {
      return dataSet.size();
    }
  }
}
