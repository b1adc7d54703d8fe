package com.ralnezo.sdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ralnezo.sdk.model.RewardListResponse;
import com.ralnezo.sdk.repo.GadRepository;

public class GadRewardListViewModel extends ViewModel {
    public LiveData<RewardListResponse> getRewards() {
        return GadRepository.getInstance().getRewards();
    }
}
