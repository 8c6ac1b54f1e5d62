package com.calteza.view.my.house;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calteza.model.bean.response.CommunityBean;
import com.calteza.view.house.search.SearchActivity;

/**
 * Picks the community of a house being listed: the same community search, but a tapped community
 * goes back to the caller as the extras "community_name" and "community_id".
 */
public class CommunitySearchActivity extends SearchActivity {

    public static void startForResult(Fragment fragment, int requestCode, String cityId) {
        Intent intent = new Intent(fragment.requireContext(), CommunitySearchActivity.class);
        intent.putExtra("city_id", cityId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onPick(CommunityBean community) {
        Intent data = new Intent();
        data.putExtra("community_name", community.name);
        data.putExtra("community_id", community.id);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
