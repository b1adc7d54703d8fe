package com.ralnezo.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.FragmentAdDetailBinding;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.model.AdvertisementResponse;
import com.ralnezo.sdk.model.JoinResponse;
import com.ralnezo.sdk.repo.GadRepository;

/**
 * The ad detail with its join and close buttons. The ad is the one named by the "adKey" argument (Gad.join,
 * Gad.goDetail), else the current one of the repository (a tap in the list). With the "api" argument (Gad.join) it
 * joins as soon as the ad is shown. A successful join goes on to GadPerformFragment.
 */
public class DetailFragment extends BaseFragment {
    public FragmentAdDetailBinding binding;
    public Advertisement advertisement;
    public boolean joinOnShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        joinOnShow = getArguments() != null && getArguments().getBoolean("api");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ad_detail, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.close.setOnClickListener(v -> requireActivity().finish());
        binding.join.setOnClickListener(v -> join());

        GadRepository repository = GadRepository.getInstance();
        if (!repository.isValid()) {
            hideProgress();
            Toast.makeText(requireContext(), R.string.error_restart_app, Toast.LENGTH_SHORT).show();
            return;
        }
        String adKey = getArguments() != null ? getArguments().getString("adKey") : null;
        if (adKey != null) {
            repository.setApiMode(getArguments().getBoolean("api"));
            repository.getAdvertisement(adKey).observe(getViewLifecycleOwner(), this::onAdvertisementLoaded);
        } else {
            repository.getCurrentAdvertisement().observe(getViewLifecycleOwner(), this::show);
        }
    }

    private void onAdvertisementLoaded(AdvertisementResponse response) {
        if (response == null || response.getCode() != 0 || response.getAdvertisement() == null) {
            hideProgress();
            Toast.makeText(requireContext(), response == null || response.getMessage() == null
                    ? getString(R.string.error_msg_get_advertisements) : response.getMessage(), Toast.LENGTH_SHORT).show();
            requireActivity().finish();
            return;
        }
        GadRepository.getInstance().setCurrentAdvertisement(response.getAdvertisement());
        show(response.getAdvertisement());
    }

    private void show(Advertisement ad) {
        hideProgress();
        advertisement = ad;
        binding.setAdvertisement(ad);
        if (ad == null) {
            return;
        }
        GadRepository.getInstance().log("detail " + ad.getKey()).observe(getViewLifecycleOwner(), response -> { });
        if (joinOnShow) {
            joinOnShow = false;
            join();
        }
    }

    public void join() {
        if (advertisement == null) {
            return;
        }
        binding.join.setEnabled(false);
        GadRepository.getInstance().checkJoin(advertisement.getKey(), null, null)
                .observe(getViewLifecycleOwner(), this::onJoined);
    }

    private void onJoined(JoinResponse response) {
        binding.join.setEnabled(true);
        if (response == null) {
            Toast.makeText(requireContext(), R.string.gad_error_join, Toast.LENGTH_SHORT).show();
        } else if (response.getCode() != 0) {
            Toast.makeText(requireContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (response.getJoin() != null && response.getJoin().getStatus() == 1) {
            Toast.makeText(requireContext(), R.string.gad_msg_already_done, Toast.LENGTH_SHORT).show();
        } else {
            Bundle args = new Bundle();
            args.putString("tid", response.getJoin() != null ? response.getJoin().getTid() : null);
            GadPerformFragment fragment = new GadPerformFragment();
            fragment.setArguments(args);
            getParentFragmentManager().beginTransaction()
                    .replace(getId(), fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
