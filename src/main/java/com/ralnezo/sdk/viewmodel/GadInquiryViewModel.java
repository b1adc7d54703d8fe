package com.ralnezo.sdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ralnezo.sdk.model.Inquiry;
import com.ralnezo.sdk.model.JoinListResponse;
import com.ralnezo.sdk.repo.GadRepository;

import okhttp3.MultipartBody;

public class GadInquiryViewModel extends ViewModel {
    public LiveData<JoinListResponse> getJoinList() {
        return GadRepository.getInstance().getJoinList();
    }

    /**
     * Sends an inquiry about the joined ad adKey, with an image part when image is not null.
     */
    public LiveData<Inquiry> inquire(String adKey, String text, MultipartBody.Part image) {
        return GadRepository.getInstance().inquire(adKey, text, image);
    }
}
