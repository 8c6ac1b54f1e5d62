/*
 * Third step of the house flow: it collects three kinds of document photo and commits them. The
 * list's first two rows are fixed slots, and its later rows hold pages of the third kind. Each row
 * opens the shared media picker with a tag derived from its position. When an image path comes
 * back through MediaViewModel, it is compressed in the background and routed by that tag to the
 * matching insert call of the view model. The view model answers through one observer per slot
 * kind, which replaces or splices rows in the adapter's list. A successful commit opens
 * HouseManagerFragment and leaves this page.
 */
package com.calteza.view.my.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.UIController;
import com.calteza.common.fragment.MediaPicker;
import com.calteza.common.util.CompressUtil;
import com.calteza.common.viewmodel.MediaViewModel;
import com.calteza.model.bean.response.PermitBean;
import com.calteza.view.R;
import com.calteza.viewmodel.Step3ViewModel;

import java.util.ArrayList;
import java.util.List;

public class Step3Fragment extends Fragment implements View.OnClickListener {

   private RecyclerView recycler_view;
   private View btn_commit;
   /**
    * One picker instance serves every row. Its tag records which row opened it, and the upload
    * callback reads that tag to choose the slot.
    */
   private MediaPicker mediaPicker;
   private Step3Adapter step3Adapter;
   private String cityId;
   private String houseId;
   private String structureType;
   private Step3ViewModel viewModel;

   /**
    * Uses the same keys that onActivityCreated reads back from the activity intent; the last
    * argument is the page title.
    */
   public static void start(Context context, String cityId, String houseId, String structureType) {
      Bundle bundle = new Bundle();
      bundle.putString("city_id", cityId);
      bundle.putString("house_id", houseId);
      bundle.putString("structure_type", structureType);
      UIController.push(context, bundle, Step3Fragment.class, "房屋出售");
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_step3, container, false);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      recycler_view = view.findViewById(R.id.recycler_view);
      btn_commit = view.findViewById(R.id.btn_commit);
      btn_commit.setOnClickListener(this);
      btn_commit.setBackground(new GradientDrawable() {
         {
            setColor(0xFF00C7C4);
            setCornerRadius(SizeUtils.dp2px(5));
         }
      });
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      // Extras are read from the hosting activity's intent, matching the keys start() writes.
      Intent intent = getActivity().getIntent();
      cityId = intent.getStringExtra("city_id");
      houseId = intent.getStringExtra("house_id");
      structureType = intent.getStringExtra("structure_type");

      mediaPicker = MediaPicker.newInstance(3);
      if ("027001".equals(structureType)) {

      }
      else if ("027002".equals(structureType)) {

      }

      viewModel = new ViewModelProvider(this).get(Step3ViewModel.class);
      step3Adapter = new Step3Adapter(viewModel, mediaPicker, getChildFragmentManager());
      recycler_view.setAdapter(step3Adapter);

      viewModel.observeHomePage(this, new Observer<PermitBean>() {
         @Override
         public void onChanged(PermitBean bean) {
            // Home and content results replace rows 0 and 1, which the adapter creates up front.
            step3Adapter.items.set(0, bean);
            step3Adapter.notifyItemChanged(0);
         }
      });
      viewModel.observeContentPage(this, new Observer<PermitBean>() {
         @Override
         public void onChanged(PermitBean bean) {
            step3Adapter.items.set(1, bean);
            step3Adapter.notifyItemChanged(1);
         }
      });
      viewModel.observeHouseTypePage(this, new Observer<PermitBean>() {
         @Override
         public void onChanged(PermitBean bean) {
            // A bean with a null id reports a deletion. For structure type 027001 while exactly
            // three rows exist, the row stays in place and is only redrawn. Otherwise the row is
            // located with indexOf, which relies on PermitBean's equals, and removed.
            if (bean.id == null) {
               if ("027001".equals(structureType) && step3Adapter.getItemCount() == 3) {
                  final int position = step3Adapter.items.indexOf(bean);
                  step3Adapter.notifyItemChanged(position);
               }
               else {
                  final int position = step3Adapter.items.indexOf(bean);
                  step3Adapter.items.remove(position);
                  step3Adapter.notifyItemRemoved(position);
               }
            }
            else {
               // Under the same condition, a new page fills row 2. Otherwise it goes in just
               // before the last row: with [home, content, empty] the index is 2, and the list
               // becomes [home, content, new, empty].
               if ("027001".equals(structureType) && step3Adapter.getItemCount() == 3) {
                  step3Adapter.items.set(2, bean);
                  step3Adapter.notifyItemChanged(2);
               }
               else {
                  final int position = step3Adapter.getItemCount() - 1;
                  step3Adapter.items.add(position, bean);
                  step3Adapter.notifyItemInserted(position);
               }
            }
         }
      });
      viewModel.observeCommit(this, new Observer<Object>() {
         @Override
         public void onChanged(Object o) {
            ToastUtils.showShort("房本信息上传成功");
            if (getActivity() != null) {
               // The manager page is opened before this page is popped with onBackPressed; both
               // steps run only while an activity is attached.
               HouseManagerFragment.start(getContext(), cityId, houseId);
               getActivity().onBackPressed();
            }
         }
      });

      viewModel.setHouseId(houseId);
      viewModel.query(this);

