package com.ralnezo.sdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ralnezo.sdk.model.MissionListResponse;
import com.ralnezo.sdk.repo.GadRepository;

public class GadMissionListViewModel extends ViewModel {
    public LiveData<MissionListResponse> getMissions() {
        return GadRepository.getInstance().getMissions();
    }
}
