package com.ralnezo.sdk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.FragmentAdMissionBinding;
import com.ralnezo.sdk.databinding.FragmentAdPerformBinding;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.model.GadResponse;
import com.ralnezo.sdk.repo.GadRepository;
import com.ralnezo.sdk.viewmodel.GadPerformViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Performing a joined ad (the current ad of the repository, with the "tid" argument of its join). A mission ad shows
 * fragment_ad_mission and is submitted; any other ad shows its page in fragment_ad_perform and is then completed.
 * While it runs the ad counts as in progress, and back asks before quitting (ConfirmQuitCallback).
 */
public class GadPerformFragment extends BaseFragment {
    public GadPerformViewModel viewModel;
    public ConfirmQuitCallback quitCallback;
    public FragmentAdPerformBinding performBinding;
    public FragmentAdMissionBinding missionBinding;
    public MultipartBody.Part[] files = new MultipartBody.Part[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(GadPerformViewModel.class);
        if (viewModel.advertisement == null) {
            viewModel.advertisement = GadRepository.getInstance().getCurrentAdvertisement().getValue();
            viewModel.tid = requireArguments().getString("tid");
        }
        quitCallback = new ConfirmQuitCallback(this, true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, quitCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Advertisement ad = viewModel.advertisement;
        if (viewModel.isMission()) {
            missionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ad_mission, container, false);
            missionBinding.title.setText(ad.getTitle());
            missionBinding.mission.setText(ad.getDetail().getMission());
            missionBinding.attach.setOnClickListener(this::onAttachClick);
            missionBinding.submit.setOnClickListener(this::onSubmitClick);
            return missionBinding.getRoot();
        }
        performBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ad_perform, container, false);
        performBinding.title.setText(ad.getTitle());
        performBinding.webView.setWebViewClient(new WebViewClient());
        if (ad.getDetail() != null && !TextUtils.isEmpty(ad.getDetail().getUrl())) {
            performBinding.webView.loadUrl(ad.getDetail().getUrl());
        }
        performBinding.complete.setOnClickListener(this::onCompleteClick);
        return performBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GadRepository repository = GadRepository.getInstance();
        repository.missionInProgress(viewModel.advertisement.getKey());
        if (!viewModel.isMission()) {
            // the visit is what the server checks before it completes the ad
            repository.action("open", viewModel.advertisement.getKey()).observe(getViewLifecycleOwner(), response -> { });
        }
    }

    private void onCompleteClick(View v) {
        v.setEnabled(false);
        GadRepository.getInstance().requestComplete(viewModel.advertisement.getKey(), viewModel.tid)
                .observe(getViewLifecycleOwner(), response -> onDone(v, response, R.string.gad_msg_reward_done));
    }

    private void onSubmitClick(View v) {
        if (TextUtils.isEmpty(missionBinding.datum.getText())) {
            Toast.makeText(requireContext(), R.string.hint_input_text, Toast.LENGTH_SHORT).show();
            return;
        }
        v.setEnabled(false);
        GadRepository.getInstance().submitMission(viewModel.advertisement.getKey(), missionBinding.datum.getText().toString(),
                viewModel.tid, files).observe(getViewLifecycleOwner(), response -> onDone(v, response, R.string.gad_msg_mission_sent));
    }

    private void onDone(View button, GadResponse response, int doneMessage) {
        button.setEnabled(true);
        if (response == null) {
            Toast.makeText(requireContext(), R.string.gad_error_send, Toast.LENGTH_SHORT).show();
        } else if (response.getCode() != 0) {
            Toast.makeText(requireContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireContext(), doneMessage, Toast.LENGTH_SHORT).show();
            quitCallback.setEnabled(false);
            requireActivity().finish();
        }
    }

    private void onAttachClick(View v) {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1002 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "image";
            files = new MultipartBody.Part[]{MultipartBody.Part.createFormData("files", name,
                    RequestBody.create(MediaType.parse("image/*"), bytes.toByteArray()))};
            missionBinding.attach.setText(getString(R.string.help_msg_upload_name, name));
        } catch (IOException | RuntimeException e) {
            Toast.makeText(requireContext(), R.string.gad_error_send, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaves the ad unperformed: it is no longer in progress, and the detail shows again.
     */
    public void quit() {
        GadRepository.getInstance().resetMissionProgress(viewModel.advertisement.getKey());
        quitCallback.setEnabled(false);
        getParentFragmentManager().popBackStack();
    }
}
