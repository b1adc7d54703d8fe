/*
 * Lets the user either read canned answers to two fixed help questions or send an inquiry about a
 * joined ad, with an optional image. onActivityCreated seeds the two help items and loads the join
 * list through GadInquiryViewModel, adding one question per join to the spinner. Choosing a help
 * item shows its answer; choosing a join shows the text field and send button. An image picked
 * with request code 1001 is scaled and kept, and submitInquiry writes it as a JPEG to the cache,
 * sends it with the text and ad key, and shows a dialog or a failure toast.
 */
package com.ralnezo.sdk.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.FragmentInquiryBinding;
import com.ralnezo.sdk.model.Inquiry;
import com.ralnezo.sdk.model.Join;
import com.ralnezo.sdk.model.JoinListResponse;
import com.ralnezo.sdk.viewmodel.GadInquiryViewModel;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 문의하기 프래그먼트.<br>
 * 도움말 탭에서 "문의하기"를 보여줌.
 */
public class InquiryFragment extends Fragment {
    public FragmentInquiryBinding binding;
    /**
     * The first two entries are help items without a join; joins loaded later are appended after
     * them.
     */
    public ArrayList<QuestionItem> questions;
    /**
     * Null until a spinner selection; submitInquiry reads its join's ad key, which only works for
     * join-backed items, the only case in which onQuestionSelected shows the send button.
     */
    public QuestionItem selectedQuestion;
    /**
     * Scaled copy of the picked image, cleared whenever the selected question changes.
     */
    public Bitmap selectedImage;
    public GadInquiryViewModel viewModel;

    /**
     * Either a help question with a fixed answer (join null) or a joined ad whose title is the ad
     * title and whose answer is empty; toString gives the title for the spinner label.
     */
    public static class QuestionItem {
        public String title;
        public String answer;
        public Join join;

        public QuestionItem(Join join) {
            this.join = join;
            this.title = join.getAdvertisement().getTitle();
            this.answer = "";
        }

