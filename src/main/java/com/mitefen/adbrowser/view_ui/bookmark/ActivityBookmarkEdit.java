/*
 * Screen for adding a bookmark, or editing the one passed in the "bookmark" extra. With no extra
 * it works in add mode and starts from blank fields. Each field turns grey while it matches its
 * original value, and the save action is enabled only when both fields have text. On save, an
 * unchanged bookmark just closes, and a title-only change is returned to the caller. A new URL is
 * given a scheme if needed and checked for duplicates. A new bookmark is then stored directly,
 * while an edited one is returned to the caller for the bookmark list to persist.
 */
package com.mitefen.adbrowser.view_ui.bookmark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ActivityBookmarkEditBinding;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.view_component.topbar.TopBar;

import java.util.Date;

public class ActivityBookmarkEdit extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    //==============================================================================================
    // DECLARE
    //==============================================================================================
    private ActivityBookmarkEditBinding binding;
    private ServiceSqlite service;

    private Bookmark bookmark;
    /**
     * originTitle and originUrl hold the starting values, used for the grey text colour and to
     * tell which fields changed.
     */
    private String originTitle;
    private String originUrl;
    /**
     * True only when no bookmark came in the intent.
     */
    private boolean isAddMode = false;

    //==============================================================================================
    // INITIALIZE
    //==============================================================================================
    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bookmark_edit);
        service = new ServiceSqlite(this);

        bookmark = getIntent().getParcelableExtra("bookmark");

        if (bookmark == null) {
            bookmark = new Bookmark();
            isAddMode = true;

            binding.bookmarkEditTopBar.setTitle(R.string.bookmark_add_title);

            originTitle = "";
            originUrl = "";
        }
        else {
            originTitle = bookmark.TITLE;
            originUrl = bookmark.URL;
        }

        binding.bookmarkEditTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Grey means unchanged and brown means edited; the colours come from string
                // resources parsed by Color.parseColor.
                if (s.toString().equals(originTitle)) {
                    binding.bookmarkEditTitleInput.setTextColor(Color.parseColor(getString(R.string.color_greyish)));
                }
                else {
                    binding.bookmarkEditTitleInput.setTextColor(Color.parseColor(getString(R.string.color_greyish_brown)));
                }

                checkLength();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.bookmarkEditUrlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals(originUrl)) {
                    binding.bookmarkEditUrlInput.setTextColor(Color.parseColor(getString(R.string.color_greyish)));
                }
                else {
                    binding.bookmarkEditUrlInput.setTextColor(Color.parseColor(getString(R.string.color_greyish_brown)));
                }

                checkLength();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // setText fires the watchers, which set the starting grey colour.
        binding.bookmarkEditTitleInput.setText(originTitle);
        binding.bookmarkEditUrlInput.setText(originUrl);

        // The watchers above may have enabled the action, so it is disabled again after setText.
        // Save stays off until the user types.
        binding.bookmarkEditTopBar.setActionActive(false);
    }

    //==============================================================================================
    // FUNCTION
    //==============================================================================================
    public void checkLength() {
        // This checks the raw length, so text made only of spaces counts as filled; the URL is
        // trimmed only on save.
        if (binding.bookmarkEditTitleInput.getText().length() != 0 && binding.bookmarkEditUrlInput.getText().length() != 0) {
            binding.bookmarkEditTopBar.setActionActive(true);
        }
        else {
            binding.bookmarkEditTopBar.setActionActive(false);
        }
    }

    //==============================================================================================
    // LISTENER
    //==============================================================================================
    @Override
    public void onTopBarButtonClicked(TopBar.TopBarType type) {
        switch (type) {
            // Back always cancels, so the caller's onActivityResult does nothing.
            case BACK: setResult(Activity.RESULT_CANCELED); finish(); break;
            case ACTION:

                String title = binding.bookmarkEditTitleInput.getText().toString();
                // Only the URL is trimmed; the title is saved exactly as typed.
                String url = binding.bookmarkEditUrlInput.getText().toString().trim();

                // A new bookmark needs a URL. The screen stays open.
                if (isAddMode && url.isEmpty()) break;

                // Closing without setResult leaves the default RESULT_CANCELED, so the caller
                // keeps its row as it was.
                if (originTitle.equals(title) && originUrl.equals(url)) {
                    finish();
                }
                else if (originUrl.equals(url)) {
                    bookmark.TITLE = title;

                    Intent intent = new Intent();
                    intent.putExtra("bookmark", bookmark);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                else {
                    if (!url.startsWith("http")) url = "https://" + url;
                    // The lambda needs an effectively final copy, because url was reassigned just
                    // above.
                    final String finalUrl = url;

                    // The duplicate check uses the URL after the prefix, the same form that gets
                    // stored.
                    service.getBookmark(url, exist -> {
                        if (exist) {
                            // When the URL already exists, the screen stays open with the user's
                            // input.
                            super.shortToast(R.string.toast_already_bookmarks);
                        }
                        else {
                            bookmark.TITLE = title;
                            bookmark.URL = finalUrl;

                            if (isAddMode) {
                                // Only new bookmarks get a registration date, the current day
                                // formatted as yyyy-MM-dd.
                                bookmark.REG_DATE = BaseUtil.getFormattedDate("yyyy-MM-dd", new Date(System.currentTimeMillis()));

                                // In add mode the bookmark is written here and the screen closes
                                // after the write, without setting a result.
                                service.setBookmark(bookmark, result -> {
                                    finish();
                                });
                            }
                            else {

                                // In edit mode the database is not touched here; the caller
                                // replaces its row and saves later.
                                Intent intent = new Intent();
                                intent.putExtra("bookmark", bookmark);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
                break;
        }
    }

}
