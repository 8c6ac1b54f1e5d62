/*
 * Shows one booking status tab as a flat RecyclerView list, where each booking row can be followed
 * by its house rows, and turns taps on row buttons into view-model actions. Every refuse, agree,
 * cancel or delete result calls historyReserve again with the same status, so the list is rebuilt
 * from the response rather than edited in place. Only expand and collapse change the adapter list
 * directly. Calling goes through requestPermissions and then getValidPhone, whose observer dials
 * the returned middle number. A call-state listener, registered in onActivityCreated and removed
 * in onDestroyView, releases that number once the call ends.
 */
package com.calteza.view.my.booking;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.picker.OptionsPickerHelper;
import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.PhoneBean;
import com.calteza.model.bean.response.RCacheBean;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.viewmodel.BookingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener; onClick maps a tapped view back to its holder and row, then
 * dispatches by holder type.
 */
public class BookingStateFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private BookingAdapter adapter;
    /**
     * Reason-code lists filled by index from the code-set observer (0 refuse, 1 cancel, 2 owner
     * cancel, 3 other); they stay null until a response with at least four entries arrives.
     */
    private List<CrowCodeBean> refuseCodes;
    private List<CrowCodeBean> cancelCodes;
    private List<CrowCodeBean> ownerCancelCodes;
    private List<CrowCodeBean> otherCodes;
    private BookingViewModel viewModel;
    /**
     * Status passed to every historyReserve call, so the refresh after an action reloads this same
     * tab.
     */
    private String reserveStatus;
    /**
     * Set from the latest getValidPhone result; flag "0" means calling is allowed now.
     */
    private boolean isCanCall;
    /**
     * Number to dial; set by the getValidPhone observer and set back to null by the call-state
     * listener after it is released, so one fetched number is cancelled once.
     */
    private String middleNumber;
    /**
     * Kept together with the listener so onDestroyView can unregister it.
     */
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    /**
     * The status is stored in the arguments so it survives fragment re-creation and is read back
     * in onCreate.
     */
    public static BookingStateFragment newInstance(String reserveStatus) {
        Bundle arguments = new Bundle();
        arguments.putString("reserve_status", reserveStatus);

        BookingStateFragment fragment = new BookingStateFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must be created through newInstance.
        reserveStatus = requireArguments().getString("reserve_status");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // The view is a RecyclerView built in code, with no layout file; the MATCH_PARENT params
        // make it fill the container.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The fragment is handed to the adapter; onClick below relies on adapter.dataSet matching
        // the adapter positions.
        adapter = new BookingAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new IDBooking());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();

        // Scoped to this fragment, so each status tab has its own view model and its own results.
        viewModel = new ViewModelProvider(this).get(BookingViewModel.class);

        // Code sets arrive as one list in a fixed order; a null response, or one with fewer than
        // four entries, leaves the earlier lists in place.
        viewModel.observeGetRCacheAllCodeSetInfo(this, new Observer<List<RCacheBean>>() {
            @Override
            public void onChanged(List<RCacheBean> response) {
                if (response == null || response.size() < 4) {
                    return;
                }
                refuseCodes = response.get(0).listCrowCodeInfo;
                cancelCodes = response.get(1).listCrowCodeInfo;
                ownerCancelCodes = response.get(2).listCrowCodeInfo;
                otherCodes = response.get(3).listCrowCodeInfo;
            }
        });

        viewModel.observeGetValidPhone(this, new Observer<PhoneBean>() {
            @Override
            public void onChanged(PhoneBean phoneBean) {
                // Flag "0" with no number is treated as a temporary failure: a busy toast is shown
                // and nothing is stored.
                if("0".equals(phoneBean.flag) && phoneBean.phone == null){
                    ToastUtils.showShort("网络繁忙，请稍后再拨");
                    return;
                }
                // Any other flag means calling is blocked now, and the else branch shows the
                // allowed window from disturbTime. Example: flag "1" gives isCanCall false and
                // that toast; flag "0" with a number dials it.
                isCanCall = "0".equals(phoneBean.flag);
                middleNumber = phoneBean.phone;
                if(isCanCall && middleNumber != null){
                    // ACTION_CALL dials directly and needs CALL_PHONE, which requestPermissions
                    // confirmed before it called getValidPhone.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+middleNumber));
                    startActivity(intent);
                }
                else{
                    ToastUtils.showShort("该时间段暂时不可拨打电话，请在"+phoneBean.disturbTime+"内拨打");
                }
            }
        });

        viewModel.observeCancelPhone(this, new Observer<Object>() {
            @Override
            public void onChanged(Object response) {

            }
        });

        viewModel.observeCancelReserve(this, new Observer<String>() {
            @Override
            public void onChanged(String response) {
                // Reloads the same status so the cancelled booking shows its new state; the agree,
                // delete and refuse observers below do the same.
                viewModel.historyReserve(reserveStatus);
            }
        });

        viewModel.observeAgreeReserve(this, new Observer<String>() {
            @Override
            public void onChanged(String response) {
                viewModel.historyReserve(reserveStatus);
            }
        });

        viewModel.observeDelete(this, new Observer<String>() {
            @Override
            public void onChanged(String response) {
                viewModel.historyReserve(reserveStatus);
            }
        });

        viewModel.observeRefuseReserve(this, new Observer<String>() {
            @Override
            public void onChanged(String response) {
                viewModel.historyReserve(reserveStatus);
            }
        });

        viewModel.observeHistoryReserve(this, new Observer<BookingBean>() {
            @Override
            public void onChanged(BookingBean response) {
                // The parent is told first, even for a null or empty response, so it updates
                // before the list is cleared.
                if(getParentFragment() instanceof BookingFragment){
                    ((BookingFragment)getParentFragment()).setEnableRoutePlan(response);
                }

                // An empty result still clears the adapter, so a tab whose last booking was
                // removed shows no stale rows.
                if (response == null || response.data == null || response.data.isEmpty()) {
                    adapter.dataSet.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }

                List<BookingBean.Booking> data = response.data;
                List<ModelBooking> dataSet = new ArrayList<>();

                // Flattens bookings into rows: each booking becomes a header row (viewType 1), and
                // only the first is expanded, with its houses placed right after it. Example: two
                // bookings with three and two houses give [B0, H, H, H, B1], and B1 keeps its two
                // houses in subList for later expansion.
                for (int i = 0; i < data.size(); i++) {
                    BookingBean.Booking booking = data.get(i);

                    ModelBooking item = new ModelBooking();
                    item.viewType = 1;
                    item.expandable = 0 == i;
                    item.booking = booking;
                    dataSet.add(item);

                    List<HouseBean> houseBeans = booking.houseList;
                    // A booking with no houses gets no subList here and adds no rows.
                    if (houseBeans == null || houseBeans.isEmpty()) {
                        continue;
                    }
                    List<ModelBooking> houseDataes = new ArrayList<>();
                    for (HouseBean houseBean : houseBeans) {
                        ModelBooking houseItem = new ModelBooking();
                        // House rows use viewType 2 when isSelf is "1" and viewType 3 otherwise.
                        houseItem.viewType = "1".equals(houseBean.isSelf) ? 2 : 3;
                        houseItem.houseBean = houseBean;
                        houseDataes.add(houseItem);
                    }
                    item.subList = houseDataes;
                    if (0 == i) {
                        dataSet.addAll(houseDataes);
                    }
                }
                // The adapter list is replaced in place and fully redrawn, because rows may have
                // been added, removed or reordered.
                adapter.dataSet.clear();
                adapter.dataSet.addAll(dataSet);
                adapter.notifyDataSetChanged();
            }
        });

        // Code sets and history are requested once here; later history loads come from the action
        // observers.
        viewModel.getRCacheAllCodeSetInfo();
        viewModel.historyReserve(reserveStatus);

        // When the device has no TelephonyManager, no listener is registered and the number is
        // never released after a call.
        TelephonyManager telephonyManager = ContextCompat.getSystemService(activity, TelephonyManager.class);
        //监听通话状态
        if (telephonyManager != null) {
            phoneStateListener = new PhoneStateListener() {
                // Tracks whether the current call went off-hook, so an IDLE report with no OFFHOOK
                // before it, such as a ringing call that was never answered, releases nothing.
                private boolean offhook;

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    /**
                     * TelephonyManager.CALL_STATE_IDLE    //空闲状态
                     * TelephonyManager.CALL_STATE_OFFHOOK    //电话被接起
                     * TelephonyManager.CALL_STATE_RINGING    //电话响铃
                     */
                    if(state == TelephonyManager.CALL_STATE_OFFHOOK){
                        offhook = true;
                    }
                    else if(state == TelephonyManager.CALL_STATE_IDLE){
                        // When a call ends after the middle number was fetched, the number is
                        // released. Outgoing calls report no number, so none is compared.
                        if(offhook && middleNumber != null){
                            viewModel.cancelPhone(middleNumber);
                            middleNumber = null;
                        }
                        offhook = false;
                    }
                }
            };
            // The listener is registered here and unregistered in onDestroyView.
            this.telephonyManager = telephonyManager;
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onDestroyView() {
        // LISTEN_NONE stops the callbacks so the listener no longer reaches the view model once
        // the view is gone; both fields are then cleared so a new view registers afresh.
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        telephonyManager = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        List<ModelBooking> dataSet = adapter.dataSet;

        // findContainingViewHolder walks up from the tapped child, so a button nested inside a row
        // resolves to that row's holder.
        RecyclerView.ViewHolder vh = recyclerView.findContainingViewHolder(view);
        if (null == vh) {
            return;
        }
        int position = vh.getBindingAdapterPosition();
        // NO_POSITION occurs while a row is being removed or an adapter update is pending; such
        // taps are ignored.
        if (RecyclerView.NO_POSITION == position) {
            return;
        }

        ModelBooking modelBooking = dataSet.get(position);
        // Header rows toggle expansion; owner and renter house rows go to their own handlers,
        // which branch on which child view was tapped.
        if (vh instanceof VHSelection) {
            onClickSelection(view, (VHSelection) vh, modelBooking);
        } else if (vh instanceof VHBookingOwner) {
            onClickOwner(view, (VHBookingOwner) vh, modelBooking.houseBean);
        } else if (vh instanceof VHBooking) {
            onClickBooking(view, (VHBooking) vh, modelBooking.houseBean);
        }
    }

    private void onClickSelection(View view, VHSelection vh, ModelBooking bean) {
        List<ModelBooking> dataSet = adapter.dataSet;
        List<ModelBooking> serviceDataSet = bean.subList;
        int position = vh.getBindingAdapterPosition();
        // An expanded header loses its houses from the list, and a collapsed one gets them
        // inserted right after it. Example: a header at position 4 with two houses inserts them at
        // 5 and 6.
        if (bean.expandable) {
            dataSet.removeAll(serviceDataSet);
        } else {
            dataSet.addAll(position + 1, serviceDataSet);
        }
        // The flag is flipped after the edit so the next tap reverses it; every row is redrawn
        // because positions shifted.
        bean.expandable = !bean.expandable;
        adapter.notifyDataSetChanged();
    }

    private void onClickOwner(View view, VHBookingOwner vh, HouseBean bean) {
        Context context = view.getContext();
        // Owner-side actions: call, refuse with a reason from refuseCodes, agree, cancel with a
        // reason from ownerCancelCodes, or delete after confirmation; any other tap opens the
        // house details.
        if(vh.tv_call == view){
            requestPermissions(bean.id);
        }
        else if (vh.tv_applying_refuse == view) {
            new OptionsPickerHelper<>(view, refuseCodes, new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                @Override
                public void onOptionsSelect(CrowCodeBean option1, CrowCodeBean option2, CrowCodeBean option3, View v) {
                    // Only the first picker column is used; its infoCode is the reason sent with
                    // the refusal.
                    viewModel.refuseReserve(bean.id, option1.infoCode);
                }
            }).show();
        } else if (vh.tv_applying_agree == view) {
            viewModel.agreeReserve(bean.id);
        } else if (vh.tv_waiting_cancel == view) {
            new OptionsPickerHelper<>(view, ownerCancelCodes, new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                @Override
                public void onOptionsSelect(CrowCodeBean option1, CrowCodeBean option2, CrowCodeBean option3, View v) {
                    viewModel.cancelReserve(bean.id, option1.infoCode);
                }
            }).show();
        } else if (vh.tv_seen_delete == view) {
            // Deletion runs only when the dialog's positive button is tapped.
            DialogBooking.show(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.delete(bean.id);
                }
            });
        } else if (vh.tv_cancelled_delete == view) {
            DialogBooking.show(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.delete(bean.id);
                }
            });
        } else {
            HouseDetailsActivity.start(context, bean.houseId);
        }
    }

    private void onClickBooking(View view, VHBooking vh, HouseBean bean) {
        Context context = view.getContext();
        // Renter-side actions: cancelling an applying booking and cancelling a waiting booking
        // both use cancelCodes, and refused or overtime bookings can be reapplied through the
        // booking form.
        if (vh.tv_applying_cancel == view) {
            new OptionsPickerHelper<>(view, cancelCodes, new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                @Override
                public void onOptionsSelect(CrowCodeBean option1, CrowCodeBean option2, CrowCodeBean option3, View v) {
                    viewModel.cancelReserve(bean.id, option1.infoCode);
                }
            }).show();
        } else if (vh.tv_waiting_cancel == view) {
            new OptionsPickerHelper<>(view, cancelCodes, new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                @Override
                public void onOptionsSelect(CrowCodeBean option1, CrowCodeBean option2, CrowCodeBean option3, View v) {
                    viewModel.cancelReserve(bean.id, option1.infoCode);
                }
            }).show();
        } else if (vh.tv_seen_delete == view) {
            DialogBooking.show(view.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.delete(bean.id);
                }
            });
        } else if (vh.tv_seen_remark == view) {
            // Opens the remarks screen with the booking id, the house id and the title.
            RemarksFragment.start(context, bean.id, bean.houseId, bean.mainTitle);
        } else if (vh.tv_cancelled_delete == view) {
            DialogBooking.show(view.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.delete(bean.id);
                }
            });
        } else if (vh.tv_refused_delete == view) {
            DialogBooking.show(view.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.delete(bean.id);
                }
            });
        } else if (vh.tv_refused_reapply == view) {
            // Reapplying opens a new booking form for the same house instead of editing this
            // booking.
            FormCommitFragment.start(context, bean.houseId);
        } else if (vh.tv_overtime_delete == view) {
            DialogBooking.show(view.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.delete(bean.id);
                }
            });
        } else if (vh.tv_overtime_reapply == view) {
            FormCommitFragment.start(context, bean.houseId);
        } else if (vh.vhBookingRemarks.iv_img0 == view) {
            // Each of the four remark thumbnails opens the zoom viewer at its own index in
            // remarkImgList.
            ZoomActivity.start(context, bean.remarkImgList, 0);
        } else if (vh.vhBookingRemarks.iv_img1 == view) {
            ZoomActivity.start(context, bean.remarkImgList, 1);
        } else if (vh.vhBookingRemarks.iv_img2 == view) {
            ZoomActivity.start(context, bean.remarkImgList, 2);
        } else if (vh.vhBookingRemarks.iv_img3 == view) {
            ZoomActivity.start(context, bean.remarkImgList, 3);
        } else {
            // Taps anywhere else on the row open the house details.
            HouseDetailsActivity.start(context, bean.houseId);
        }
    }

    /**
     * 检查拨号权限，已授权则获取中间号，否则申请权限
     *
     * @param houseId 预约记录id
     */
    public void requestPermissions(String houseId) {
        Context context = getContext();

        // Collects only the permissions not yet granted; both CALL_PHONE and READ_CALL_LOG must be
        // held before the number is fetched.
        List<String> requestList = new ArrayList<>();

        if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE")) {
            requestList.add("android.permission.CALL_PHONE");
        }
        if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, "android.permission.READ_CALL_LOG")) {
            requestList.add("android.permission.READ_CALL_LOG");
        }
        // With nothing missing, the view model fetches the middle number and its observer dials
        // it; otherwise the missing ones are requested with code 100 and no number is fetched by
        // this call.
        if (requestList.isEmpty()) {
            viewModel.getValidPhone(houseId);
        } else {
            String[] permissions = new String[requestList.size()];
            requestList.toArray(permissions);
            requestPermissions(permissions, 100);
        }
    }
}
