package com.ralnezo.sdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ralnezo.sdk.filter.Target;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.model.AdvertisementsResponse;
import com.ralnezo.sdk.repo.GadRepository;

import java.util.ArrayList;

/**
 * The ad list screen's access to GadRepository.
 */
public class GadListViewModel extends ViewModel {
    public LiveData<AdvertisementsResponse> getAdvertisements() {
        return GadRepository.getInstance().getAdvertisements();
    }

    public LiveData<ArrayList<String>> getLocalJoinList() {
        return GadRepository.getInstance().getLocalJoinList();
    }

    public LiveData<ArrayList<String>> getLocalMissionList() {
        return GadRepository.getInstance().getLocalMissionList();
    }

    public LiveData<ArrayList<String>> getLocalCompleteList() {
        return GadRepository.getInstance().getLocalCompleteList();
    }

    public LiveData<ArrayList<String>> getLocalParticipationList() {
        return GadRepository.getInstance().getLocalParticipationList();
    }

    public void setCurrentAdvertisement(Advertisement advertisement) {
        GadRepository.getInstance().setCurrentAdvertisement(advertisement);
    }

    public Target getUserInfo() {
        return GadRepository.getInstance().getTarget();
    }
}