      MediaViewModel.observe(getActivity(), this, new Observer<List<String>>() {
         @Override
         public void onChanged(final List<String> paths) {
            // Only the first picked path is used; any others are ignored.
            final String imagePath = paths.get(0);
            AsyncTask.execute(new Runnable() {
               @Override
               public void run() {
                  final View view = getView();
                  if (view == null) {
                     return ;
                  }
                  // Compression runs off the main thread, and the result is posted back to the
                  // view so the view-model call and dismiss happen on the main thread. Nothing
                  // happens if the view is already gone.
                  final String path = CompressUtil.compress(view.getContext(), imagePath);
                  view.post(new Runnable() {
                     @Override
                     public void run() {
                        // This is the tag the row passed to show(): the first tag for row 0, the
                        // second for row 1, and the third-kind prefix plus the position for later
                        // rows, hence the startsWith test. A tag matching none of these inserts
                        // nothing but still dismisses the picker.
                        String tag = mediaPicker.getTag();
                        if ("首页".equals(tag)) {
                           viewModel.insertHomePage(path);
                        }
                        else if ("内容页".equals(tag)) {
                           viewModel.insertContentPage(path);
                        }
                        else if (tag != null && tag.startsWith("户型页")) {
                           viewModel.insertHouseTypePage(path);
                        }
                        mediaPicker.dismiss();
                     }
                  });
               }
            });
         }
      });
   }

   @Override
   public void onClick(View v) {
      List<PermitBean> items = step3Adapter.items;
      if (btn_commit == v) {
         // Rows 0, 1 and 2 must each carry an id before commit. The first missing one stops the
         // commit with its own toast.
         if (items.get(0).id == null) {
            ToastUtils.showShort("请上传房地产权证");
            return ;
         }
         if (items.get(1).id == null) {
            ToastUtils.showShort("请上传内容页");
            return ;
         }
         if (items.get(2).id == null) {
            ToastUtils.showShort("请上传户型页");
            return ;
         }
         // Success is reported through observeCommit.
         viewModel.commit();
      }
   }

   /**
    * Shared row for all slot kinds. The label, the icon and the view-model call a click makes all
    * depend on the row's adapter position.
    */
   static class Step3Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

      Step3ViewModel viewModel;
      MediaPicker mediaPicker;
      FragmentManager manager;
      PermitBean bean;
      final View layout_insert;
      final ImageView iv_url;
      final TextView tv_name;
      final ImageView iv_delete;

      public Step3Holder(@NonNull View itemView, Step3ViewModel viewModel, MediaPicker mediaPicker, FragmentManager manager) {
         super(itemView);
         this.viewModel = viewModel;
         this.mediaPicker = mediaPicker;
         this.manager = manager;
         layout_insert = itemView.findViewById(R.id.layout_insert);
         iv_url = itemView.findViewById(R.id.iv_url);
         tv_name = itemView.findViewById(R.id.tv_name);
         iv_delete = itemView.findViewById(R.id.iv_delete);
         layout_insert.setOnClickListener(this);
         iv_delete.setOnClickListener(this);
      }


      @Override
      public void onClick(View v) {
         int position = getAdapterPosition();
         // -1 is RecyclerView.NO_POSITION, returned when the holder has no current position, for
         // example during removal; clicks are then ignored.
         if (-1 == position) {
            return ;
         }

         if (layout_insert == v) {
            // Rows 0 and 1 have fixed tags, while later rows append their position; for example,
            // row 3 gets the third-kind prefix followed by 3.
            if (position == 0) {
               mediaPicker.show(manager, "首页");
            }
            else if (position == 1) {
               mediaPicker.show(manager, "内容页");
            }
            else {
               mediaPicker.show(manager, "户型页" + position);
            }
         }
         else if (iv_delete == v) {
            // Deletion goes to the view-model call for the row's kind. The list changes only when
            // that kind's observer fires.
            if (position == 0) {
               viewModel.deleteHomePage(bean);
            }
            else if (position == 1) {
               viewModel.deleteContentPage(bean);
            }
            else {
               viewModel.deleteHouseTypePage(bean);
            }
         }
      }

      void updateUI(PermitBean bean) {
         this.bean = bean;
         // Positions from 2 onward all share the third icon and label.
         final int position = getAdapterPosition();
         if (position == 0) {
            iv_url.setBackgroundResource(R.drawable.ic_permit1);
            tv_name.setText("首页");
         }
         else if (position == 1) {
            iv_url.setBackgroundResource(R.drawable.ic_permit2);
            tv_name.setText("内容页");
         }
         else {
            iv_url.setBackgroundResource(R.drawable.ic_permit3);
            tv_name.setText("户型页");
         }
         // A null id shows the insert area and hides delete. The image is cleared so a recycled
         // holder does not keep an old picture.
         if (bean.id == null) {
            layout_insert.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
            iv_url.setImageDrawable(null);
         }
         else {
            layout_insert.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
            Glide.with(iv_url).load(bean.url).into(iv_url);
         }
      }
   }

   static class Step3Adapter extends RecyclerView.Adapter<Step3Holder> {

      List<PermitBean> items = new ArrayList<>();
      Step3ViewModel viewModel;
      MediaPicker mediaPicker;
      FragmentManager manager;

      public Step3Adapter(Step3ViewModel viewModel, MediaPicker mediaPicker, FragmentManager manager) {
         this.viewModel = viewModel;
         this.mediaPicker = mediaPicker;
         this.manager = manager;
         // Three empty beans are created up front so that set(0), set(1) and set(2) in the
         // observers have a row to replace.
         for (int i = 0; i < 3; i++) {
            items.add(new PermitBean());
         }
      }

      @NonNull
      @Override
      public Step3Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step3, parent, false);
         return new Step3Holder(itemView, viewModel, mediaPicker, manager);
      }

      @Override
      public void onBindViewHolder(@NonNull Step3Holder holder, int position) {
         final PermitBean bean = items.get(position);
         holder.updateUI(bean);
      }

      @Override
      public int getItemCount() {
         return items.size();
      }
   }
}