        public QuestionItem(String title, String answer) {
            this.title = title;
            this.answer = answer;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    private void submitInquiry(View v) {
        // Empty text only shows a hint toast; nothing is sent.
        if (TextUtils.isEmpty(binding.edit.getText())) {
            Toast.makeText(requireContext(), R.string.hint_input_text, Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled until the result arrives to stop a second send; only a failed result turns it
        // back on.
        binding.inquire.setEnabled(false);

        // soft input 키보드 내리기
        Context context = requireContext();
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        String key = selectedQuestion.join.getAdvertisement().getKey();
        String text = binding.edit.getText().toString();
        // Stays null when no image was picked or when writing it fails, so the inquiry is still
        // sent, just without an attachment.
        MultipartBody.Part image = null;

        if (null != selectedImage) {
            try {
                // The same cache file, named "image", is rewritten on every send; createNewFile's
                // result is ignored, so an existing file is fine.
                File cacheDir = new File(requireContext().getCacheDir(), "image");
                cacheDir.createNewFile();

                // Convert bitmap to byte array
                ByteArrayOutputStream bos;
                bos = new ByteArrayOutputStream();
                // JPEG at quality 80 from the already scaled bitmap.
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                byte[] bitmapdata = bos.toByteArray();

                //write the bytes in file
                FileOutputStream fos = new FileOutputStream(cacheDir);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();

                RequestBody requestFile = RequestBody.create(
                        MediaType.parse("image/*"),
                        cacheDir
                );
                // Sent in the multipart field "upload" with the file name "image".
                image = MultipartBody.Part.createFormData("upload", cacheDir.getName(), requestFile);
            }
            catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "이미지를 리사이징하는데 실패 했습니다.", Toast.LENGTH_SHORT).show();
            }
        }

        // Each send adds a new observer on the view lifecycle; the result goes to onInquiryResult.
        viewModel.inquire(key, text, image)
        .observe(getViewLifecycleOwner(), this::onInquiryResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the gallery pick started by onUploadClick is handled.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                final Bitmap selectedImage;
                try (InputStream imageStream = requireContext().getContentResolver().openInputStream(uri)) {
                    selectedImage = BitmapFactory.decodeStream(imageStream);
                }
                // decodeStream returns null for data it cannot decode; turning that into
                // IOException reaches the same toast as a read failure.
                if (selectedImage == null) throw new IOException("not an image: " + uri);
                float aspectRatio = (float) selectedImage.getWidth() / selectedImage.getHeight();

                int width, height;
                // Scales so the longer side is 800 px, keeping the ratio; smaller images are
                // scaled up too. E.g. 1600x1200 gives ratio 1.33 and 800x600; 1000x2000 gives 0.5
                // and 400x800; a square image takes the else branch and becomes 800x800.
                if (aspectRatio > 1) {
                    width = 800;
                    height = (int)(width / aspectRatio);
                } else {
                    height = 800;
                    width = (int)(height * aspectRatio);
                }
                this.selectedImage = Bitmap.createScaledBitmap(selectedImage, width, height, true);

                String filename = "?";
                if (uri.toString().startsWith("content://")) {
                    Cursor cursor = null;
                    try {
                        cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // Content URIs get their display name from the resolver query.
                            filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (uri.toString().startsWith("file://")) {
                    // For file URIs the last path segment of the URI string is used.
                    filename = new File(uri.toString()).getName();
                }

                // Names over 24 characters keep the first 14 and last 7 with "..." between, so the
                // result is 24 long; e.g. a 30-character name loses its middle 9 characters.
                int startIndex = 14, endIndex = 7;
                int length = filename.length();
                String rectified = length > (startIndex + endIndex + 3) ?
                        filename.substring(0, startIndex) + "..." + filename.substring(length - endIndex, length) : filename;
                binding.upload.setText(getString(R.string.help_msg_upload_name, rectified));

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "이미지를 가져올 수 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * After a successful send, OK closes the dialog and leaves the screen through back handling.
     */
    private void onDialogOkClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        requireActivity().onBackPressed();
    }

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * 문의 결과 수신.
     *
     * @param result 문의 결과.
     */
    private void onInquiryResult(Inquiry result) {
        // A null result means the send failed; the user can then retry.
        if (result != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.title_inquiry_success);
            builder.setMessage(R.string.msg_inquiry_success);
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, this::onDialogOkClicked);
            builder.show();
        } else {
            Toast.makeText(requireContext(), "전송에 실패 했습니다.", Toast.LENGTH_SHORT).show();
            binding.inquire.setEnabled(true);
        }
    }

    private void onJoinListLoaded(JoinListResponse result) {
        // Null means the request failed; a non-zero code carries the result's message instead of
        // items.
        if (null == result) {
            Toast.makeText(requireContext(), R.string.error_msg_get_joins, Toast.LENGTH_SHORT).show();
        } else {
            if (0 != result.getCode()) {
                Toast.makeText(requireContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                for (Join item : result.getItems()) {
                    questions.add(new QuestionItem(item));
                }
                // The spinner is reset with the help items plus the joins, and selection is
                // handled only from here on, so if the join list fails to load, choosing an item
                // does nothing.
                binding.spinnerQuestion.setItems(questions);
                binding.spinnerQuestion.setOnItemSelectedListener(this::onQuestionSelected);
            }
        }
    }

    private void onQuestionSelected(MaterialSpinner view, int position, long id, Object item) {
        selectedQuestion = (QuestionItem)item;
        selectedImage = null;
        binding.upload.setText(R.string.help_msg_upload);

        if (null != selectedQuestion.join) {
            // 미션 참여를 통한 문의
            binding.description.setVisibility(View.GONE);
            // Text is cleared on every switch to a join, so text typed for one ad is not carried
            // over to another.
            binding.edit.setText("");
            binding.edit.setVisibility(View.VISIBLE);
            binding.edit.requestFocus();
            binding.inquire.setVisibility(View.VISIBLE);
        } else {
            // 도움말 이므로 문항을 표시.
            binding.description.setText(selectedQuestion.answer);
            binding.description.setVisibility(View.VISIBLE);
            binding.edit.setVisibility(View.GONE);
            binding.inquire.setVisibility(View.GONE);
        }
    }

    private void onUploadClick(View v) {
        // Images can be attached only to join-backed questions.
        if (selectedQuestion != null && selectedQuestion.join != null) {
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, 1001);
        } else {
            Toast.makeText(requireContext(), R.string.help_msg_select_ad, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment.
        viewModel = ViewModelProviders.of(this).get(GadInquiryViewModel.class);

        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_close);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.toolbar.setTitle(R.string.inquiry);
        binding.toolbar.setTitleTextColor(Color.WHITE);

        questions = new ArrayList<>();
        questions.add(new QuestionItem(getString(R.string.help_question_already_reward), getString(R.string.help_answer_already_reward)));
        questions.add(new QuestionItem(getString(R.string.help_question_already_joined), getString(R.string.help_answer_already_joined)));

        binding.spinnerQuestion.setItems(questions);
        binding.spinnerQuestion.setTextColor(getResources().getColor(R.color.lightBlack));

        // The join list is loaded once per onActivityCreated and handled by onJoinListLoaded.
        viewModel.getJoinList().observe(getViewLifecycleOwner(), this::onJoinListLoaded);

        binding.upload.setOnClickListener(this::onUploadClick);
        binding.inquire.setOnClickListener(this::submitInquiry);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // binding is set here and used from onActivityCreated onward.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_inquiry, container, false);

        return binding.getRoot();
    }
}
