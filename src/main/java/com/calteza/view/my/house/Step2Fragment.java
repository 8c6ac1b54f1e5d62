/*
 * Second step of a house flow. It shows uploaded house photos in a list that starts with a single
 * empty add slot, lets the user add, zoom or delete photos, and opens Step3Fragment once the view
 * model confirms the next step. start() packs city, house and structure type into a bundle, and
 * onActivityCreated reads them back from the hosting activity's intent. onActivityCreated then
 * wires the view model, adapter and media picker and calls query(). Picked image paths arrive
 * through MediaViewModel, are compressed off the main thread and passed to the view model's
 * insert, and the results come back through the query observer, which splices them into the
 * adapter's list.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.UIController;
import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.fragment.MediaPicker;
import com.calteza.common.util.CompressUtil;
import com.calteza.common.viewmodel.MediaViewModel;
import com.calteza.model.bean.response.PermitBean;
import com.calteza.view.R;
import com.calteza.viewmodel.Step2ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Step2Fragment extends Fragment {

   private RecyclerView recycler_view;
   private Step2Adapter step2Adapter;
   private Step2ViewModel viewModel;
   private MediaPicker mediaPicker;
   /**
    * Copied from the intent in onActivityCreated and passed on unchanged to Step3Fragment.start
    * when the next step succeeds.
    */
   private String cityId;
   private String houseId;
   private String structureType;

   /**
    * The bundle keys here must match the extras read in onActivityCreated; the last argument is
    * the page title handed to UIController.
    */
   public static void start(Context context, String cityId, String houseId, String structureType) {
      Bundle bundle = new Bundle();
      bundle.putString("city_id", cityId);
      bundle.putString("house_id", houseId);
      bundle.putString("structure_type", structureType);
      UIController.push(context, bundle, Step2Fragment.class, "上传房屋图片");
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_step2, container, false);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      View btnNextStep = view.findViewById(R.id.btn_next_step);
      btnNextStep.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The adapter begins with one bean whose id is null, the add slot. A list of exactly
            // that one row therefore means no photo has been uploaded yet.
            if (1 == step2Adapter.items.size() && step2Adapter.items.get(0).id == null) {
               ToastUtils.showShort("请上传房屋照片");
               return ;
            }
            // The result arrives through observeNext, which is registered in onActivityCreated.
            viewModel.next();
         }
      });
      recycler_view = view.findViewById(R.id.recycler_view);
      btnNextStep.setBackground(new GradientDrawable() {
         {
            setColor(0xFF00C7C4);
            setCornerRadius(SizeUtils.dp2px(5));
         }
      });
      // The button's bottom margin is raised by the navigation bar height so the button sits above
      // the system bar.
      final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btnNextStep.getLayoutParams();
      params.bottomMargin = BarUtils.getNavBarHeight();
      // On every layout of the button, the list's bottom padding becomes the button height plus
      // that margin. For example, a 48px button with a 96px margin gives 144px, so the last rows
      // can scroll clear of the button.
      btnNextStep.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
         @Override
         public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            recycler_view.setPadding(0, recycler_view.getPaddingTop(), 0, bottom - top + params.bottomMargin);
         }
      });
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      FragmentActivity activity = getActivity();

      // Reads the same keys that start() writes, from the hosting activity's intent rather than
      // from the fragment arguments.
      Intent intent = activity.getIntent();
      cityId = intent.getStringExtra("city_id");
      houseId = intent.getStringExtra("house_id");
      structureType = intent.getStringExtra("structure_type");

      viewModel = new ViewModelProvider(this).get(Step2ViewModel.class);
      viewModel.setHouseId(houseId);
      mediaPicker = MediaPicker.newInstance(2);
      // The adapter and each holder share this view model, picker and child fragment manager, so
      // rows can open the picker or request deletion themselves.
      step2Adapter = new Step2Adapter(viewModel, mediaPicker, getChildFragmentManager());
      recycler_view.setAdapter(step2Adapter);

      viewModel.observeQuery(this, new Observer<List<PermitBean>>() {
         @Override
         public void onChanged(List<PermitBean> beans) {
            // A one-item list holding a bean with a null id is treated as a removal notice. The
            // row is found with indexOf, so the match relies on PermitBean's equals.
            if (1 == beans.size() && beans.get(0).id == null) {
               int position = step2Adapter.items.indexOf(beans.get(0));
               step2Adapter.items.remove(position);
               step2Adapter.notifyItemRemoved(position);
            }
            else {

               // Any other list is inserted just before the last row, which keeps that row at the
               // end. With [A, add slot] the index is 1, and inserting [B, C] gives [A, B, C, add
               // slot].
               int itemCount = step2Adapter.getItemCount() - 1;
               step2Adapter.items.addAll(itemCount, beans);
               step2Adapter.notifyItemRangeInserted(itemCount, beans.size());

            }
         }
      });
      viewModel.observeNext(this, new Observer<Object>() {
         @Override
         public void onChanged(Object o) {
            ToastUtils.showShort("上传成功");
            // Launches step three with the same identifiers, then finishes this host so back
            // navigation does not return here.
            Step3Fragment.start(getContext(), cityId, houseId, structureType);
            if (getActivity() != null) {
               getActivity().finish();
            }
         }
      });
      viewModel.query();

      MediaViewModel.observe(activity, this, new Observer<List<String>>() {
         @Override
         public void onChanged(final List<String> paths) {

            // Compression runs on AsyncTask's background executor. getView() is checked there
            // because the fragment's view may already be gone, in which case the paths are
            // dropped.
            AsyncTask.execute(new Runnable() {
               @Override
               public void run() {
                  final View view = getView();
                  if (view == null) {
                     return ;
                  }
                  final List<String> compressedPaths = CompressUtil.batchCompress(view.getContext(), paths);
                  // Posting back to the view moves viewModel.insert onto the main thread.
                  view.post(new Runnable() {
                     @Override
                     public void run() {
                        viewModel.insert(compressedPaths);
                     }
                  });
               }
            });
            // The picker is dismissed right away, before compression finishes.
            mediaPicker.dismiss();
         }
      });
   }

   /**
    * One photo row. The holder keeps the bean it was last bound to, so clicks act on the current
    * row's data.
    */
   static class Step2Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

      Step2ViewModel viewModel;
      MediaPicker mediaPicker;
      FragmentManager manager;
      PermitBean bean;
      final ImageView iv_image;
      final ImageView iv_close;

      public Step2Holder(@NonNull View itemView, Step2ViewModel viewModel, MediaPicker mediaPicker, FragmentManager manager) {
         super(itemView);
         this.mediaPicker = mediaPicker;
         this.manager = manager;
         this.viewModel = viewModel;
         iv_image = itemView.findViewById(R.id.iv_image);
         iv_close = itemView.findViewById(R.id.iv_close);
         iv_close.setOnClickListener(this);
         itemView.setOnClickListener(this);
      }


      @Override
      public void onClick(View v) {
         // A row with no drawable is taken as the add slot and opens the picker; a row showing an
         // image opens it full screen.
         if (itemView == v) {
            if (iv_image.getDrawable() != null) {
               // Only this row's url is passed, so the start index is always 0.
               ZoomActivity.start(v.getContext(), new ArrayList<String>(Collections.singleton(bean.url)), 0);
            }
            else {
               mediaPicker.show(manager, null);
            }
         }
         else if (iv_close == v) {
            // The row leaves the list only later, when the view model reports back through the
            // query observer.
            viewModel.delete(bean);
         }
      }

      void updateUI(PermitBean bean) {
         this.bean = bean;
         // A null id marks the add slot: the close button is hidden and the image cleared, so a
         // recycled holder does not keep an old picture.
         if (bean.id == null) {
            iv_close.setVisibility(View.GONE);
            iv_image.setImageDrawable(null);
         }
         else {
            iv_close.setVisibility(View.VISIBLE);
            Glide.with(iv_image).load(bean.url).into(iv_image);
         }
      }
   }

   static class Step2Adapter extends RecyclerView.Adapter<Step2Holder> {

      /**
       * Seeded with one empty bean that acts as the add slot. The fragment edits this list
       * directly and then sends the matching notify call.
       */
      final List<PermitBean> items = new ArrayList<>();
      Step2ViewModel viewModel;
      MediaPicker mediaPicker;
      FragmentManager manager;

      public Step2Adapter(Step2ViewModel viewModel, MediaPicker mediaPicker, FragmentManager manager) {
         this.viewModel = viewModel;
         this.mediaPicker = mediaPicker;
         this.manager = manager;
         items.add(new PermitBean());
      }

      @NonNull
      @Override
      public Step2Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step2, parent, false);
         return new Step2Holder(itemView, viewModel, mediaPicker, manager);
      }

      @Override
      public void onBindViewHolder(@NonNull Step2Holder holder, int position) {
         holder.updateUI(items.get(position));
      }

      @Override
      public int getItemCount() {
         return items.size();
      }
   }
}
