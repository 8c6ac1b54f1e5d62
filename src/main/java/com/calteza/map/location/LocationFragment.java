/*
 * Ties a location client to the fragment lifecycle. onStart checks three permissions: it starts
 * the client when coarse or fine location is already held, and it asks for any that are still
 * missing under request code 100. onStop stops the client. The client is built once and reused,
 * and its listener forwards accepted fixes through the shared view model, so viewModel must be set
 * in onActivityCreated before the first fix arrives. When location is already granted but storage
 * is still missing, the client is started in onStart and started again when the grant result comes
 * back.
 */
package com.calteza.map.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calteza.map.viewmodel.LocationViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests location permissions on every start and, once coarse or fine location is granted, publishes
 * qualifying fixes to the activity-scoped LocationViewModel.
 */
public class LocationFragment extends Fragment {

    /**
     * Created by the first startLocation and kept for the fragment's life; it stays null until
     * then, which restartLocation and stopLocation both check for.
     */
    private LocationClient client;
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity share
     * this instance and the fixes published to it.
     */
    private LocationViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(LocationViewModel.class);
        viewModel.observeLocation(this, new Observer<BDLocation>() {
            @Override
            public void onChanged(BDLocation bdLocation) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so permissions are checked again and location resumes each time the
        // fragment becomes visible.
        requestPermissions(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart so updates stop while the fragment is not visible; the client itself
        // is kept for the next start.
        stopLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code that requestPermissions passes, so results for any other request are
        // ignored here.
        if (requestCode == 100) {
            // Location starts when coarse or fine location is granted, whatever the other results.
            Context context = getContext();
            // getContext returns null once the fragment is detached, and then nothing is started.
            if (context != null && hasLocationPermission(context)) {
                startLocation(context);
            }
        }
    }

    /**
     * 返回未获取授权的权限
     */
    private String[] checkSelfPermissions(Context context) {
        // Any one still denied triggers a new request; location starts once coarse or fine
        // location is granted.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // Holds only the denied permissions, in the order of the array above.
        List<String> xPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, permission)) {
                xPermissions.add(permission);
            }
        }
        // An empty array means all three are granted, and requestPermissions then starts location
        // without asking.
        String[] strings = new String[xPermissions.size()];
        xPermissions.toArray(strings);
        return strings;
    }

    /**
     * 请求权限
     */
    private void requestPermissions(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        String[] permissions = checkSelfPermissions(activity);
        // Example: storage denied but fine location granted gives a one-element array, so location
        // starts here and the storage request below still goes out.
        if (permissions.length == 0 || hasLocationPermission(activity)) {
            // 有权限，启动定位
            startLocation(activity);
        }
        // Asks only for the missing entries; the answer comes back through
        // onRequestPermissionsResult with code 100.
        if (permissions.length != 0) {
            // 申请权限
            fragment.requestPermissions(permissions, 100);
        }
    }

    private boolean hasLocationPermission(Context context) {
        // Either grant is enough to start, even though the client asks for high-accuracy mode.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Public so other code can start location directly; later calls reuse the existing client and
     * only call start again.
     */
    public void startLocation(Context context) {
        if (client == null) {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // 设置定位结果包含地址信息，设置不包含地址信息，网络定位结果将没有地址信息。
            option.setIsNeedAddress(true);

            // 是否需要获取设备方向结果
            option.setNeedDeviceDirect(false);
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(true);
            // 获取定位结果中位置的语义化描述信息
            option.setIsNeedLocationDescribe(true);
            // 获取定位结果中兴趣点信息
            option.setIsNeedLocationPoiList(true);
            // 辅助GPS定位
            option.setOpenGps(true);

            client = new LocationClient(context, option);
            client.setLocOption(option);
            client.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    int code = bdLocation.getLocType();
                    // Only fixes whose type code is one of these three values reach the view
                    // model; every other result is dropped here.
                    if (61 == code || 161 == code || 66 == code) {
                        viewModel.receiveLocation(bdLocation);
                    }
                }
            });
        }
        // Runs on every call, whether the client was just built or already existed.
        client.start();
    }

    public void restartLocation() {
        if (client != null) {
            // Does nothing until startLocation has created the client.
            client.restart();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stop();
        }
    }
}
